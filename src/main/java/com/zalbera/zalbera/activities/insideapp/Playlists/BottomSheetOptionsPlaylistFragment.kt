/*
 * Shows one playlist in a bottom sheet and lets the user act on it. In onCreateView it takes the
 * activity-scoped PlaylistsVM and observes its state; an OpenPlaylistOptionsModal or
 * SelectedPlaylist state stores the playlist and refreshes the title, images and song count. The
 * buttons then act on that stored playlist: delete it, share a generated link, play it, rename it
 * through an inline text field, or pick a new image from a filterable grid of song images. Renames
 * and image picks both go through playlistVM.modifyNameOrImage. The dialog is expanded fully when
 * it is shown.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentBottomSheetOptionsPlaylistBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.other.SharableLinkGenerator
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.ClosePlaylistOptionsModal
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.OpenPlaylistOptionsModal
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.PlaylistsVMState
import com.zalbera.zalbera.viewmodels.SelectedPlaylist
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Options sheet for one playlist: play, rename, change image, delete and share. Selections from the
 * image grid come back through onSelectImage.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BottomSheetOptionsPlaylistFragment() :
    Hilt_BottomSheetOptionsPlaylistFragment(),
    PlaylistImageSelectorAdapter.selectImage {

    /**
     * Assigned in onCreateView; the binding getter throws if it is used before that.
     */
    private var _binding:FragmentBottomSheetOptionsPlaylistBinding? = null
    private val binding get() = _binding!!

    /**
     * Hilt injects this when the fragment attaches. It loads the header images and is handed to
     * the image grid adapter.
     */
    @Inject lateinit var glideInstance: RequestManager

    /**
     * Assigned in onCreateView. Every click handler calls it, so they rely on that assignment
     * having happened.
     */
    lateinit var playlistVM: PlaylistsVM

    /**
     * Stays null if modifyImage found no song list. The listener and filter calls use safe calls,
     * so they then do nothing.
     */
    private var imageSelectionAdapter: PlaylistImageSelectorAdapter? = null


    /**
     * Set only by the state observer. Delete, share and play do nothing while it is null.
     */
    private var playlist: UserPlaylist? = null

    /**
     * Kept from onAttach so that modifyImage can build the grid adapter with it.
     */
    private lateinit var mContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so the adapter built in modifyImage already
        // exists when this listener is attached.
        imageSelectionAdapter?.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentBottomSheetOptionsPlaylistBinding.inflate(inflater, container, false)
        val rootView = binding.root

        // Scoping the provider to the activity returns the activity's own PlaylistsVM instance. If
        // there is no activity, the elvis branch below throws.
        val activityPlaylistVM = (activity)?.let { activity ->
            ViewModelProvider(activity).get(PlaylistsVM::class.java)
        }

        (activityPlaylistVM)?.let{
            this@BottomSheetOptionsPlaylistFragment.playlistVM = it
            // Bound to the view lifecycle, so updates stop when the view is destroyed. A state
            // already held by the model is delivered on registration, which fills the sheet at
            // once.
            it.state.observe(viewLifecycleOwner){
                playlistObservableState(it)
            }
        } ?: throw Exception("Invalid Activity")

        // Each of these helpers only wires listeners. modifyImage also builds the image grid.
        renameOptions()

        modifyImage()

        binding.sheetPlaylistOptionsDelete.setOnClickListener {
            playlist?.let { playlist ->
                playlistVM.removeEntirePlaylist(playlist)
            }
        }

        binding.sheetPlaylistOptionsShare.setOnClickListener {
            playlist?.let { playlist ->
                val linkGenerator = SharableLinkGenerator()
                // The generated link comes back through the callback and is handed to the model
                // with the type "playlist".
                linkGenerator.sharePlaylist(playlist.plnID) {
                    playlistVM.shareLink(it, "playlist")
                }
            }
        }

        // Plays the playlist from its first song, looked up in the library as SongsListingVM.getList
        // does; an empty playlist plays nothing.
        binding.sheetPlaylistOptionsPlay.setOnClickListener {
            // mapNotNull drops entries whose song ID is not in the library. For example, 5 entries
            // with one unknown ID give a 4-song queue.
            val songs = playlist?.songsList?.mapNotNull { doc -> AppData.songs.value?.firstOrNull { it.ID == doc.songID } }
            if (!songs.isNullOrEmpty()) {
                ViewModelProvider(requireActivity())[MusicPlayerVM::class.java].launchPlayer(songs, 0)
                // The close request goes through the shared state; playlistObservableState ignores
                // this state, so the sheet does not react to it itself.
                playlistVM.state.value = ClosePlaylistOptionsModal
            }
        }

        setStyle(STYLE_NORMAL, R.style.DialogStyle)

        return rootView
    }

    private fun playlistObservableState(state: PlaylistsVMState){
        // Any other state is ignored, and the last shown playlist stays on screen.
        when(state){
            is OpenPlaylistOptionsModal -> {
                playlist = state.playlist
                setPlaylist()
            }
            is SelectedPlaylist -> {
                playlist = state.playlist
                setPlaylist()
            }
        }
    }


    private fun setPlaylist(){
        playlist?.let { playlist ->
            binding.sheetPlaylistTitle.text = playlist.name
            // A null image URL falls back to the note drawable. The same request is loaded into
            // both the preview and the background view.
            glideInstance
                .load(playlist.playlistImageUrl ?: R.drawable.note)
                .transform(
                    CenterCrop(),
                    RoundedCorners(20)
                )
                .placeholder(R.drawable.note)
                .into(binding.sheetPlaylistImagePreview)

            glideInstance
                .load(playlist.playlistImageUrl ?: R.drawable.note)
                .transform(
                    CenterCrop(),
                    RoundedCorners(20)
                )
                .placeholder(R.drawable.note)
                .into(binding.sheetPlaylistImageBackground)

            // A null song list counts as 0, so 12 songs show "12 titres".
            binding.sheetPlaylistNbdSongs.text = "${playlist.songsList?.size ?: 0} titres"

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet once it is shown instead of leaving it at its collapsed height.
        dialog.setOnShowListener {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Returns to the rename button and empties the field, so the next rename starts blank.
     */
    private fun dismissRenaming(){
        binding.sheetPlaylistOptionsRename.visibility = View.VISIBLE
        binding.sheetPlaylistOptionsRenameWrapper.visibility = View.GONE
        binding.sheetPlaylistOptionsRenameText.error = ""
        binding.sheetPlaylistOptionsRenameText.editText?.setText("")
        binding.sheetPlaylistOptionsRenameText.clearFocus()

        hideKeyboard()
    }

    private fun renameOptions(){
        binding.sheetPlaylistOptionsRename.setOnClickListener {
            binding.sheetPlaylistOptionsRename.visibility = View.GONE
            binding.sheetPlaylistOptionsRenameWrapper.visibility = View.VISIBLE
        }

        binding.sheetPlaylistOptionsCancelRename.setOnClickListener {
            dismissRenaming()
        }

        // Only the Done key submits. Returning false for other actions leaves them to the default
        // handling.
        binding.sheetPlaylistOptionsRenameText.editText?.setOnEditorActionListener{ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                submitNewName()

                true
            } else {
                false
            }
        }

        binding.sheetPlaylistOptionsValidationRename.setOnClickListener {
            submitNewName()
        }
    }

    private fun submitNewName(){
        val newPlaylistName = binding.sheetPlaylistOptionsRenameText.editText?.text.toString()
        // Names shorter than 4 characters are rejected and the wrapper stays open, e.g. "abc" shows
        // the error and "abcd" is sent.
        if (newPlaylistName.length < 4) {
            binding.sheetPlaylistOptionsRenameText.error =
                "Titre doit avoir min 4 lettres"
        } else {
            // Passes the new name together with a null image argument.
            playlistVM.modifyNameOrImage(
                playlist,
                newPlaylistName,
                null
            )

            dismissRenaming()
        }

        // Runs on both branches, so the keyboard also closes when the error is shown.
        hideKeyboard()
    }

    private fun modifyImage(){
        // Swaps the options list and preview for the image picker; the return button below
        // reverses exactly these three visibilities.
        binding.sheetPlaylistOptionsChangeImage.setOnClickListener {
            binding.sheetPlaylistOptionsListWrapper.visibility = View.GONE
            binding.sheetPlaylistImagePreview.visibility = View.GONE
            binding.sheetPlaylistImageModificationWrapper.visibility = View.VISIBLE
        }

        binding.sheetPlaylistImageReturn.setOnClickListener {
            binding.sheetPlaylistOptionsListWrapper.visibility = View.VISIBLE
            binding.sheetPlaylistImagePreview.visibility = View.VISIBLE
            binding.sheetPlaylistImageModificationWrapper.visibility = View.GONE
        }

        // With HORIZONTAL orientation, a span count of 2 lays out two rows that scroll sideways.
        binding.sheetPlaylistImageGrid.layoutManager = GridLayoutManager(activity as Context, 2, GridLayoutManager.HORIZONTAL, false)

        // Only songs with an image URL are offered. If AppData.songs holds no value, no grid is
        // offered.
        val images = AppData.songs.value?.filter { it.imageUrl != null }

        images?.let {
            imageSelectionAdapter = PlaylistImageSelectorAdapter(
                mContext,
                glideInstance,
                it
            )
            binding.sheetPlaylistImageGrid.adapter = imageSelectionAdapter
        }

        //search songs
        binding.sheetPlaylistImageFilter.maxWidth = Integer.MAX_VALUE
        // Each text change is passed to the adapter's Filter, which narrows the grid as the user
        // types. Submitting only hides the keyboard, and returning false leaves the search view's
        // default submit handling in place.
        binding.sheetPlaylistImageFilter.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    imageSelectionAdapter?.filter?.filter(it)
                }

                return true
            }
        })
    }

    /**
     * Called by the grid adapter when a song image is picked. It sends that song's image URL with
     * a null name and leaves the picker open.
     */
    override fun onSelectImage(song: Song) {
        playlistVM.modifyNameOrImage(
            playlist,
            null,
            song.imageUrl
        )
    }

    /**
     * Uses the root view's window token. requireContext throws if the fragment is detached.
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
