/*
 * Shows favourite playlist entries as rows with a song image and title, and reports a tapped row's
 * song to an optional listener. Each PlaylistDoc holds only a songID. The song is looked up at
 * bind time in the list held by AppData.songs, so what a row shows depends on that list being
 * loaded.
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
import com.zalbera.zalbera.models.PlaylistDoc
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.viewmodels.AppData

class PlaylistFavAdapter (
    val context: Context,
    val glideInstance: RequestManager,
    var documents: List<PlaylistDoc>
) : RecyclerView.Adapter<PlaylistFavAdapter.ViewHolder>() {
    /**
     * When this is null, taps on a row do nothing.
     */
    var listener: playlistFavClickListener? = null

    interface playlistFavClickListener {
        fun onSongFavClick(song: Song)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.item_music_image_image)
        val title: TextView = view.findViewById(R.id.item_music_image_title)
        val wrapper: LinearLayout = view.findViewById(R.id.item_music_image_wrapper)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_with_image, viewGroup, false))
    }

    /**
     * Finds the song by comparing each loaded song's ID with documents[position].songID in a
     * linear scan, so each bind costs one pass over AppData.songs. If IDs repeat, the first match
     * wins.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null if the favourite refers to a song that is not loaded
        val song = AppData.songs.value?.firstOrNull { loadedSong ->
            loadedSong.ID == documents[position].songID
        }

        // song is null when AppData.songs holds no list yet or lacks this song, and the row is
        // then not bound.
        if (null != song) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the already
            // cropped image. The note drawable shows until the load completes.
            glideInstance.load(song.imageUrl)
                .transform(CenterCrop(), RoundedCorners(20))
                .placeholder(R.drawable.note)
                .into(holder.image)
            holder.title.text = song.title

            // The lambda captures this bind's song, so the holder reports the song it was last
            // bound to.
            holder.wrapper.setOnClickListener {
                listener?.onSongFavClick(song)
            }
        }
    }

    /**
     * Counts documents rather than resolved songs, so a row exists even for a favourite whose song
     * is not found.
     */
    override fun getItemCount(): Int {
        return documents.size
    }
}
