/*
 * Checks that the app's injection reaches its entry points: the test application must be App,
 * OnBoardingActivity's OnBoardingFragments must share one glideInstance, and a created
 * MusicService must have its injected fields set.
 */
package com.zalbera.zalbera.di

import com.zalbera.zalbera.App
import com.zalbera.zalbera.activities.onboarding.OnBoardingActivity
import com.zalbera.zalbera.activities.onboarding.OnBoardingFragment
import com.zalbera.zalbera.musicPlayer.MusicService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InjectionTest {

    @Test
    fun entryPointsGetTheirFieldsFromTheComponent() {
        assertTrue(RuntimeEnvironment.getApplication() is App)

        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<OnBoardingFragment>()
        // Without at least one fragment, the sameness check below would pass vacuously.
        assertTrue(fragments.isNotEmpty())
        // One RequestManager for the whole app: AppModule's binding is a singleton.
        fragments.forEach { assertSame(fragments[0].glideInstance, it.glideInstance) }

        // Only create() is run, so the fields must be set by the time onCreate returns.
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        assertNotNull(service.defaultDataSource)
        assertNotNull(service.dataSourceFactoryHTTP)
        assertNotNull(service.mAttrs)
        assertNotNull(service.musicSource)
        assertNotNull(service.mExoPlayer)
    }
}
