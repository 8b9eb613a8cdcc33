/*
 * Feeds a grid with a list of strings: position i shows items[i], its id is i itself, and getView
 * writes that string into one item layout.
 */
package com.zalbera.zalbera.activities.onboarding.boardingform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalbera.zalbera.databinding.ItemOnboardingformGridBinding

/**
 * One grid of the onboarding form: each choice is shown in its own box.
 */
class OnBoardingFormAdapter(private val context: Context, private val items: List<String>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view passed in is rebound rather than inflated again; new ones are inflated
        // unattached, because the grid adds them itself.
        val binding = convertView?.let { ItemOnboardingformGridBinding.bind(it) }
            ?: ItemOnboardingformGridBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.onBoardingItemText.text = items[position]
        return binding.root
    }
}
