/*
 * Shows a bottom sheet of actions for one song: toggling it in the "Bibliotheque" favourites
 * playlist, sharing it, and adding it to or removing it from the user's other playlists.
 * onCreateView takes both view models from the host activity, subscribes to them and builds the
 * playlist adapter. A ShowMusicOptions state from MusicPlayerVM sets the current song and fills in
 * the header and buttons. Each playlists update from AppData is split into the favourites playlist
 * and the custom playlists. The adapter calls back through AddOrRemovePlaylistDoc, and every
 * change is forwarded to PlaylistsVM.
 */
package com.zalbera.zalbera.activities.insideapp.Shared

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentMusicPlayerOptionsBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.other.SharableLinkGenerator
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.ShowMusicOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt supplies glideInstance, so the host activity must also be a Hilt entry point; the sheet
 * acts as the adapter's add/remove listener.
 */
@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class FragmentMusicPlayerOptions : Hilt_FragmentMusicPlayerOptions(),
    MusicOptionsPlaylistsAdapter.AddOrRemovePlaylistDoc {
    companion object {
        const val TAG = "MusicOptions"
    }

    private lateinit var mContext : Context

    private var _binding: FragmentMusicPlayerOptionsBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onCreateView and reused by both observers, which is why they reach it only
     * through safe calls.
     */
    private var adapterPlaylistManagement: MusicOptionsPlaylistsAdapter? = null
    private var song: Song? = null
    private var userFavorites: UserPlaylist ? =  null
    private var userCustomPlaylists: MutableList<UserPlaylist> = mutableListOf()
    /**
     * Set only by the playlists observer and read by the favourite button to choose between
     * removing and adding.
     */
    private var isFav : Boolean = false

    private lateinit var musicPlayerVM : MusicPlayerVM
    lateinit var playlistsVM: PlaylistsVM
    @Inject
    lateinit var glideInstance : RequestManager


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter already exists here because onCreateView runs first.
        adapterPlaylistManagement?.setListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMusicPlayerOptionsBinding.inflate(inflater, container, false)
        val view = binding.root

        // Scoping to the activity shares one instance with the player screen, so the state posted
        // there reaches this sheet.
        musicPlayerVM = if (this.activity != null)
            ViewModelProvider(requireActivity())[MusicPlayerVM::class.java]
            else throw Exception("Invalid Activity")

        playlistsVM = if (this.activity != null)
            ViewModelProvider(requireActivity() )[PlaylistsVM::class.java]
            else throw Exception("Invalid Activity")

        subscribe()

        // Both buttons swap between the main options and the playlist list inside the same sheet,
        // without opening a new screen.
        binding.musicOptionsPlaylist.setOnClickListener {
            binding.musicOptionsMainOptions.visibility = View.GONE
            binding.musicOptionsPlaylistLayoutWrapper.visibility = View.VISIBLE
        }
        binding.musicOptionsPlaylistReturn.setOnClickListener {
            binding.musicOptionsMainOptions.visibility = View.VISIBLE
            binding.musicOptionsPlaylistLayoutWrapper.visibility = View.GONE
        }

        binding.musicOptionsPlaylistRecycler.layoutManager = LinearLayoutManager(this.activity as Context)
        // Starts with an empty song id; the observers replace it once a song is known.
        adapterPlaylistManagement = MusicOptionsPlaylistsAdapter(mContext,"" ,userCustomPlaylists)
        binding.musicOptionsPlaylistRecycler.adapter = adapterPlaylistManagement


        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //first invoke the default implementation
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    private fun subscribe(){

        // LiveData delivers only after viewLifecycleOwner starts, so by then the adapter assigned
        // later in onCreateView is set.
        musicPlayerVM.state.observe(viewLifecycleOwner, Observer{
            if(it is ShowMusicOptions){
                song = it.selectedSong
                // The adapter is refreshed so each playlist row reflects whether the newly
                // selected song is in it.
                adapterPlaylistManagement?.songID = it.selectedSong?.ID. toString()
                adapterPlaylistManagement?.notifyDataSetChanged()
                populateDate()
            }
        })

        AppData.playlists.observe(viewLifecycleOwner){
            // first throws if no playlist has the id "Bibliotheque", so the emitted list must
            // always include it.
            userFavorites = it.first { playlist -> playlist.plnID == "Bibliotheque" }
            //checking if current music is favorited or not
            val chosenPlaylistSongsList = userFavorites?.songsList
            // With no song the id falls back to "", so the button shows the "add" state unless a
            // document has an empty songID.
            if(chosenPlaylistSongsList?.any { doc -> doc.songID == (song?.ID ?: "") } == true){
                binding.musicOptionsFav.text = "Retirer des favoris"
                binding.musicOptionsFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_full,0,0,0)
                isFav = true
            }else{
                binding.musicOptionsFav.text = "Ajouter aux favoris"
                binding.musicOptionsFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_empty,0,0,0)
                isFav = false
            }

            // Every playlist except favourites goes to the adapter list.
            userCustomPlaylists = it.filter { playlist -> playlist.plnID != "Bibliotheque" } as MutableList<UserPlaylist>
            adapterPlaylistManagement?.songID = song?.ID.toString()
            adapterPlaylistManagement?.playlists = userCustomPlaylists
            adapterPlaylistManagement?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing until a song is set; click listeners are replaced on each call, so they always
     * act on the current song.
     */
    private fun populateDate(){
        if(this.song != null){
            binding.musicOptionsTitle.text = this.song?.title
            binding.musicOptionsSubTitle.text = "${this.song?.subject} ${this.song?.level}"

            // Without an image URL the note drawable is loaded directly, with the same crop and
            // 30-pixel rounded corners.
            if(song?.imageUrl != null){
                this.glideInstance
                    .load(song?.imageUrl)
                    .transform(CenterCrop(), RoundedCorners(30))
                    .placeholder(R.drawable.note)
                    .into(binding.musicOptionsImage)
            }else{
                this.glideInstance
                    .load(R.drawable.note)
                    .transform(CenterCrop(), RoundedCorners(30))
                    .into(binding.musicOptionsImage)
            }

            binding.musicOptionsFav.setOnClickListener {
                if(song != null && userFavorites != null){
                    if(isFav){
                        // The matching document's _id is needed for removal, because the playlist
                        // stores entries as documents rather than bare song ids.
                        val docToBeRemoved = userFavorites?.songsList?.first{ doc-> doc.songID == song!!.ID }
                        playlistsVM.removeSongInPlaylist("Bibliotheque",song!!.ID, docToBeRemoved!!._id )
                    }else{
                        playlistsVM.addSongToPlaylist("Bibliotheque",song!!.ID)
                    }
                }
            }

            // The link is built asynchronously and passed to PlaylistsVM with the type "song".
            binding.musicOptionsShare.setOnClickListener {
                if(song!=null){
                    val helper = SharableLinkGenerator()
                    helper.shareSong(song!!.ID){ shareLink -> playlistsVM.shareLink(shareLink, "song")}

                }
            }
        }
    }

    /**
     * Called by the adapter; ignored while no song is selected.
     */
    override fun addSongToPlaylist(playlist: UserPlaylist){
        if(song != null){
           playlistsVM.addSongToPlaylist(playlist.plnID ,song!!.ID)
        }
    }

    /**
     * _id identifies the playlist entry to delete, alongside the playlist and song ids.
     */
    override fun removeSongFromPlaylist(playlist: UserPlaylist, _id : String){
        if(song != null){
            playlistsVM.removeSongInPlaylist(playlist.plnID,song!!.ID, _id )
        }
    }

}
