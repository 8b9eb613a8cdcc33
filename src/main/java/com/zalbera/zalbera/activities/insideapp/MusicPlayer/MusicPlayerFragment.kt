/*
 * Runs the player bottom sheet, which shows a mini player bar when collapsed and full controls
 * when expanded. AppData.playingSong drives the display: each emission fills in the song, and the
 * first emission for each view subscribes to MusicPlayerVM's LiveData for play state, repeat mode,
 * current media, position and duration. The curPlayingSong observer maps the media ID back to a
 * Song and posts it to AppData.playingSong, which feeds back into setCurrentMusic. Buttons pass
 * actions to MusicPlayerVM, and the like button adds or removes the song in the "Bibliotheque"
 * playlist through PlaylistsVM. A bottom sheet callback reports each sheet state to the VM and
 * shows or hides the mini player.
 */
package com.zalbera.zalbera.activities.insideapp.MusicPlayer

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentMusicPlayerBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class MusicPlayerFragment() : Hilt_MusicPlayerFragment() {

    companion object {
        const val TAG = "PlayerSheet"
    }

    private var _binding: FragmentMusicPlayerBinding? = null
    /**
     * This getter throws if it is read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var musicPlayerVM: MusicPlayerVM
    private lateinit var playlistsVM: PlaylistsVM
    /**
     * True once the observers are registered for this view, so later song changes don't register
     * them again; a new view registers them anew.
     */
    private var isSubscribe: Boolean = false
    private var playbackState: PlaybackStateCompat? = null
    /**
     * Set to false while the user drags the seek bar, so that position updates do not move the
     * thumb under their finger. It is set back to true on release.
     */
    private var shouldUpdateSeekbar = true
    /**
     * Tracks whether currentSong is in the "Bibliotheque" playlist. The setLikeButton observer
     * writes it, and the like click reads it to choose between removing and adding.
     */
    private var isFav: Boolean = false

    @Inject
    lateinit var glideInstance: RequestManager
    private var currentSong: Song? = null
    private var mContext: Context? = null


    /**
     * Stays null if the activity has no R.id.playerFragment view. Every use is a safe call, so
     * expanding and collapsing the sheet then does nothing.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = FragmentMusicPlayerBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // The ViewModels are scoped to the activity, so this fragment shares the same instances
        // with the activity's other fragments.
        musicPlayerVM = if (activity != null) ViewModelProvider(requireActivity()).get(MusicPlayerVM::class.java) else throw Exception("Invalid Activity")
        playlistsVM = if (activity != null) ViewModelProvider(requireActivity()).get(PlaylistsVM::class.java) else throw Exception("Invalid Activity")

        //Lorsque la musqiue commencera à jouer
        isSubscribe = false
        AppData.playingSong.observe(viewLifecycleOwner) {
            binding.root.visibility = View.VISIBLE
            currentSong = it
            setCurrentMusic(it)
            if(!isSubscribe) {
                isSubscribe = true
                subscribeToObservers()
            }
        }
        // INVISIBLE hides the player but keeps its layout space. The playingSong observer makes it
        // visible on its first emission.
        if(AppData.playingSong.value == null) {
            binding.root.visibility = View.INVISIBLE
        }
        clickListeners()

        // LiveData delivers to an observer only once the view lifecycle is started, so this
        // loading placeholder applies first. The observer then overwrites it when a song value
        // arrives.
        setCurrentMusic(null)

        val bottomSheet = activity?.findViewById<FrameLayout>(R.id.playerFragment)

        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.addBottomSheetCallback(bottomSheetCallback)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The behavior belongs to the activity's view and can outlive this view. Removing the
        // callback stops it from reaching a null binding after the line below.
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        _binding = null
    }

    /**
     * Expanded hides the mini player, collapsed shows it, and dragging makes it invisible. Each of
     * these states is also passed to the VM. Settling, hidden and other states are only printed.
     */
    private val bottomSheetCallback = object: BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when(newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    musicPlayerVM.changePlayerViewState(BottomSheetBehavior.STATE_EXPANDED)
                    binding.musicPlayerMiniPlayer.visibility = View.GONE
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    musicPlayerVM.changePlayerViewState(BottomSheetBehavior.STATE_COLLAPSED)
                    binding.musicPlayerMiniPlayer.visibility = View.VISIBLE
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    musicPlayerVM.changePlayerViewState(BottomSheetBehavior.STATE_DRAGGING)
                    binding.musicPlayerMiniPlayer.visibility = View.INVISIBLE
                }
                else -> {
                    print(newState.toString())
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private fun clickListeners() {
        binding.musicplayerIcButtonBack.setOnClickListener {
            musicPlayerVM.onBack()
        }
        binding.musicplayerIcButtonNext.setOnClickListener {
            musicPlayerVM.onNext()
        }
        binding.musicplayerIcButtonPlayPause.setOnClickListener {
            musicPlayerVM.togglePlayPause()
        }
        binding.musicPlayerMiniPlayerPlayPause.setOnClickListener {
            musicPlayerVM.togglePlayPause()
        }
        binding.musicplayerIcButtonRepeat.setOnClickListener {
            musicPlayerVM.onRepeat()
        }
        // The mini player is hidden immediately rather than waiting for the STATE_EXPANDED
        // callback, so it does not overlap the expanding sheet.
        binding.musicPlayerMiniPlayerImageTitleWrapper.setOnClickListener {
            binding.musicPlayerMiniPlayer.visibility = View.INVISIBLE
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.musicPlayerCollapse.setOnClickListener {
            binding.musicPlayerMiniPlayer.visibility = View.VISIBLE
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.musicPlayerOptions.setOnClickListener {
            currentSong?.let { song -> musicPlayerVM.showOptions(song)
            }
        }
        // Removing a song needs the playlist entry's _id, so the song is first looked up inside
        // the "Bibliotheque" playlist. Adding a song needs only the song ID.
        binding.musicplayerIcButtonLike.setOnClickListener {
            if(currentSong !== null) {
                if(isFav) {
                    val document = AppData.playlists.value?.first { it.plnID == "Bibliotheque" }?.songsList?.first {
                        it.songID == currentSong!!.ID
                    }
                    if (document != null) {
                        playlistsVM.removeSongInPlaylist(
                            "Bibliotheque",
                            currentSong!!.ID,
                            document._id
                        )
                    }
                } else {
                    playlistsVM.addSongToPlaylist("Bibliotheque", currentSong!!.ID)
                }
            }
        }
        // Seeking happens only on release, using the bar's progress in the same units as the VM's
        // duration. For example, a duration of 180000 sets max to 180000, and releasing at the
        // midpoint calls seekTo(90000).
        binding.musicplayerSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekbar: SeekBar) {
                shouldUpdateSeekbar = false
            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                seekbar?.let {
                    musicPlayerVM.seekTo(it.progress.toLong())
                    shouldUpdateSeekbar = true
                }
            }

            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {

            }
        })
    }

    /**
     * Registered once per view, guarded by isSubscribe. All observers use viewLifecycleOwner, so
     * they are dropped together when the view is destroyed.
     */
    private fun subscribeToObservers() {
        musicPlayerVM.playbackState?.observe(viewLifecycleOwner) {
            playbackState = it
            // Both play buttons show pause only when the state is STATE_PLAYING. A null state or
            // any other state shows play.
            binding.musicplayerIcButtonPlayPause.setImageResource(if(playbackState != null && playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) R.drawable.ic_player_pause else R.drawable.ic_player_play)
            binding.musicPlayerMiniPlayerPlayPause.setImageResource(if(playbackState == null || playbackState!!.state != PlaybackStateCompat.STATE_PLAYING) R.drawable.ic_player_play else R.drawable.ic_player_pause)
        }
        musicPlayerVM.curRepeatState?.observe(viewLifecycleOwner) {
            // Only REPEAT_MODE_ONE shows the red icon. Off and repeat-all share the plain icon.
            binding.musicplayerIcButtonRepeat.setImageResource(if(it == null || it != Player.REPEAT_MODE_ONE) R.drawable.ic_player_repeat else R.drawable.ic_player_repeat_red)
        }
        // If no song in AppData.songs has this media ID, find returns null and null is posted. The
        // playingSong observer then shows the "Chargement..." placeholders.
        musicPlayerVM.curPlayingSong?.observe(viewLifecycleOwner) {
            it?.let {
                val mediaId = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                AppData.playingSong.postValue(AppData.songs.value?.find {song ->
                    song.ID == mediaId
                })
            }
        }
        // Position updates are ignored while the user is dragging the seek bar.
        musicPlayerVM.curPlayerPosition.observe(viewLifecycleOwner) {
            if(shouldUpdateSeekbar) {
                binding.musicplayerSeekbar.progress = it.toInt()
            }
        }
        musicPlayerVM.curSongDuration?.observe(viewLifecycleOwner) {
            binding.musicplayerSeekbar.max = it.toInt()

        }
    }

    /**
     * A null song shows "Chargement..." and hides the controls, seek bar, lyrics and listen count.
     * A song attaches the VM's player to the video view, registers the listen-count and like
     * observers, fills in the text and loads the artwork or video.
     */
    private fun setCurrentMusic(song: Song?) {
        if(song == null) {
            binding.musicplayerTextviewSongTitle.text = "Chargement..."
            binding.musicPlayerMiniPlayerTitle.text = "Chargement..."
            binding.musicplayerButtonsWrapper.visibility = View.GONE
            binding.musicplayerSeekbar.visibility = View.GONE
            binding.musicplayerTextviewLyrics.visibility = View.GONE
            binding.musicplayerIcButtonPlayPause.visibility = View.GONE
            binding.musicplayerListenCountWrapper.visibility = View.GONE
            } else {
                musicPlayerVM.player?.let { binding.videoPlayer.player = it }

                setListenCount()
                setLikeButton()
                binding.musicPlayerMiniPlayerTitle.text = song.title
                binding.musicplayerTextviewSongTitle.text = song.title
                binding.musicplayerTextviewLyrics.text = song.lyrics
                binding.musicplayerButtonsWrapper.visibility = View.VISIBLE
                binding.musicplayerSeekbar.visibility = View.VISIBLE
                binding.musicplayerIcButtonPlayPause.visibility = View.VISIBLE
                binding.musicplayerTextviewLyrics.visibility = View.VISIBLE
                binding.musicplayerListenCountWrapper.visibility = View.VISIBLE
                updateImageOrVideo(song)
        }
    }

    /**
     * The text and circle are reset to 0 before matching, so a song with no record does not keep
     * the previous song's count. A record matches only if song ID, level and subject all agree.
     * For example, 6 listens gives 50% and 15 listens gives 125%, which is clamped to 100%.
     */
    private fun setListenCount() {
        AppData.musicListened.observe(viewLifecycleOwner) {
            binding.musicplayerCircularProgreesText.text = "0"
            binding.musicplayerCircularProgressListening.progress = 0f
            val song = AppData.playingSong.value
            val musicListened = it.find {
                it.songID == song?.ID && it.level == song?.level && it.subject == song?.subject
            }
            if(musicListened != null) {
                binding.musicplayerCircularProgreesText.text = musicListened.nbdOfListening.toString()
                // 12 listens fill the progress circle
                binding.musicplayerCircularProgressListening.progress = ((musicListened.nbdOfListening/12f)*100f).let { progress -> if(progress > 100f) 100f else progress }
            }
        }
    }

    /**
     * Songs whose level is "CDLR" show the video view and force the sheet open. Other songs show
     * the large image. The mini player and background images are loaded from imageUrl in both
     * cases.
     */
    private fun updateImageOrVideo(song: Song) {
        val image = binding.musicplayerImage
        val video = binding.videoPlayer

        if(song.level != "CDLR") {
            image.visibility = View.VISIBLE
            video.visibility = View.INVISIBLE
            if(song.imageUrl != null) {
                setImage(song.imageUrl, binding.musicplayerImage)
            } else {
                setImage(null, binding.musicplayerImage)
            }
        } else {
            image.visibility = View.INVISIBLE
            video.visibility = View.VISIBLE
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }


        if(song.imageUrl != null) {
            setImage(song.imageUrl, binding.musicPlayerMiniPlayerImage)
            setImage(song.imageUrl, binding.musicPlayerBackgroundImage)
        } else {
            setImage(null, binding.musicPlayerMiniPlayerImage)
            setImage(null, binding.musicPlayerBackgroundImage)
        }
    }

    /**
     * A null or empty URL loads with the note placeholder. Both branches apply a center crop and
     * 30-pixel rounded corners.
     */
    private fun setImage(url: String?, view: ImageView, blur: Boolean = false) : Unit {
        when(url.isNullOrEmpty()) {
            true -> {
                glideInstance.load(url).transform(CenterCrop(), RoundedCorners(30)).placeholder(R.drawable.note).into(view)
            }
            false -> {
                glideInstance.load(url).transform(CenterCrop(), RoundedCorners(30)).into(view)
            }
        }
    }
    /**
     * The observed list must contain a playlist with plnID "Bibliotheque", because first throws if
     * there is none. Each playlist change recomputes isFav and the like icon for currentSong.
     */
    private fun setLikeButton() {
        AppData.playlists.observe(viewLifecycleOwner) {
            val currentPlaylist: UserPlaylist = it.first { it.plnID == "Bibliotheque" }
            if (currentPlaylist.songsList.any { it.songID == (currentSong?.ID ?: "") }) {
                binding.musicplayerIcButtonLike.setImageResource(R.drawable.ic_like_full)
                isFav = true
            } else {
                binding.musicplayerIcButtonLike.setImageResource(R.drawable.ic_like_empty)
                isFav = false
            }
        }
    }
}
