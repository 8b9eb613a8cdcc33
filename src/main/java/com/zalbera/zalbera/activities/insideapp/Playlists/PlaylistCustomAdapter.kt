/*
 * Lists the user's playlists in a RecyclerView. Each row shows the playlist image with rounded
 * corners, its name, a fixed creator label and its song count. Taps on the info area and on the
 * options icon go to two different callbacks on an externally set listener. When the listener is
 * null, taps do nothing.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists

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
import com.zalbera.zalbera.models.UserPlaylist

class PlaylistCustomAdapter(
    val context: Context,
    val glideInstance: RequestManager,
    var playlists: List<UserPlaylist>
) : RecyclerView.Adapter<PlaylistCustomAdapter.ViewHolder>() {
    /**
     * Kept separate so a row tap and an options tap can lead to different screens.
     */
    interface customPlaylistClickListener {
        fun onPlaylistClick(playlist: UserPlaylist)
        fun onPlaylistOptionsClick(playlist: UserPlaylist)
    }

    /**
     * Set by the owner after construction; while null, rows ignore taps.
     */
    var listener: customPlaylistClickListener? = null

    /**
     * Looks each view up once when the holder is created, so binding only sets values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val image: ImageView = view.findViewById(R.id.item_playlist_custom_image)
        val title: TextView = view.findViewById(R.id.item_playlist_custom_title)
        val creator: TextView = view.findViewById(R.id.item_playlist_custom_creator)
        val nbdSongs: TextView = view.findViewById(R.id.item_playlist_custom_nbdsongs)
        val playlist: LinearLayout = view.findViewById(R.id.item_playlist_custom_infos)
        val options: ImageView = view.findViewById(R.id.item_playlist_custom_options)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_playlist_custom_recycler, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element

        glideInstance
            .load(playlists[position].playlistImageUrl)
            .transform(CenterCrop(), RoundedCorners(30))
            .placeholder(R.drawable.note)
            .into(holder.image)

        holder.title.text = playlists[position].name
        holder.creator.text = "Créée par moi"
        // Unlike the options sheet, this reads songsList without a null fallback; 3 songs show "3
        // Titres".
        holder.nbdSongs.text = "${playlists[position].songsList.size.toString()} Titres"

        // Each click reads playlists at the position captured when the row was bound.
        holder.playlist.setOnClickListener {
            listener?.onPlaylistClick(playlists[position])
        }

        holder.options.setOnClickListener {
            listener?.onPlaylistOptionsClick(playlists[position])
        }

    }

    /**
     * Follows the current playlists list, since that property can be replaced.
     */
    override fun getItemCount() = playlists.size
}
