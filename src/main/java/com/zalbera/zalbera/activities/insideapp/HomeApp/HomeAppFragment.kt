/*
 * The home tab fragment. It shows recently played playlists, an endless wall of suggested songs, a
 * greeting and a premium box. onCreateView gets the activity-scoped view models, builds both
 * recyclers, and hooks up the scroll listener that calls loadWall. loadWall reads the user's
 * interest, level and status from preferences and asks HomeVM to load more songs. The wall list
 * itself arrives through AppData.wallSongs. Clicks from the adapters come back through the
 * listener interfaces this fragment implements. They either hand a song list and start index to
 * MusicPlayerVM, or hand a playlist to SongsListingVM.
 */
package com.zalbera.zalbera.activities.insideapp.HomeApp

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.databinding.FragmentHomeAppBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.HomeVM
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.PremiumVM
import com.zalbera.zalbera.viewmodels.SongsListingVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class HomeAppFragment : Hilt_HomeAppFragment(),
    HomeWallAdapter.wallClickListener,
    RecentListeningAdapter.onElementClickListener,
    NewSongsAdapter.newSongClickListener {
    private var _binding: FragmentHomeAppBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var mContext: Context
    private lateinit var musicPlayerVM: MusicPlayerVM
    private lateinit var listingVM: SongsListingVM
    private lateinit var homeVM: HomeVM
    private lateinit var premiumVM: PremiumVM

    /**
     * The song list the new-songs click handler searches. Its index must match the list passed to
     * launchPlayer.
     */
    private var newSongsList: List<Song> = mutableListOf()

    private var recentListeningsAdapter: RecentListeningAdapter? = null
    private var newSongAdapter: NewSongsAdapter? = null

    /**
     * Mirrors the last list observed from AppData.wallSongs, so clicked songs are looked up in the
     * same list the adapter shows.
     */
    private var wallSongs: List<Song> = mutableListOf()
    private var wallAdapter: HomeWallAdapter? = null



    @Inject
    lateinit var glideInstance: RequestManager


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already run, so the adapters it built exist by now. Any adapter still
        // null is skipped by the safe call.
        wallAdapter?.listener = this
        recentListeningsAdapter?.listener = this
        newSongAdapter?.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeAppBinding.inflate(inflater, container, false)

        val root = binding.root


        // View models come from the activity's ViewModelProvider, so they are shared with other
        // fragments of that activity. With no activity attached, the fragment throws instead.
        listingVM = activity?.let { ViewModelProvider(it)[SongsListingVM::class.java] } ?: throw Exception("Invalid Activity")

        musicPlayerVM = activity?.let { ViewModelProvider(requireActivity())[MusicPlayerVM::class.java] } ?: throw Exception("Invalid Activity")

        homeVM = activity?.let { ViewModelProvider(requireActivity())[HomeVM::class.java] } ?: throw Exception("Invalid Activity")

        premiumVM = activity?.let { ViewModelProvider(requireActivity())[PremiumVM::class.java] } ?: throw Exception("Invalid Activity")



        initializeRecentListenings()
        initializeWall()


        // The greeting appears only when AppData holds a pseudo; otherwise the layout's default
        // text stays.
        if (AppData.userInfo?.pseudo != null) {
            binding.homeAppPseudo.text = "Salut ${AppData.userInfo?.pseudo}"
        }

        // Once laid out, so that the gradient spans the label's size
        binding.homeAppPremium.doOnLayout {
            binding.homeAppPremium.paint.shader = LinearGradient(
                0f,
                0f,
                binding.homeAppPremium.width.toFloat(),
                binding.homeAppPremium.height.toFloat(),
                Color.parseColor("#E91E63"),
                Color.parseColor("#791E89"),
                Shader.TileMode.CLAMP
            )
        }

        binding.homeAppPremiumBox.setOnClickListener {
            // Opening checkout is left entirely to PremiumVM.
            premiumVM.openStripeCheckOut()
        }


        return root
    }


    private fun initializeRecentListenings() {
        binding.homeAppRecentListeningRecycler.layoutManager =
            GridLayoutManager(activity as Context, 1, GridLayoutManager.HORIZONTAL, false)

        // Takes a snapshot of the playlists at creation time. Later changes to AppData.playlists
        // are not observed, and "see all" passes this same snapshot.
        val storageList = AppData.playlists.value ?: mutableListOf()


        recentListeningsAdapter = RecentListeningAdapter(
            mContext,
            glideInstance,
            storageList
        )
        binding.homeAppRecentListeningRecycler.adapter = recentListeningsAdapter

        binding.homeAppSeeAllRecent.setOnClickListener {
            listingVM.allRecent(storageList)
        }




    }
    private fun initializeWall() {


        binding.homeRecyclerWall.layoutManager =
            LinearLayoutManager(activity as Context)



        // Loads more wall songs once the scroll view reaches its bottom. The listener goes with
        // this view, so a home view made again later doesn't add a second one.
        binding.homeAppScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->

            val view = binding.homeAppScrollview.getChildAt(binding.homeAppScrollview.childCount - 1)
            // diff is the distance between the bottom of the content and the bottom of the visible
            // area. Example: the last child ends at 2000, padding is 0, the view is 800 high and
            // scrolled to 1200, so 2000 + 0 − (800 + 1200) = 0.
            val diff: Int = view.bottom + binding.homeAppScrollview.paddingBottom - (binding.homeAppScrollview.height + binding.homeAppScrollview
                .scrollY)

            // Only an exact zero, meaning scrolled fully to the bottom, triggers a load. Each
            // scroll event that lands there calls loadWall again.
            if (diff == 0) {
                loadWall()
            }
        })





        wallAdapter = HomeWallAdapter(
            mContext,
            glideInstance,
            wallSongs
        )
        binding.homeRecyclerWall.adapter = wallAdapter

        // Tied to the view lifecycle, so the observer stops with onDestroyView. The whole list is
        // replaced and fully rebound on every emission.
        AppData.wallSongs.observe(viewLifecycleOwner) { songs ->
            wallSongs = songs
            wallAdapter?.songs = songs
            wallAdapter?.notifyDataSetChanged()
        }


    }

    private fun loadWall() {
        // Same "User" preferences file that App uses for the encryption key.
        val user: SharedPreferences? = activity?.getSharedPreferences("User", Context.MODE_PRIVATE)
        if (user != null) {
            val interest = user.getString("interest", null)
            val level = user.getString("level", null)
            val status = user.getString("statut", null)

            // A load is requested only when all three profile values are stored. If any one is
            // missing, scrolling to the bottom does nothing.
            if (interest != null && level != null && status != null) {
                homeVM.loadWall(
                    interest,
                    level,
                    status
                )
            }


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onWallSongClickListener(song: Song) {

        // Matching is by ID, so a song equal in ID but a different object still resolves. If no ID
        // matches, indexOfFirst gives −1, and that is passed as is.
        val index = wallSongs.indexOfFirst { item -> item.ID == song.ID }


        musicPlayerVM.launchPlayer(wallSongs, index)

    }

    override fun onNewSongClick(song: Song) {
        // Same lookup as the wall click, but against newSongsList. Nothing in this fragment fills
        // that list, so it is searched as it stands.
        val index = newSongsList.indexOfFirst { item -> item.ID == song.ID }

        musicPlayerVM.launchPlayer(newSongsList, index)
    }


    override fun onListSelection(list: UserPlaylist) {
        // The chosen playlist is handed to SongsListingVM, which handles showing its contents.
        listingVM.getList(list)
    }


    companion object {
        val TAG = "HomeApp"
    }
}
