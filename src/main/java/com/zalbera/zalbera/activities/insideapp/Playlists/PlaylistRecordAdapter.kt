/*
 * Lists a playlist's recorded songs as rows with a cover image, a title, a play/pause button and
 * an options icon. Every tap goes back to an optional listener as that row's Song. The title area
 * and the play/pause button both lead to playPauseRecord, and the options icon leads to
 * updateRecord.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists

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

/**
 * records is a var. After it is reassigned, the list on screen shows the new items only once the
 * adapter is notified.
 */
class PlaylistRecordAdapter(
    val context: Context,
    val glideInstance: RequestManager,
    var records: List<Song>
) : RecyclerView.Adapter<PlaylistRecordAdapter.ViewHolder>() {
    /**
     * When this is null, all three tap targets do nothing.
     */
    var listener: PlaylistRecordClickListener? = null

    interface PlaylistRecordClickListener {
        fun playPauseRecord(song: Song)
        fun updateRecord(song: Song)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleImage: RelativeLayout = view.findViewById(R.id.item_playlist_title_wrapper)
        val title: TextView = view.findViewById(R.id.item_playlist_record_title)
        val playPauseButton: ImageView = view.findViewById(R.id.item_playlist_record_play_pause)
        val image: ImageView = view.findViewById(R.id.item_playlist_record_image)
        val option: ImageView = view.findViewById(R.id.item_playlist_record_options)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(
            R.layout.item_playlist_record_recycler, viewGroup, false)
        )
    }

    /**
     * All three click lambdas capture this bind's record, so each tap reports the song the holder
     * was last bound to.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var record = records[position]
        holder.title.text = record.title
        // Unlike the image selector, this load is requested even when imageUrl is null. The note
        // placeholder shows while it is pending.
        glideInstance.load(record.imageUrl)
            .transform(CenterCrop(), RoundedCorners(20))
            .placeholder(R.drawable.note)
            .into(holder.image)

        // Tapping the title area does the same as pressing the play/pause button.
        holder.titleImage.setOnClickListener {
            listener?.playPauseRecord(record)
        }

        holder.playPauseButton.setOnClickListener {
            listener?.playPauseRecord(record)
        }

        holder.option.setOnClickListener {
            listener?.updateRecord(record)
        }
    }

    /**
     * One row per record.
     */
    override fun getItemCount(): Int {
        return records.size
    }
}
