/*
 * Shows a list of the user's playlists, each marked as already holding the song songID or not, and
 * turns a tap on a row into an add or remove callback. The adapter changes no data itself. A
 * tapped row goes to the AddOrRemovePlaylistDoc listener set from outside. Rows tapped before any
 * listener is set do nothing.
 */
package com.zalbera.zalbera.activities.insideapp.Shared

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.UserPlaylist

class MusicOptionsPlaylistsAdapter(
    val context: Context,
    var songID: String,
    var playlists: List<UserPlaylist>
) : RecyclerView.Adapter<MusicOptionsPlaylistsAdapter.ViewHolder>() {


    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val element: TextView = view.findViewById(R.id.music_options_playlist_name)
    }

    /**
     * Optional receiver of row taps. It is read when the tap happens, not when the row is bound,
     * so rows already on screen use a listener set later.
     */
    private var listener: AddOrRemovePlaylistDoc? = null
    fun getListener(): AddOrRemovePlaylistDoc? = listener
    fun setListener(l: AddOrRemovePlaylistDoc?) {
        this.listener = l
    }
    /**
     * Callbacks for a tap. Removal gets the _id of the matching songsList entry, while addition
     * only needs the playlist, because the song is taken from the caller's own context.
     */
    interface AddOrRemovePlaylistDoc {
        fun removeSongFromPlaylist(playlist: UserPlaylist, _id: String)
        fun addSongToPlaylist(playlist: UserPlaylist)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_music_options_playlist_manager, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = playlists[position]
        holder.element.text = currentItem.name
        // A playlist counts as holding the song when any songsList entry has a songID equal to
        // songID. Such a row gets the delete icon and a remove action, and every other row gets
        // the add icon and an add action.
        if(currentItem.songsList.any { it.songID == songID }) {
            // Within apply, this is the first matching entry. If several entries share songID,
            // only the first one's _id is sent.
            currentItem.songsList.first { it.songID == songID }.apply {
                holder.element.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_shared_playlist, 0, 0, 0)
                holder.element.setOnClickListener {
                    listener?.removeSongFromPlaylist(currentItem, this._id)
                }
            }
        } else {
            holder.element.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_shared_playlist, 0, 0, 0)
            holder.element.setOnClickListener {
                listener?.addSongToPlaylist(currentItem)
            }
        }
    }

    override fun getItemCount(): Int = playlists.size
}
