/*
 * Drives the user's profile screen: counters for playlists, listenings and records, an editable
 * pseudo drawn with a gradient, and an avatar picture. onCreateView gets the activity-scoped view
 * models, then attaches observers and tap listeners, then fills the pseudo and avatar. Taps on
 * settings, playlists, records and share only forward to view models. The avatar lives in
 * "images/avatar.jpeg" under the app's external files directory: the picker callback writes it and
 * setAvatarImage reads it back. Pseudo edits are checked for length here, and the outcome comes
 * back through settingsVM.state, which swaps the edit wrapper back to the label.
 */
package com.zalbera.zalbera.activities.insideapp.Profil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentProfilBinding
import com.zalbera.zalbera.other.SharableLinkGenerator
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.SettingProfilPseudo
import com.zalbera.zalbera.viewmodels.SettingsVM
import com.zalbera.zalbera.viewmodels.SongsListingVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ProfilFragment : Hilt_ProfilFragment() {

    lateinit var playlistVM : PlaylistsVM
    private lateinit var settingsVM : SettingsVM
    private lateinit var listingVM : SongsListingVM
    @Inject lateinit var  glideInstance : RequestManager
    private var _binding : FragmentProfilBinding?= null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach, so it is ready before onCreateView and the picker callback use it to find
     * the external files directory.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentProfilBinding.inflate(inflater, container, false)
        val view = binding.root

        // These ViewModels come from activity's store, so their state is shared beyond
        // this fragment; if activity is null, the view cannot be created.
        playlistVM = activity?.let { ViewModelProvider(it).get(PlaylistsVM::class.java) }
            ?: throw Exception("Invalid Activity")

        settingsVM = activity?.let { ViewModelProvider(it).get(SettingsVM::class.java) }
            ?: throw Exception("Invalid Activity")

        listingVM = activity?.let { ViewModelProvider(it).get(SongsListingVM::class.java) }
            ?: throw Exception("Invalid Activity")

        // Observers are bound to viewLifecycleOwner, so they stop with the view and deliver the
        // current values once it starts.
        subscribe()

        tapListeners()
        updatePseudo()
        setAvatarImage()
        // Once laid out, so that the gradient spans the pseudo's size
        binding.profilPseudo.doOnLayout {
            binding.profilPseudo.paint.shader = LinearGradient(0f, 0f, binding.profilPseudo.width.toFloat(), binding.profilPseudo.height.toFloat(), Color.parseColor("#E91E63"), Color.parseColor("#791E89"), Shader.TileMode.CLAMP)
        }
        return view
    }

    private fun tapListeners() {

        binding.profilSettings.setOnClickListener{
            settingsVM.toSettings()
        }

        binding.profilPlaylists.setOnClickListener{
            listingVM.allPlaylist()
        }

        binding.profilRecord.setOnClickListener {
            settingsVM.toRecordList()
        }

        binding.profilShare.setOnClickListener {
            val generator = SharableLinkGenerator()

            // The link handed to this callback goes to playlistVM with an empty second argument.
            generator.simpleShare {
                playlistVM.shareLink(it, "")
            }
        }

        // Picked image is stored as the avatar in the app's external files
        val launcher = registerForActivityResult(ActivityResultContracts.GetContent()){imageUril->
            val path = mContext.getExternalFilesDir(null)?.absolutePath
            val imagesFolder = java.io.File(path, "images")
            if(!imagesFolder.exists()) imagesFolder.mkdirs()

            // Same path setAvatarImage reads, so each pick overwrites the single avatar.
            val file = java.io.File(imagesFolder ,"avatar.jpeg")

            imageUril?.let { uri->
                try{
                    // Read before the avatar file is opened, which empties it
                    val bitmap :Bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, uri)
                    val stream = java.io.FileOutputStream(file)
                    stream.use {
                        // JPEG quality 50 on the 0–100 scale; use closes the stream even if
                        // compress throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                        stream.flush()
                    }
                    // Reloads from the file just written; setAvatarImage skips Glide's caches, so
                    // the new picture shows despite the unchanged path.
                    setAvatarImage()


                }catch (e:Exception){
                    // Any read or write failure is only logged, and the previous avatar stays on
                    // screen.
                    Timber.d(e)
                }
            }
        }

        binding.profilImage.setOnClickListener {
            launcher.launch("image/*")
        }


        binding.profilPseudo.setOnClickListener {
            binding.profilEditPseudoWrapper.visibility = View.VISIBLE
            binding.profilPseudo.visibility = View.GONE
        }

        binding.profilPseudoCancel.setOnClickListener {
            binding.profilEditPseudoWrapper.visibility = View.GONE
            binding.profilPseudo.visibility = View.VISIBLE
        }

        binding.profilPseudoValidation.setOnClickListener {
            val text = binding.profilPseudoTextedit.editText?.text.toString()

            // Under 3 characters, e.g. "ab", only marks the field with an error; "abc" is sent,
            // and the result arrives as SettingProfilPseudo in subscribe.
            if (text.length < 3) binding.profilPseudoTextedit.error ="Pseudo trop court"
            else settingsVM.setUserPseudo(text)
        }
    }

    private fun subscribe(){
        AppData.playlists.observe(viewLifecycleOwner){
            binding.profilNbdPlaylists.text = it.size.toString()
        }

        AppData.musicListened.observe(viewLifecycleOwner) {
            // Sums the per-entry counts, e.g. entries with 3 and 5 listenings show 8.
            var nbdOfListening = 0;
            it.forEach { musicListened ->
                nbdOfListening += musicListened.nbdOfListening
            }

            binding.profilNbdListenings.text = nbdOfListening.toString()
        }


        AppData.songs.observe( viewLifecycleOwner){ songs ->
            if(songs.isNotEmpty())
                // Counts only songs whose type is "record"; an empty list skips filtering and
                // shows "0".
                binding.profilNbdRecords.text = songs.filter { song -> song.type == "record" }.size.toString()
            else binding.profilNbdRecords.text = "0"
        }

        settingsVM.state.observe(viewLifecycleOwner){
            when(it){
                is SettingProfilPseudo ->{
                    // Written as == true, so both false and null leave the edit wrapper open.
                    if(it.success == true){
                        binding.profilEditPseudoWrapper.visibility = View.GONE
                        binding.profilPseudo.visibility = View.VISIBLE
                        updatePseudo()
                        // Uses the fragment's root view for its window token.
                        this.view?.let { view -> hideKeyboard(view) }
                    }
                    // Any message is shown on the field whether or not the update succeeded.
                    it.message?.let{ message ->
                        binding.profilPseudoTextedit.error = message
                    }

                }
            }
        }
    }

    private fun setAvatarImage(){
        val path = mContext.getExternalFilesDir(null)?.absolutePath
        val imagesFolder = java.io.File(path, "images")
        if(!imagesFolder.exists()) imagesFolder.mkdirs()


        val avatarFile = java.io.File(imagesFolder ,"avatar.jpeg")
        if(avatarFile.exists()){
            // Memory and disk caching are both off so each call reads the file afresh; when no
            // avatar exists the view keeps its layout image.
            glideInstance.load(avatarFile.path).apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .placeholder(R.drawable.note)
                .into(binding.profilUserImage)
        }

    }

    private fun updatePseudo(){
        // A null pseudo leaves the label and hint as the layout set them.
        if(AppData.userInfo?.pseudo != null) {
            binding.profilPseudo.text = AppData.userInfo?.pseudo
            binding.profilPseudoTextedit.hint = AppData.userInfo?.pseudo
        }
    }

    fun hideKeyboard(view: View){
        val imm =view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hide the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object{
        val TAG = "Profil"
    }
}
