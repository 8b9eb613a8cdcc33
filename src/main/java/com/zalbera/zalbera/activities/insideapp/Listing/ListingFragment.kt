/*
 * Shows a titled song list taken from an activity-wide view model, with a search box above it.
 * When a list state arrives, the fragment keeps its own copy, refills the adapter's list in place
 * and applies the current search text again. Typing in the search box runs the adapter's filter.
 * Selecting a row starts the player on the whole list at that song, and the more icon asks the
 * player view model to show options. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.zalbera.zalbera.activities.insideapp.Listing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentListingBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.viewmodels.DownloadManagerVM
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.PremiumVM
import com.zalbera.zalbera.viewmodels.SongsListingVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ListingFragment : Hilt_ListingFragment(), ListingAdapter.ListingClickListener {
    companion object {
        val TAG = "Listing"
    }

    private var _binding: FragmentListingBinding? = null
    /**
     * Throws when read outside the view's lifetime, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * The fragment's own copy of the full list; each state update replaces it rather than editing
     * it, and this is the list the player receives.
     */
    private var songList: MutableList<Song> = mutableListOf()
    private lateinit var listingVM: SongsListingVM
    private var recycleAdapter: ListingAdapter? = null
    private var songListTitle: String = ""
    @Inject
    lateinit var glideInstance: RequestManager
    private lateinit var mContext:Context
    private var currentPlayingSongID:String? = null
    private lateinit var musicPlayerVM: MusicPlayerVM
    private lateinit var playlistsVM: PlaylistsVM
    private lateinit var premiumVM: PremiumVM
    private lateinit var downloadManagerVM: DownloadManagerVM
    private lateinit var popupwindow: PopupWindow

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for building the adapter and the popup in onCreateView.
        mContext = context
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListingBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root
        // All view models come from the activity's provider, so other screens of the same activity
        // share them; a missing activity throws here.
        listingVM = activity?.let {
            ViewModelProvider(it)[SongsListingVM::class.java]
        } ?: throw Exception("Invalid Activity")
        musicPlayerVM = activity?.let {
            ViewModelProvider(it)[MusicPlayerVM::class.java]
        } ?: throw Exception("Invalid Activity")
        playlistsVM = activity?.let {
            ViewModelProvider(it)[PlaylistsVM::class.java]
        } ?: throw Exception("Invalid Activity")
        premiumVM = activity?.let {
            ViewModelProvider(it)[PremiumVM::class.java]
        } ?: throw Exception("Invalid Activity")
        downloadManagerVM = activity?.let {
            ViewModelProvider(it)[DownloadManagerVM::class.java]
        } ?: throw Exception("Invalid Activity")

        subscribeToObserver()

        // songList becomes the adapter's songs; later updates refill that adapter list rather than
        // passing in a new one.
        recycleAdapter = ListingAdapter(mContext, glideInstance, songList, currentPlayingSongID)
        binding.listingSongRecyclerView.apply {
            layoutManager = LinearLayoutManager(binding.listingSongRecyclerView.context)
            adapter = recycleAdapter
        }

        //region SearchView
        binding.listingSearchView.setMaxWidth(Integer.MAX_VALUE);
        binding.listingSearchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Filters on every change of text, and returning true marks the change as handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                if(newText != null) {
                    recycleAdapter?.filter?.filter(newText)
                }
                return true
            }

            // Returning false leaves submit handling to SearchView's default.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

        })
        //endregion
        //region PopupWindow
        popupwindow = PopupWindow(mContext)
        // With a background drawable set, touches outside dismiss the popup, and focusable lets it
        // receive key events such as back.
        popupwindow.isOutsideTouchable = true
        popupwindow.isFocusable = true
        popupwindow.setBackgroundDrawable(root.resources.getDrawable(R.drawable.rounded_dark_rectangle))
        popupwindow.animationStyle = R.animator.fade_in
        //endregion
        return root
    }

    private fun subscribeToObserver() {
        listingVM.state.observe(viewLifecycleOwner) {
            // A state with no list is ignored; a state with a list must also carry a title, since
            // the !! throws otherwise.
            if( it.songList != null) {
                songList = it.songList!!.toMutableList()
                songListTitle = it.songListTitle!!
                binding.listingTextviewListTitle.text = it.songListTitle!!

                // The adapter's list is cleared and refilled in place because the adapter holds it
                // as a val and may be showing it directly through songsFiltered.
                recycleAdapter?.let { adapt ->
                    adapt.songs.clear()
                    adapt.songs.addAll(songList)
                    adapt.notifyDataSetChanged()
                    // The new list is filtered by what the search box still shows.
                    adapt.filter.filter(binding.listingSearchView.query)
                }

                // Called only after a non-null list has been applied.
                listingVM.openPageListing()
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter's listener is nullable, so taps that happen before this point reach no one.
        recycleAdapter?.listener = this

        
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed; from here until onCreateView runs again,
        // reading binding throws.
        _binding = null
    }

    override fun onClickListingSelectSong(song: Song, position: Int) {
        // The adapter's position counts rows of the filtered list, so the song is looked up again
        // by ID in the full list. With A, B and C loaded and only C shown, position is 0 but
        // listIndex is 2. If no ID matches, indexOfFirst gives -1.
        var listIndex:Int = songList.indexOfFirst { it.ID == song.ID }
        musicPlayerVM.launchPlayer(songList, listIndex)
    }

    override fun onClickListingMoreOptions(song: Song) {
        musicPlayerVM.showOptions(song)
    }


}
