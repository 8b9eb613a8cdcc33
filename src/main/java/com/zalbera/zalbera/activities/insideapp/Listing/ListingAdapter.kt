/*
 * Shows songs in a RecyclerView and narrows them by a search text. The full list lives in songs
 * and the visible rows in songsFiltered. The Filter builds a new list of matches in
 * performFiltering, and publishResults swaps it in and redraws every row. Each row highlights the
 * song whose ID equals curentPlayingSongID, loads its picture through Glide, and passes taps on
 * the more icon or on the song info block to listener.
 */
package com.zalbera.zalbera.activities.insideapp.Listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.Song

class ListingAdapter(
    val context: Context,
    val glideInstance: RequestManager,
    val songs: MutableList<Song>,
    var curentPlayingSongID: String?
): RecyclerView.Adapter<ListingAdapter.ViewHolder>(), Filterable {

    var listener: ListingClickListener? = null
    /**
     * Rows come from this list, not from songs, so every position used by onBindViewHolder and
     * getItemCount refers to it.
     */
    var songsFiltered: MutableList<Song> = ArrayList()

    /**
     * Starts as the same object as songs, so until a filter result is published, changes made to
     * songs show up directly in the rows.
     */
    init {
        songsFiltered = songs
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<ImageView>(R.id.listing_item_image)
        val title = itemView.findViewById<TextView>(R.id.listing_item_songTitle)
        val subjectLevel = itemView.findViewById<TextView>(R.id.listing_item_songSubjectLevel)
        val moreImage = itemView.findViewById<ImageView>(R.id.listing_item_ic_more)
        val songInfo = itemView.findViewById<LinearLayout>(R.id.listing_item_song_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_listing_songline, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val song = songsFiltered[position]

        //Title
        holder.title.text = song.title
        // Both branches set colour and shadow because a recycled holder keeps the styling of the
        // song it showed before; without the else branch a reused row would stay highlighted.
        if(song.ID == curentPlayingSongID) {
            val colorize =  ContextCompat.getColor(context, R.color.colorize)
            holder.title.setTextColor(colorize)
            holder.title.setShadowLayer(
                1.0f,   // radius
                1.0f,   // x offset
                1.0f,   // y offset
                colorize // the color we specified before
            )
        }
        else{
            val colorize =  ContextCompat.getColor(context, R.color.white)
            holder.title.setTextColor(colorize)
            holder.title.setShadowLayer(
                1.0f,   // radius
                1.0f,   // x offset
                1.0f,   // y offset
                colorize // the color we specified before
            )
        }


        //Song Image
        if (song.imageUrl != null) {
            // Both branches load through Glide with the same crop and 20-pixel corners, so a
            // recycled ImageView has its earlier request replaced rather than keeping another
            // song's picture.
            glideInstance
                .load(song.imageUrl)
                .transform(CenterCrop(), RoundedCorners(20))
                .placeholder(R.drawable.note)
                .into(holder.image)
        } else {
            glideInstance
                .load(R.drawable.note)
                .transform(CenterCrop(), RoundedCorners(20))
                .into(holder.image)
        }

        //Song Level
        holder.subjectLevel.text = "${song.subject} - ${song.level}"

        //More options
        holder.moreImage.setOnClickListener {
            listener?.onClickListingMoreOptions(song)
        }

        // position is the index in songsFiltered at bind time, so once a filter is applied it is
        // not an index into the full songs list.
        holder.songInfo.setOnClickListener {
            listener?.onClickListingSelectSong(song, position)
        }
    }

    override fun getItemCount(): Int {
        return songsFiltered.size
    }


    override fun getFilter(): Filter {
        return object: Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null" here; an empty one takes the branch
                // that keeps every song.
                val charString = constraint.toString()
                // Kept apart from songsFiltered, which the main thread reads, until publishResults.
                val filtered =
                    if(charString.isEmpty()) {
                        // Empty text gives the songs list itself again, not a copy.
                        songs
                    } else {
                        val filteredList = mutableListOf<Song>()
                        songs.forEach {
                            // Title and search are folded the same way, turning é, ê and è into e
                            // and then lowercasing, so a title "Fête" and a search "fete" both
                            // become "fete" and match.
                            var foldedTitle = it.title.replace("é","e")
                            foldedTitle = foldedTitle.replace("ê","e")
                            foldedTitle = foldedTitle.replace("è","e")
                            foldedTitle = foldedTitle.lowercase()
                            var foldedSearch = charString.replace("é","e")
                            foldedSearch = foldedSearch.replace("ê","e")
                            foldedSearch = foldedSearch.replace("è","e")
                            foldedSearch = foldedSearch.lowercase()

                            if (foldedTitle.contains(foldedSearch, ignoreCase = true)) {
                                filteredList.add(it)
                            }
                        }
                        filteredList
                    }

                return FilterResults().apply { values = filtered }
            }

            override fun publishResults(constraint: CharSequence?, result: FilterResults?) {
                // performFiltering always fills values, so this check only guards the cast; the
                // new list replaces songsFiltered before the redraw.
                if(result?.values != null) {
                    songsFiltered = result?.values as MutableList<Song>
                    notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Implemented by the screen that owns the adapter; calls go through the nullable listener, so
     * taps made before it is set do nothing.
     */
    interface ListingClickListener {
        fun onClickListingSelectSong(song: Song, position: Int)
        fun onClickListingMoreOptions(song: Song)
    }
}
