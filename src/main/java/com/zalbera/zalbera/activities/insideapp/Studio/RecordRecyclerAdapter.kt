/*
 * Shows the user's recordings as swipeable rows with a title, a subject and level line, and a play
 * or pause button. Each swipe option and the play button only reports the tapped Song to a
 * RecordClickListener. currentPlayingRecordID and isPlaying are public vars that the owner changes
 * before calling updateAdapter, which rebinds every row. Bound rows then highlight the current
 * record and pick the play or pause icon. A row offers playback only when its recording exists as
 * a local file.
 */
package com.zalbera.zalbera.activities.insideapp.Studio

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.zalbera.zalbera.R
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.viewmodels.AppData

import java.io.File

class RecordRecyclerAdapter(
    val context: Context,
    val records: List<Song>,
    var currentPlayingRecordID: String?,
    var isPlaying: Boolean
): RecyclerView.Adapter<RecordRecyclerAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val recordTitle = itemView.findViewById<TextView>(R.id.studio_record_line_title)
        val recordSubtitle = itemView.findViewById<TextView>(R.id.studio_record_line_subtitle)
        val swipeRevealLayout = itemView.findViewById<SwipeRevealLayout>(R.id.item_swipe_swipelayout)
        val optionDeleteButton = itemView.findViewById<ImageView>(R.id.item_swipe_option_delete)
        val optionModify = itemView.findViewById<ImageView>(R.id.item_swipe_option_modify)
        val playOrPauseButton = itemView.findViewById<ImageView>(R.id.record_play_pause)
    }

    /**
     * Keeps each row's swipe open or closed state keyed by record ID, so a recycled view does not
     * show another record's swipe position.
     */
    private val viewBinderHelper = ViewBinderHelper()

    private var listener: RecordClickListener? = null
    fun getListener(): RecordClickListener? = listener
    fun setListener(l: RecordClickListener?) {
        this.listener = l
    }
    interface RecordClickListener {
        fun deleteRecordClick(song: Song)
        fun editRecordClick(song: Song)
        fun playOrPauseRecord(song: Song)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so layout parameters on the row's root in XML are not
        // applied.
        return ViewHolder(View.inflate(context, R.layout.item_studio_record_line, null))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position]

        holder.apply {
            recordTitle.text = record.title
            recordSubtitle.text = "${record.subject} - ${record.level}"
            optionDeleteButton.setOnClickListener {
                listener?.deleteRecordClick(record)
            }
            optionModify.setOnClickListener {
                listener?.editRecordClick(record)
            }

            // Ties the swipe layout to this record's ID. IDs must be unique or two rows share one
            // swipe state.
            viewBinderHelper.bind(holder.swipeRevealLayout, record.ID)

            // Checks the file system on every bind. A record with no local file has its play
            // button hidden, so it cannot be played from the list.
            if (isPlayable(record.ID)) {
                playOrPauseButton.visibility = View.VISIBLE
            } else {
                playOrPauseButton.visibility = View.GONE
            }

            val colorize = ContextCompat.getColor(this@RecordRecyclerAdapter.context, R.color.colorize)
            val white = ContextCompat.getColor(this@RecordRecyclerAdapter.context, R.color.white)
            // Only the row whose ID equals currentPlayingRecordID is highlighted. For example,
            // with current ID "a" and isPlaying false, row "a" gets the highlight colour and the
            // play icon, and row "b" gets white text and the play icon.
            if (currentPlayingRecordID == record.ID) {
                recordTitle.setTextColor(colorize)
                // The pause icon appears only on the current row while isPlaying is true.
                if (this@RecordRecyclerAdapter.isPlaying && this@RecordRecyclerAdapter.currentPlayingRecordID == record.ID) {
                    playOrPauseButton.setImageResource(R.drawable.ic_player_pause)
                } else {
                    playOrPauseButton.setImageResource(R.drawable.ic_player_play)
                }
            } else {
                recordTitle.setTextColor(white)
                playOrPauseButton.setImageResource(R.drawable.ic_player_play)
            }
            playOrPauseButton.setOnClickListener {
                listener?.playOrPauseRecord(record)
            }

        }
    }

    /**
     * Builds the path from AppData.destination and the ID. For ID "r1" it checks
     * "<destination>/recordings/r1.aac".
     */
    private fun isPlayable(recordID: String): Boolean {
        val localPath = File("${AppData.destination}/recordings/$recordID.aac")
        return (localPath.exists())
    }

    override fun getItemCount() = records.size

    /**
     * Rebinds every row, which picks up changes to currentPlayingRecordID, isPlaying, files on
     * disk or the contents of records. No per-item change notices are sent.
     */
    fun updateAdapter() {
        notifyDataSetChanged()
    }
}
