/*
 * Shows a bottom sheet that collects a new playlist name and passes it to the activity-scoped
 * PlaylistsVM. Pressing Done on the keyboard and tapping the validation button both lead to the
 * same length check. The close control clears the field and asks the view model to close the
 * sheet. Listeners use the binding, which exists only between onCreateView and onDestroyView.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.BottomSheetNewPlaylistBinding
import com.zalbera.zalbera.viewmodels.PlaylistsVM

class BottomSheetAddPlaylistFragment: BottomSheetDialogFragment() {

    private var _binding : BottomSheetNewPlaylistBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var playlistVM : PlaylistsVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) : View? {
        _binding = BottomSheetNewPlaylistBinding.inflate(inflater, container, false)

        val root : LinearLayout = binding.root

        // Scoped to the host activity, so this sheet shares one PlaylistsVM instance with the
        // activity; without an activity, view creation throws.
        playlistVM = activity?.let {
            ViewModelProvider(it).get(PlaylistsVM::class.java)
        } ?: throw Exception("Invalid Activity")

        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.playlistBottomSheetNewPlaylistName.editText?.setOnEditorActionListener(TextView.OnEditorActionListener{ _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                // Goes through the button, so the same length check applies.
                binding.bottomSheetValidationBtn.performClick()
                // Returning true consumes the Done action; any other action returns false and is
                // handled normally.
                return@OnEditorActionListener true
            }
            false
        })

        binding.bottomSheetValidationBtn.setOnClickListener {
            val newName = binding.playlistBottomSheetNewPlaylistName.editText?.text.toString()
            // length > 3 means at least four characters: "Rock" (4) is submitted, while "Pop" (3)
            // shows the error.
            if (newName.length > 3) submitNewName(newName)
            else {
                binding.playlistBottomSheetNewPlaylistName.setError("Titre doit avoir min 4 lettres")
            }
        }

        binding.playlistBottomSheetCloseCrox.setOnClickListener {
            binding.playlistBottomSheetNewPlaylistName.editText?.setText("")
            binding.playlistBottomSheetNewPlaylistName.setError("")
            playlistVM.closeNewPlaylistBottomSheet()
            hideKeyboard()
        }
    }

    private fun submitNewName(newPlaylistName : String) {
        // The name is already held in the parameter, so the field can be cleared before the view
        // model is called.
        binding.playlistBottomSheetNewPlaylistName.editText?.setText("")
        binding.playlistBottomSheetNewPlaylistName.setError("")
        playlistVM.tryCreateNewPlaylist(newPlaylistName)
        hideKeyboard()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may live on.
        _binding = null
    }

    private fun hideKeyboard() {
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // toggleSoftInput flips the keyboard's visibility rather than forcing it hidden.
        manager.toggleSoftInput(0, 0)
    }

}
