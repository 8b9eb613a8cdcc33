/*
 * Hosts a two-column grid of playlists whose title and contents come from the activity-scoped
 * SongsListingVM. onAttach stores the context, and onCreateView builds the binding, grid and
 * adapter and starts observing the view model's state. onViewCreated then registers the fragment
 * as the adapter's click listener. Each PlaylistList state replaces the grid's title and list, and
 * a tapped tile goes back to the view model through getList.
 */
package com.zalbera.zalbera.activities.insideapp.ImageGrid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.databinding.FragmentImageGridBinding
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.viewmodels.PlaylistList
import com.zalbera.zalbera.viewmodels.SongsListingVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ImageGridFragment:Hilt_ImageGridFragment(),ImageGridAdapter.onElementClickListener {
    private var _binding: FragmentImageGridBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so use it only after
     * onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    private var adapter: ImageGridAdapter? = null

    @Inject lateinit var glideInstance: RequestManager

    companion object{
        val TAG = "ImageGrid"
    }

    /**
     * Starts empty, so the grid shows nothing until the first PlaylistList state arrives.
     */
    private var playlists = listOf<UserPlaylist>()
    private lateinit var mContext:Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so this is already set when onCreateView passes it to
        // the adapter.
        mContext = context
    }

    private lateinit var gridLayout:GridLayoutManager
    private lateinit var listingVM:SongsListingVM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already created the adapter by this point, so the safe call reaches it
        // and tile taps are routed to onItemClick.
        adapter?.listener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentImageGridBinding.inflate(inflater,container,false)
        val activity = this.activity?:throw Exception("Invalid Activity")
        // Scoping to the activity means every fragment of that activity that asks for
        // SongsListingVM gets the same instance, so state set elsewhere shows up here.
        listingVM = ViewModelProvider(activity)[SongsListingVM::class.java]?:throw Exception("Invalid Activity")
        gridLayout = GridLayoutManager(activity,2)
        binding.imageGridRecycler.layoutManager = gridLayout
        adapter = ImageGridAdapter(mContext,glideInstance,playlists)

        binding.imageGridRecycler.adapter = adapter
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a new observer. Any state other than PlaylistList leaves the grid
        // unchanged.
        listingVM.state.observe(viewLifecycleOwner){ state ->
            when(state){
                is PlaylistList ->{
                    binding.imageGridListTitle.text = state.songListTitle
                    adapter?.elements = state.playlistList as List<UserPlaylist>
                    // The adapter does no diffing, so the whole list must be refreshed after the
                    // swap.
                    adapter?.notifyDataSetChanged()
                }
                else -> {}
            }
        }

        return binding.root
    }

    override fun onItemClick(element: UserPlaylist) {
        // Hands the tapped playlist to the shared view model and does no navigation here.
        listingVM.getList(element)
    }
}
