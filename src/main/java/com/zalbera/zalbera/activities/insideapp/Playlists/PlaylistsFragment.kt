/*
 * Shows the user's playlists in three vertical lists: a favourites preview taken from the playlist
 * whose plnID is "Bibliotheque", the remaining custom playlists, and every song whose type is
 * "record". onCreateView gets four view models scoped to the host activity, fills the adapters
 * with whatever AppData holds at that moment, wires the buttons, then calls subscribe, whose
 * LiveData observers replace adapter contents on later updates. onViewCreated then registers this
 * fragment as the click listener of each adapter. Clicks are forwarded to view models: a playlist
 * opens its listing, and favourites or records launch the player with a queue and the clicked
 * index.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.databinding.FragmentPlaylistsBinding
import com.zalbera.zalbera.models.PlaylistDoc
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.SongsListingVM
import com.zalbera.zalbera.viewmodels.StudioVM

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the click callbacks of all three adapters; the adapters receive this instance as
 * their listener in onViewCreated.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class PlaylistsFragment :Hilt_PlaylistsFragment(),
    PlaylistCustomAdapter.customPlaylistClickListener,  PlaylistFavAdapter.playlistFavClickListener, PlaylistRecordAdapter.PlaylistRecordClickListener  {

    /**
     * Injected request manager handed to every adapter so rows load their images with it.
     */
    @Inject
    lateinit var glideInstance: RequestManager

    /**
     * Set in onAttach and used to build adapters and resolve recording paths, so those steps must
     * run after attach.
     */
    private lateinit var mContext: Context
    private lateinit var musicPlayerVM: MusicPlayerVM
    private lateinit var listingVM: SongsListingVM
    private var _binding: FragmentPlaylistsBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws.
     */
    private val binding get() = _binding!!
    /**
     * Latest playlists snapshot from AppData; stays null until a value arrives, which the
     * favourites button checks before use.
     */
    private var playlists: MutableList<UserPlaylist>? = null

    private lateinit var playlistVM: PlaylistsVM
    private lateinit var recordVM: StudioVM


    private var adapterFavAdapter: PlaylistFavAdapter? = null
    private var adapterCustomAdapter: PlaylistCustomAdapter? = null
    private var adapterRecord: PlaylistRecordAdapter? = null

    /**
     * Full favourites list, kept apart from the adapter, which the observer trims to three rows;
     * onSongFavClick builds the play queue from it.
     */
    private var favSongList = mutableListOf<PlaylistDoc>()
    /**
     * Current "record" songs, replaced on each songs update; playPauseRecord indexes into this
     * same list.
     */
    private var recordList = mutableListOf<Song>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs after onCreateView, so these adapters already exist, empty if AppData
        // had no value then, and get their listener here.
        adapterCustomAdapter?.listener = this
        adapterFavAdapter?.listener = this
        adapterRecord?.listener = this

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPlaylistsBinding.inflate(inflater, container, false)

        val view: CoordinatorLayout = binding.root

        if (activity != null) {
            // Scoping to the activity returns the instance shared with the activity and its other
            // fragments; with no activity attached every block throws instead.
            val temp = ViewModelProvider(activity as ViewModelStoreOwner).get(
                SongsListingVM::class.java)
            if(temp != null){
                listingVM = temp
            }else{
                throw  Exception("Invalid Activity")
            }
        }
        else{
            throw  Exception("Invalid Activity")
        }


        if (activity != null) {
            val temp = ViewModelProvider(activity as ViewModelStoreOwner).get(
                PlaylistsVM::class.java)
            if(temp != null){
                playlistVM = temp
            }else{
                throw  Exception("Invalid Activity")
            }
        }
        else{
            throw  Exception("Invalid Activity")
        }

        if (activity != null) {
            val temp = ViewModelProvider(requireActivity()).get(
                MusicPlayerVM::class.java)
            if(temp != null){
                musicPlayerVM = temp
            }else{
                throw  Exception("Invalid Activity")
            }
        }
        else{
            throw  Exception("Invalid Activity")
        }
        if (activity != null) {
            val temp = ViewModelProvider(requireActivity()).get(
                StudioVM::class.java)
            if(temp != null){
                recordVM = temp
            }else{
                throw  Exception("Invalid Activity")
            }
        }
        else{
            throw  Exception("Invalid Activity")
        }

        binding.playlistFavRecycler.layoutManager = LinearLayoutManager(activity as Context)
        binding.playlistCustomRecycler.layoutManager = LinearLayoutManager(activity as Context)
        binding.playlistRecordRecycler.layoutManager = LinearLayoutManager(activity as Context)


        if(AppData.playlists.value != null) {
            playlists = AppData.playlists.value
           // Requires a playlist with plnID "Bibliotheque"; first throws if none exists, and the
           // observer relies on the same rule.
           val allFav = playlists!!.first { it.plnID == "Bibliotheque" }
           val others = playlists!!.filter { it.plnID != "Bibliotheque" }.toMutableList()

            // Starts with the whole favourites list; once the view starts, LiveData redelivers the
            // current value and the observer cuts it to three entries.
            adapterFavAdapter = PlaylistFavAdapter(mContext, glideInstance, allFav.songsList)
            favSongList = allFav.songsList.toMutableList()

            binding.playlistFavRecycler.adapter = adapterFavAdapter

            adapterCustomAdapter = PlaylistCustomAdapter(mContext, glideInstance, others?: mutableListOf() )
            binding.playlistCustomRecycler.adapter = adapterCustomAdapter

        } else {
            // Empty until the playlists arrive; the observer in subscribe fills them.
            adapterFavAdapter = PlaylistFavAdapter(mContext, glideInstance, mutableListOf())
            binding.playlistFavRecycler.adapter = adapterFavAdapter
            adapterCustomAdapter = PlaylistCustomAdapter(mContext, glideInstance, mutableListOf())
            binding.playlistCustomRecycler.adapter = adapterCustomAdapter
        }

        // Without a songs value, recordList keeps its previous contents, empty on first creation,
        // and the record adapter is still built below.
        if(AppData.songs.value != null) {
            val songs = AppData.songs.value
            recordList = songs!!.filter { it.type == "record" }.toMutableList()
        }
        adapterRecord = PlaylistRecordAdapter(mContext, glideInstance, recordList)
        binding.playlistRecordRecycler.adapter = adapterRecord

        // Each button only delegates: new playlist sheet, full favourites listing, and a fresh
        // recording, where null means no existing record to edit.
        binding.playlistAddNewPlaylist.setOnClickListener {
            playlistVM.openNewPlaylistSheet()
        }

        binding.playlistAllFav.setOnClickListener {
            // Guards against a click before any playlists have arrived.
            if(!playlists.isNullOrEmpty()) {
                val allFav =  playlists!!.first { it.plnID == "Bibliotheque" }
                listingVM.getList(allFav)
            }
        }

        binding.playlistNewRecord.setOnClickListener {
            recordVM.toRecording(null)
        }


        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // refire for the new view.
        subscribe()

        return view

    }

    private fun subscribe() {
        AppData.playlists.observe(viewLifecycleOwner) { update ->
            playlists = update
            if(playlists != null) {

                val all = playlists!!.first { it.plnID == "Bibliotheque" }
                val others = playlists!!.filter { it.plnID != "Bibliotheque" }.toMutableList()
                favSongList = all.songsList.toMutableList()

                // An empty list is swapped for a fresh empty list, so the adapter always gets a
                // non-null list.
                adapterCustomAdapter?.playlists = others.let { if(it.size <= 0) mutableListOf() else it }

                if (adapterFavAdapter != null && all != null) {
                    // For example, 5 favourites give the adapter songs 1 to 3, while favSongList
                    // keeps all 5 for playback.
                    if(all.songsList.size > 3){
                        adapterFavAdapter!!.documents = all.songsList.take(3).toMutableList()
                    }else{
                        adapterFavAdapter!!.documents = all.songsList
                    }
                }

                // Full rebinds, since the observers replace whole lists rather than tracking
                // single changes.
                adapterCustomAdapter?.notifyDataSetChanged()
                adapterFavAdapter?.notifyDataSetChanged()
            }
        }

        AppData.songs.observe(viewLifecycleOwner) { update ->
            if (update != null) {

                // For example, songs typed "song", "record" and "record" leave two rows in the
                // records list.
                val list = update.filter { it.type == "record" }.toMutableList()

                if (list.isEmpty()) {
                    adapterRecord?.records = mutableListOf()
                    recordList = mutableListOf()
                    adapterRecord?.notifyDataSetChanged()
                } else {
                    adapterRecord?.records = list
                    recordList = list
                    adapterRecord?.notifyDataSetChanged()
                }
                // Favourite rows look their song up in AppData.songs when bound.
                adapterFavAdapter?.notifyDataSetChanged()

            }
        }

    }

    override fun onPlaylistClick(playlist: UserPlaylist) {
        listingVM.getList(playlist)
    }

    override fun onPlaylistOptionsClick(playlist: UserPlaylist) {
        playlistVM.openPlaylistOptionsModal(playlist = playlist)
    }

    /**
     * Queue order follows favSongList, and favourites whose songID has no loaded song are skipped.
     * For example, favourites A, B and C with B not loaded give the queue [A, C], and clicking C
     * plays index 1. A song missing from the queue yields index -1.
     */
    override fun onSongFavClick(song: Song) {
        val songs = mutableListOf<Song>()

        AppData.songs.value?.let { list ->
            favSongList.forEach { doc ->
                val res = list.firstOrNull { loadedSong -> loadedSong.ID == doc.songID }
                res?.let { songs.add(res) }
            }
        }


        val index = songs.indexOfFirst { it.ID == song.ID }
        musicPlayerVM.launchPlayer(songs, index)
    }

    /**
     * The logged path is an empty string when no file exists for the recording; playback still
     * receives the whole recordList with the clicked index.
     */
    override fun playPauseRecord(song: Song) {
        Timber.d(song.toString())
        Timber.d("file path ${getFileLocation(song.ID)}")
        val index = recordList.indexOfFirst { it.ID == song.ID }
        musicPlayerVM.launchPlayer(recordList, index)
    }

    override fun updateRecord(record: Song) {
        recordVM.toRecording(record)
    }

    /**
     * Resolves <external files dir>/recordings/<ID>.aac and returns it only if the file exists,
     * else an empty string. When getExternalFilesDir returns null, toString yields "null", so the
     * built path points under "null/".
     */
    private fun getFileLocation(recordID: String): String{

        val folder = mContext.getExternalFilesDir(null)?.absolutePath.toString()
        val filePath = "$folder/recordings/$recordID.aac"

        return if(File(filePath).exists()){
            filePath
        }else {
            ""
        }
    }

    companion object {
        val TAG = "Playlists"
    }
}
