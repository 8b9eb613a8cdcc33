/*
 * Shows songs as rows with a rounded cover image and a title, and passes row taps to an optional
 * listener. RecyclerView calls onCreateViewHolder to inflate a row, onBindViewHolder to fill it
 * from songs[position], and getItemCount to size the list. Since songs is a var, a caller can swap
 * in a new list and must then tell the RecyclerView to refresh.
 */
package com.zalbera.zalbera.activities.insideapp.HomeApp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.Song

class NewSongsAdapter(val context: Context, val glideInstance:RequestManager,var songs:List<Song>):RecyclerView.Adapter<NewSongsAdapter.ViewHolder>() {

    /**
     * Looks up the three row views once per inflated row, so each rebind reuses them instead of
     * searching the layout again.
     */
    class ViewHolder(view:View):RecyclerView.ViewHolder(view){
        val title:TextView = view.findViewById(R.id.item_music_image_title)
        val image:ImageView = view.findViewById(R.id.item_music_image_image)
        val wrapper:LinearLayout = view.findViewById(R.id.item_music_image_wrapper)
    }

    interface newSongClickListener{
        fun onNewSongClick(song:Song)
    }

    /**
     * Read when a tap happens, so it may be set after binding. While it is null, row taps are
     * ignored.
     */
    var listener:newSongClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view:View = LayoutInflater.from(context).inflate(R.layout.item_music_with_image,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = songs[position]
        // Only a null URL falls back to the note drawable. The note also serves as placeholder
        // during a remote load, and CenterCrop runs before RoundedCorners(20), so the corners are
        // cut from the cropped image.
        if (item.imageUrl != null)
            glideInstance.load(item.imageUrl).transform(CenterCrop(),RoundedCorners(20)).placeholder(R.drawable.note).into(holder.image)
        else
            glideInstance.load(R.drawable.note).transform(CenterCrop(),RoundedCorners(20)).into(holder.image)
        // The lambda captures the song bound now, so each rebind replaces it and a recycled row
        // reports the song it currently shows.
        holder.wrapper.setOnClickListener {listener?.onNewSongClick(item)}
        holder.title.text = item.title
    }

    override fun getItemCount(): Int {
        return songs.size
    }
}
