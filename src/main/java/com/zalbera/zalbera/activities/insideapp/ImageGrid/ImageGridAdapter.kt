/*
 * Fills a grid of UserPlaylist tiles, each with a rounded image and a name, and forwards a tile
 * tap to an optional listener. RecyclerView inflates tiles in onCreateViewHolder and fills them in
 * onBindViewHolder from elements. Because elements is a var, the owner can swap in a new list and
 * then call notifyDataSetChanged, which is what ImageGridFragment does.
 */
package com.zalbera.zalbera.activities.insideapp.ImageGrid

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

class ImageGridAdapter(val context:Context,val glideInstance:RequestManager,var elements:List<UserPlaylist>) :
    RecyclerView.Adapter<ImageGridAdapter.ViewHolder>(){

    interface onElementClickListener{
        fun onItemClick(element:UserPlaylist)
    }

    /**
     * Checked at tap time. ImageGridFragment assigns itself here once the adapter exists, and taps
     * made before that are ignored.
     */
    var listener:onElementClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val image:ImageView = view.findViewById(R.id.item_image_grid)
        val title:TextView = view.findViewById(R.id.item_text_grid)
        val wrapper:ConstraintLayout = view.findViewById(R.id.item_wrapper_grid)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_grid,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = elements[position]
        holder.wrapper.setOnClickListener {listener?.onItemClick(item)}
        holder.title.text = item.name
        // An empty URL shows the note drawable at once. A non-empty one shows the note as
        // placeholder until the remote image loads, cropped first and then rounded with
        // RoundedCorners(30). Both branches load into the view, so a recycled tile never keeps an
        // old image.
        if (item.playlistImageUrl.isNotEmpty())
            glideInstance.load(item.playlistImageUrl).transform(CenterCrop(),RoundedCorners(30)).placeholder(R.drawable.note).into(holder.image)
        else
            glideInstance.load(R.drawable.note).transform(CenterCrop(),RoundedCorners(30)).into(holder.image)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

}
