/*
 * Runs a four-page onboarding pager with a row of four circle markers and a button that opens
 * HomePageActivity. onCreate builds the view binding first, then attaches an OnBoardingAdapter of
 * four pages and registers a page-change callback. Each time a page is selected, the callback
 * repaints the markers through updateCircleMarker, which needs the binding to be set already. The
 * same callback instance is unregistered in onDestroy.
 */
package com.zalbera.zalbera.activities.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.onboarding.hompage.HomePageActivity
import com.zalbera.zalbera.databinding.ActivityOnBoardingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OnBoardingActivity: Hilt_OnBoardingActivity() {

    /**
     * Assigned in onCreate; touching it before that throws, which is why the callback and
     * onDestroy rely on onCreate having run.
     */
    private lateinit var binding: ActivityOnBoardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.onBoardingGetStarted.setOnClickListener {
            // Starts HomePageActivity without calling finish, so pressing back returns to this
            // onboarding screen.
            toSignUPPages()
        }

        // The count 4 must match the cases 0 to 3 handled here and in OnBoardingFragment; a larger
        // count would show pages with no text and leave the markers unchanged.
        binding.onBoardingViewPager.adapter = OnBoardingAdapter(this, 4)
        binding.onBoardingViewPager.registerOnPageChangeCallback(onBoardingPageChangeCallback)
    }

    private fun toSignUPPages() {
        startActivity(Intent(this, HomePageActivity::class.java))
    }

    /**
     * Paints exactly one marker red, the one at the selected index, and the other three grey; a
     * position outside 0 to 3 matches no branch and keeps the previous colours.
     */
    private fun updateCircleMarker(position: Int) {
        when(position) {
            0 -> {
                binding.onBoardingInitialCircle.setImageResource(R.drawable.ic_baseline_red_circle)
                binding.onBoardingMiddleCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingThirdCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingLastCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
            }
            1 -> {
                binding.onBoardingInitialCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingMiddleCircle.setImageResource(R.drawable.ic_baseline_red_circle)
                binding.onBoardingThirdCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingLastCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
            }
            2 -> {
                binding.onBoardingInitialCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingMiddleCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingThirdCircle.setImageResource(R.drawable.ic_baseline_red_circle)
                binding.onBoardingLastCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
            }
            3 -> {
                binding.onBoardingInitialCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingMiddleCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingThirdCircle.setImageResource(R.drawable.ic_baseline_grey_circle)
                binding.onBoardingLastCircle.setImageResource(R.drawable.ic_baseline_red_circle)
            }
        }
    }
    /**
     * Kept as a property rather than an inline lambda, so the same instance can be passed to both
     * register and unregister; it is created with the activity, so it already exists when onCreate
     * registers it.
     */
    private val onBoardingPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateCircleMarker(position)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the pager stops holding a callback that refers
        // back to this activity.
        binding.onBoardingViewPager.unregisterOnPageChangeCallback(onBoardingPageChangeCallback)
        super.onDestroy()
    }
}
