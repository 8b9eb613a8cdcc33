/*
 * Shows one onboarding page: an image loaded through an injected Glide RequestManager, a title and
 * a subtitle. The page index comes in through getInstance as a fragment argument. onCreateView
 * inflates the binding, and onViewCreated reads the index and fills the views for pages 0 to 3.
 * Keeping the index in the arguments bundle lets a fragment the system re-creates still show the
 * right page.
 */
package com.zalbera.zalbera.activities.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.RequestManager
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentOnBoardingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnBoardingFragment: Hilt_OnBoardingFragment() {

    /**
     * Set in onCreateView and used in onViewCreated, which the fragment lifecycle always calls
     * after onCreateView.
     */
    private lateinit var binding: FragmentOnBoardingBinding
    /**
     * Hilt fills this in when the fragment attaches, so it is ready by the time onViewCreated
     * loads images.
     */
    @Inject
    lateinit var glideInstance: RequestManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the pager adds the returned view to its container itself.
        binding = FragmentOnBoardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was built without getInstance; an index outside
        // 0 to 3 leaves the layout's own default image and text.
        when(requireArguments().getInt(ARG_POSITION)) {
            0 -> {
                glideInstance.load(R.drawable.cassettes).into(binding.onBoardingImages)
                binding.onBoardingTitle.text = "Révise en écoutant du rap et des vocaux"
                binding.onBoardingSubtitle.text = "Bac, brevet et code de la route"
            }
            1 -> {
                glideInstance.load(R.drawable.headphones).into(binding.onBoardingImages)
                binding.onBoardingTitle.text = "Transforme tes cours en vocaux"
                binding.onBoardingSubtitle.text = "Apprends tes cours avec tes écouteurs"
            }
            2 -> {
                glideInstance.load(R.drawable.cd).into(binding.onBoardingImages)
                binding.onBoardingTitle.text = "Fais tes playlists et apprends partout"
                binding.onBoardingSubtitle.text = "Révise ce que tu veux, n'importe où"
            }
            3 -> {
                glideInstance.load(R.drawable.gift_background).into(binding.onBoardingImages)
                binding.onBoardingTitle.text = "Écoute gratuitement ou profite du premium"
                binding.onBoardingSubtitle.text = "Le mode premium te permet notamment de supprimer les pubs et télécharger toutes les musiques"
            }
        }
    }

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"

        /**
         * Use this factory instead of the constructor so the position is stored in arguments,
         * which are restored when the fragment is re-created.
         */
        fun getInstance(position: Int): OnBoardingFragment {
            val fragment = OnBoardingFragment()
            fragment.arguments = bundleOf(ARG_POSITION to position)

            return fragment
        }

    }

}
