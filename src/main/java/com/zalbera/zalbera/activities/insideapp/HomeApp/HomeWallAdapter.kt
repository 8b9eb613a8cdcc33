/*
 * Binds a list of songs to wall rows showing title, subject with level, and a rounded cover image.
 * A click on a row's wrapper is reported to the optional listener. songs is a var, so the owner
 * can swap the list and call notifyDataSetChanged. getItemCount and every bind read whatever list
 * is current.
 */
package com.zalbera.zalbera.activities.insideapp.HomeApp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.Song

class HomeWallAdapter(
    val context: Context,
    val glideInstance: RequestManager,
    var songs: List<Song>
) : RecyclerView.Adapter<HomeWallAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.wall_item_song_title)
        val subtitle: TextView = view.findViewById(R.id.wall_item_song_subtitle)
        val image: ImageView = view.findViewById(R.id.wall_item_image)
        val wrapper: RelativeLayout = view.findViewById(R.id.wall_item_wrapper)
    }

    /**
     * Set after construction. While it is null, row clicks do nothing.
     */
    public var listener: wallClickListener? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_home_wall, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        viewHolder.title.text = songs[position].title
        // Subject and level are joined with one space. Kotlin string concatenation turns a null
        // part into "null".
        viewHolder.subtitle.text = songs[position].subject + " " + songs[position].level
        // With no image URL, Glide is not called, so the ImageView keeps what it showed before. A
        // recycled row can therefore display another song's cover.
        if (songs[position].imageUrl != null) {
            glideInstance.load(songs[position].imageUrl)
                .transform(CenterCrop(), RoundedCorners(30))
                .placeholder(R.drawable.note)
                .into(viewHolder.image)

        }

        viewHolder.wrapper.setOnClickListener {
            // position is the one captured at bind time. The click reads songs at that index in
            // the list that is current when the click happens.
            listener?.onWallSongClickListener(songs[position])
        }
    }

    override fun getItemCount() = songs.size

    interface wallClickListener {
        fun onWallSongClickListener(song: Song)
    }
}
