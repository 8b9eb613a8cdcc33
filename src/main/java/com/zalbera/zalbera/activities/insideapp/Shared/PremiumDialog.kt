/*
 * Full-screen dialog that offers a premium subscription and passes its two button taps to a
 * PremiumVM. The PremiumVM is scoped to the host activity, so whatever reacts to closing or
 * checkout lives there and not in this fragment. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.zalbera.zalbera.activities.insideapp.Shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.zalbera.zalbera.databinding.FragmentBottomPremiumSheetBinding
import com.zalbera.zalbera.viewmodels.PremiumVM

class PremiumDialog: DialogFragment() {

    private var _binding: FragmentBottomPremiumSheetBinding? = null
    /**
     * Non-null accessor for the binding. It throws if used before onCreateView or after
     * onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var premiumVM: PremiumVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the borderless full-screen style is in place when the
        // dialog is built.
        setStyle(
            STYLE_NO_FRAME,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentBottomPremiumSheetBinding.inflate(inflater, container, false)
        val view = binding.root
        val lifecycleActivity = this.activity
        if (lifecycleActivity != null) {
            // Gets the PremiumVM owned by the activity, not the fragment, so the dialog shares one
            // instance with the activity and its other fragments.
            premiumVM = ViewModelProvider(lifecycleActivity).get(PremiumVM::class.java)
        } else throw Exception("Invalid Activity")

        binding.premiumDialogClose.setOnClickListener {
            // The close button does not dismiss the dialog itself; it only tells the view model.
            premiumVM.closePremiumSheet()
        }

        binding.premiumDialogSubscribeButton.setOnClickListener {
            premiumVM.openStripeCheckOut()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog's views are not held after they are destroyed.
        _binding = null
    }

}
