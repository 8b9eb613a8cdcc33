/*
 * Shows songs as tappable cover images that a text search can narrow, and reports the chosen song
 * to a listener. The songs list given at construction is never changed. songsFiltered holds what
 * is displayed, and both item count and binding read it. getFilter's Filter builds a match list in
 * performFiltering, and publishResults puts it into songsFiltered and redraws.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.Song

import java.util.Locale

class PlaylistImageSelectorAdapter (
    val context: Context,
    val glideInstance: RequestManager,
    val songs: List<Song>
) : RecyclerView.Adapter<PlaylistImageSelectorAdapter.ViewHolder>(), Filterable {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.sheet_option_image_selector)
    }

    /**
     * When this is null, taps on an image are ignored.
     */
    var listener: selectImage? = null

    // Interface
    interface selectImage {
        fun onSelectImage(song: Song)
    }

    // Filter
    var songsFiltered: List<Song> = ArrayList()
    /**
     * Before any filter has run, every song is shown.
     */
    init {songsFiltered = songs}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return PlaylistImageSelectorAdapter.ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.sheet_option_pick_image_recycler,
                parent,
                false
            )
        )
    }

    /**
     * Positions index songsFiltered, not songs, so they change whenever a filter result is
     * published.
     */
    override fun onBindViewHolder(holder: PlaylistImageSelectorAdapter.ViewHolder, position: Int) {
        val song = songsFiltered[position]
        // A song without an imageUrl gets no Glide request here.
        if (null != song.imageUrl) {
            glideInstance.load(songsFiltered[position].imageUrl)
                .transform(CenterCrop(), RoundedCorners(20))
                .placeholder(R.drawable.note)
                .into(holder.image)
        }
        // Captures this position's song at bind time.
        holder.image.setOnClickListener {
            listener?.onSelectImage(song)
        }
    }

    override fun getItemCount(): Int {
        return songsFiltered.size
    }

    /**
     * Each call returns a new Filter object.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint turns into the text "null" through toString, and that text is
                // searched for.
                val stringSearch: String = constraint.toString()
                // Runs on a background thread: the result is kept apart from songsFiltered, which
                // only publishResults swaps on the main thread.
                val found: List<Song>
                // An empty query gives back the full songs list.
                if (stringSearch.isEmpty()) {
                    found = songs
                } else {
                    var songResultsFiltered = ArrayList<Song>()
                    // Title and query are folded the same way: é, ê and è become e, and then the
                    // text is lowercased in Locale.ROOT. For example, the title "Fête" becomes
                    // "fete" and the query "fê" becomes "fe", so the song matches as a substring.
                    for (song in songs) {
                        var searchField = song.title
                        searchField = searchField.replace("é", "e")
                        searchField = searchField.replace("ê", "e")
                        searchField = searchField.replace("è", "e")
                        searchField = searchField.lowercase(Locale.ROOT)
                        var fieldToSearch = stringSearch
                        fieldToSearch = fieldToSearch.replace("é", "e")
                        fieldToSearch = fieldToSearch.replace("ê", "e")
                        fieldToSearch = fieldToSearch.replace("è", "e")
                        fieldToSearch = fieldToSearch.lowercase(Locale.ROOT)
                        // ignoreCase = true also covers any case difference left after
                        // lowercasing.
                        if (searchField.contains(fieldToSearch, true)) {
                            songResultsFiltered.add(song)
                        }
                    }
                    found = songResultsFiltered
                }
                var filterResults = FilterResults()
                filterResults.values = found
                return filterResults
            }

            /**
             * Takes the list from results.values and redraws every row with notifyDataSetChanged,
             * since no per-item changes are computed.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                songsFiltered = results?.values as MutableList<Song>
                notifyDataSetChanged()
            }
        }
    }


}
