/*
 * Shows UserPlaylist items as tappable tiles with a name and a rounded image, and passes the
 * tapped playlist to an optional listener. RecyclerView inflates each tile in onCreateViewHolder,
 * fills it from elements[position] in onBindViewHolder and takes the count from getItemCount. The
 * list is a val fixed at construction, so showing different content takes a new adapter.
 */
package com.zalbera.zalbera.activities.insideapp.HomeApp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.UserPlaylist

class RecentListeningAdapter(val context:Context,val glideInstance:RequestManager,val elements:List<UserPlaylist>) : RecyclerView.Adapter<RecentListeningAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val wrapper:ConstraintLayout = view.findViewById(R.id.item_home_app_recent_listening_wrapper)
        val title:TextView = view.findViewById(R.id.item_home_app_recent_listening_title)
        val image:ImageView = view.findViewById(R.id.item_home_app_recent_listening_image)
    }

    interface onElementClickListener{
        fun onListSelection(list:UserPlaylist)
    }

    /**
     * Read at tap time, so it can be assigned after the adapter is attached. While it is null,
     * taps do nothing.
     */
    var listener:onElementClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_app_recent_listenings,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = elements[position]
        // Set again on every bind, so a recycled tile reports the playlist it now shows and not
        // the one it held before.
        holder.wrapper.setOnClickListener { listener?.onListSelection(element) }
        holder.title.text = element.name
        // Both branches load into the view so a recycled row never keeps the previous playlist's
        // image. Null and empty URLs show the note drawable.
        if (!element.playlistImageUrl.isNullOrEmpty())
            // CenterCrop runs before RoundedCorners(30), so the rounding is applied to the cropped
            // image. The note drawable stays visible as placeholder until the remote image
            // arrives.
            glideInstance.load(element.playlistImageUrl).transform(CenterCrop(), RoundedCorners(30)).placeholder(
                R.drawable.note).into(holder.image)
        else
            glideInstance.load(R.drawable.note).transform(CenterCrop(), RoundedCorners(30)).into(holder.image)
    }

    override fun getItemCount(): Int {
        return elements.size
    }
}
