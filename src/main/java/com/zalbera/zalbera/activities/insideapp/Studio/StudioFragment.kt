/*
 * Shows the recordings held in the shared song list, those whose type is "record", and keeps the
 * list rows in step with the music player. The list comes from AppData.songs and StudioVM state,
 * and the highlighted row comes from the player's current song and playback state in
 * MusicPlayerVM. Both feed updateRecycleAdapter and updateAdapterPlayingState, which push the
 * fragment's fields into the adapter. Row clicks return through RecordClickListener and go to
 * StudioVM or the player. onResume prepares a play queue and onStop stops the player and purges
 * that queue.
 */
package com.zalbera.zalbera.activities.insideapp.Studio

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.databinding.FragmentStudioBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.SongsListingVM
import com.zalbera.zalbera.viewmodels.StudioVM
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class StudioFragment : Hilt_StudioFragment(), RecordRecyclerAdapter.RecordClickListener {

    /**
     * Set in onAttach, which runs before onCreateView uses it to build the adapter.
     */
    private lateinit var mContext: Context
    private var _binding: FragmentStudioBinding? = null
    private val binding: FragmentStudioBinding get() = _binding!!
    private var recyclerAdapter: RecordRecyclerAdapter? = null
    /**
     * Filled in place by updateRecycleAdapter, so the instance given to the adapter constructor is
     * the one that changes.
     */
    private var recordList: MutableList<Song> = mutableListOf()

    /**
     * Null whenever the player's current item is not in recordList.
     */
    private var currentPlayingRecordID: String? = null
    /**
     * Follows the player's STATE_PLAYING for any item, not only records.
     */
    private var isPlayingARecord: Boolean = false

    private lateinit var studioVM: StudioVM
    private lateinit var musicPlayerVM: MusicPlayerVM

    private var listingVM: SongsListingVM? = null

    companion object {
        val TAG = "Studio"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter already exists here because onCreateView runs before onViewCreated.
        recyclerAdapter?.setListener(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudioBinding.inflate(inflater, container, false)

        val root: View = binding.root

        // The activity-scoped provider gives every fragment of the same activity the same view
        // model instances.
        musicPlayerVM = if (activity != null) {
            ViewModelProvider(requireActivity())[MusicPlayerVM::class.java]
        } else {
            throw Exception("Invalid Activity")
        }

        studioVM = if (activity != null) {
            ViewModelProvider(requireActivity())[StudioVM::class.java]
        } else {
            throw Exception("Invalid Activity")
        }

        listingVM = if (activity != null) {
            ViewModelProvider(requireActivity())[SongsListingVM::class.java]
        } else {
            throw Exception("Invalid Activity")
        }

        // Empty while AppData.songs holds no value; its observer fills the list once songs load.
        recordList = AppData.songs.value?.filter { song -> song.type == "record" }?.toMutableList() ?: mutableListOf()
        recyclerAdapter = RecordRecyclerAdapter(
            mContext, recordList, currentPlayingRecordID, isPlayingARecord
        )
        binding.studioRecordingsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
        }
        subscribeObserver()
        return root
    }

    private fun subscribeObserver() {
        // The emitted state is ignored, and each emission re-filters the current AppData.songs.
        studioVM.state.observe(viewLifecycleOwner) { state ->
            updateRecycleAdapter(AppData.songs.value?.filter { song -> song.type == "record" }
                    ?.toMutableList() ?: mutableListOf())
        }

        AppData.songs.observe(viewLifecycleOwner) { songs ->
            updateRecycleAdapter(songs.filter { song -> song.type == "record" } as MutableList<Song>)
        }

        musicPlayerVM.curPlayingSong?.observe(viewLifecycleOwner) { songMetaData ->
            if (songMetaData == null) return@observe
            val currentPlayingSongId =
                songMetaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            // The match is checked against recordList, so a record that has not been loaded yet
            // counts as some other song.
            if (recordList.any { item -> item.ID == currentPlayingSongId }) {
                currentPlayingRecordID = currentPlayingSongId
                updateAdapterPlayingState()
            } else {
                //playing something else
                currentPlayingRecordID = null
                updateAdapterPlayingState()
            }
        }

        musicPlayerVM.playbackState?.observe(viewLifecycleOwner) { state ->
            if (state != null && state.state == PlaybackStateCompat.STATE_PLAYING) {
                isPlayingARecord = true
                updateAdapterPlayingState()
            } else {
                isPlayingARecord = false
                updateAdapterPlayingState()
            }
        }
    }

    override fun editRecordClick(song: Song) {
        studioVM.toRecording(song)
    }

    override fun deleteRecordClick(song: Song) {
        studioVM.deleteRecord(song)
    }

    override fun playOrPauseRecord(song: Song) {
        Timber.d(song.toString())
        // If the record has no audio file, the tap does nothing.
        if (isPlayable(song.ID)) {
            // Only a record that is both current and playing is toggled. A current but paused
            // record takes the else branch and is prepared and started again.
            if (isPlayingARecord && currentPlayingRecordID == song.ID) {
                //same record: pause or play
                musicPlayerVM.togglePlayPause()
            } else {
                updateAdapterPlayingState()
                //prepare all playable records for the player
                val recordsToPlay =
                    recordList.filter { record -> isPlayable(record.ID) } as MutableList<Song>
                studioVM.prepareRecordsForPlayer(song, recordsToPlay)
                // play selected record
                studioVM.playRecord(song)

                musicPlayerVM.playerSelectedSong(song)
            }
        }
    }

    /**
     * For example, destination "/d" and ID "r1" give "/d/recordings/r1.aac".
     */
    private fun isPlayable(recordID: String): Boolean {
        val recordsPath =
            AppData.destination + "/recordings/" + recordID + ".aac"
        return File(recordsPath).exists()
    }

    private fun updateRecycleAdapter(recordsMutableList: MutableList<Song>) {
        // Clearing and refilling keeps the same list instance instead of assigning a new one.
        recordList.clear()
        recordList.addAll(recordsMutableList)
        updateAdapterPlayingState()
    }

    /**
     * The fields are copied first so updateAdapter redraws with the latest ID and flag.
     */
    private fun updateAdapterPlayingState() {
        recyclerAdapter?.currentPlayingRecordID = currentPlayingRecordID
        recyclerAdapter?.isPlaying = isPlayingARecord
        recyclerAdapter?.updateAdapter()
    }

    @Inject
    lateinit var glideInstance: RequestManager

    /**
     * Stopping comes before purging, so the player is not left running on a queue that has been
     * removed.
     */
    override fun onStop() {
        //stop player
        musicPlayerVM.stopPlayer()
        //purge prepared records
        studioVM.purgeRecord()
        super.onStop()
    }

    /**
     * This rebuilds the queue that onStop purged, with the first playable record as the selected
     * one.
     */
    override fun onResume() {
        //prepare all playable records for the player
        val recordsToPlay = AppData.songs.value?.filter { record ->
            record.type == "record" && isPlayable(record.ID)
        }?.toMutableList() ?: mutableListOf()
        // With no playable recordings, nothing is prepared.
        if (recordsToPlay.size > 0) {
            studioVM.prepareRecordsForPlayer(recordsToPlay[0], recordsToPlay)
        }
        super.onResume()
    }
}
