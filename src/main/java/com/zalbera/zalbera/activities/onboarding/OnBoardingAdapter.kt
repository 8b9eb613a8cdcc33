/*
 * Supplies the onboarding ViewPager2 with a fixed number of pages, each a fresh
 * OnBoardingFragment.
 */
package com.zalbera.zalbera.activities.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingAdapter(activity: AppCompatActivity, private val itemsCount: Int): FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return itemsCount
    }

    override fun createFragment(position: Int): Fragment {
        // The page index becomes the fragment argument that selects its content.
        return OnBoardingFragment.getInstance(position)
    }
}
