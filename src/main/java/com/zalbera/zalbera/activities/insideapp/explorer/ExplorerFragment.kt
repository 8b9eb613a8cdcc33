/*
 * Shows three grids of levels, subjects and CDLR subjects taken from AppData, along with a search
 * box. A grid click or a submitted search becomes a filtered song list that is handed to the
 * activity-scoped SongsListingVM through openList. onAttach stores the context and onCreateView
 * builds the binding, adapters and view model. onViewCreated then wires the adapters' click
 * listener and the search handler, so the code relies on the fragment lifecycle calling these in
 * that order.
 */
package com.zalbera.zalbera.activities.insideapp.explorer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.databinding.FragmentExplorerBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.SongsListingVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ExplorerFragment: Hilt_ExplorerFragment(), ExplorerAdapter.onItemClickListener {
    companion object {
        val TAG = "Explorer"
    }

    private lateinit var mContext: Context
    @Inject
    lateinit var glideInstance: RequestManager

    private lateinit var listingVM: SongsListingVM

    private var adapterLevel: ExplorerAdapter? = null
    private var adapterSubject: ExplorerAdapter? = null
    private var adapterCDLR: ExplorerAdapter? = null

    private var _binding: FragmentExplorerBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters already exist here because onCreateView runs first; without these three
        // assignments, grid clicks do nothing.
        adapterLevel?.listener = this
        adapterSubject?.listener = this
        adapterCDLR?.listener = this
        // A search opens the listing of the songs whose title, subject or level holds the query.
        binding.explorerSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves text changes to the SearchView's default handling, so a
            // search runs only on submit.
            override fun onQueryTextChange(newText: String?) = false

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is reported as not handled. Matching ignores case, and a blank
                // query trims to an empty string, which every field contains, so every song is
                // listed. If songs have not loaded, an empty list is opened.
                val q = query?.trim() ?: return false
                val found = AppData.songs.value?.filter { listOf(it.title, it.subject, it.level).any { f -> f.contains(q, true) } }
                listingVM.openList(q, found ?: listOf())
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExplorerBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Get Data
        val levels = AppData.allLevels()
        val subjects = AppData.allSubjects()
        val cdlrSubject = AppData.allCDRLSubject()

        activity?.let {
            // Scoped to the activity, so anything asking the same activity for SongsListingVM gets
            // this instance.
            listingVM = ViewModelProvider(it).get(SongsListingVM::class.java) ?: throw Exception("Invalid Activity")

            adapterLevel = ExplorerAdapter(mContext, "level", levels)
            adapterSubject = ExplorerAdapter(mContext, "subject", subjects)
            adapterCDLR = ExplorerAdapter(mContext, "CDLR", cdlrSubject)

            binding.explorerGridLevel.adapter = adapterLevel
            binding.explorerGridSubject.adapter = adapterSubject
            binding.explorerGridCdlr.adapter = adapterCDLR
        }
            ?: throw Exception("Invalid Activity")

        return root
    }

    override fun onItemClick(section: String, selection: String) {
        // Nothing opens while AppData.songs holds no value.
        AppData.songs.value?.let { songs ->
            val songFiltered: MutableList<Song> = mutableListOf()

            // These section strings must match the ones given to the adapters in onCreateView.
            // CDLR needs both level "CDLR" and the chosen subject. An unmatched section opens an
            // empty list titled with the selection.
            when (section) {
                "level" -> {songFiltered.addAll(songs.filter { it.level == selection })}
                "subject"-> {songFiltered.addAll(songs.filter { it.subject == selection })}
                "CDLR"   -> {songFiltered.addAll(songs.filter { it.level == "CDLR" &&
                        it.subject == selection })}
            }

            listingVM.openList(selection, songFiltered)
        }

    }
}
