/*
 * Builds one fully started InsideAppActivity under Robolectric for a test to drive. The
 * constructor runs in a fixed order: it signs a user up, fills in the account, runs the caller's
 * prepare block, resets AppData and loads it through InitialFetchVM, stores the session in the
 * "User" preferences, binds a real MusicService, and only then starts the activity. The remaining
 * methods act on that activity, and each one that touches the UI ends by idling the main looper so
 * that posted work has run before the caller asserts. Direct server calls block with runBlocking.
 */
package com.zalbera.zalbera.activities.insideapp

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalbera.zalbera.R
import com.zalbera.zalbera.TestServer
import com.zalbera.zalbera.await
import com.zalbera.zalbera.freshAppData
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.services.InitialFetchServices
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import com.zalbera.zalbera.services.UserServices
import com.zalbera.zalbera.services.responses.InitialFetchResponse
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.InitialFetchStateLoading
import com.zalbera.zalbera.viewmodels.InitialFetchStateSucceed
import com.zalbera.zalbera.viewmodels.InitialFetchVM
import com.zalbera.zalbera.viewmodels.UserVMLoadingState
import com.zalbera.zalbera.viewmodels.UserViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user signed up on the server stand-in, fetched like LoadingActivity does, and inside
 * InsideAppActivity (the music service bound for real).
 */
class InsideApp(prepare: InsideApp.() -> Unit = {}) {
    val app: Application = RuntimeEnvironment.getApplication()
    // The nanosecond clock gives each instance its own address, so a test that builds two
    // InsideApp objects signs up two separate accounts.
    val mail = "u${System.nanoTime()}@example.com"
    val stamp: String
    // This is a getter, so every access creates a new service from RetroInstance. Prepare blocks
    // use it, and it is safe there because stamp is already set by then.
    val songs get() = RetroInstance.getRetroInstance().create(SongServices::class.java)
    val activity: InsideAppActivity

    init {
        TestServer.use()
        freshAppData()
        val user = UserViewModel()
        user.trySignUp("Ada", "Lovelace", mail, mail)
        // Waits until sign-up leaves its loading state, then takes the session stamp from the
        // state it ended in.
        stamp = user.state.await { it !is UserVMLoadingState }!!.stamp
        val users = RetroInstance.getRetroInstance().create(UserServices::class.java)
        runBlocking {
            users.setPseudo(stamp, "ada${mail.filter { it.isDigit() }}")
            users.setUserOtherInfo(stamp, "Seconde", "Parent", "15") // as the onboarding form does
        }
        // Prepare runs after the account exists but before the initial fetch. Anything it adds on
        // the server is therefore part of what AppData loads below.
        prepare()
        // AppData is global and outlives each test, so its wall position and wall songs are reset
        // here and hold nothing from an earlier instance.
        AppData.destination = app.getExternalFilesDir(null)!!.absolutePath
        AppData.currentWallIndex = 0
        AppData.wallSongs = MutableLiveData()
        val fetch = InitialFetchVM()
        fetch.getSessionData(stamp)
        // The fetch must end in InitialFetchStateSucceed; otherwise the test fails before any
        // activity exists.
        assertTrue(fetch.state.await { it !is InitialFetchStateLoading } is InitialFetchStateSucceed)
        // Waits until the fetch has filled both playlists and songs before the activity is built.
        AppData.playlists.await { it != null }
        AppData.songs.await { it != null }
        // commit writes synchronously, so these values are stored before the activity is built.
        app.getSharedPreferences("User", 0).edit().putString("session", stamp)
            .putString("interest", "Réviser les 3").putString("level", "Autre").putString("statut", "Lycéen").commit()
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        // Without this, a bindService for MusicService would get no connection under Robolectric.
        // With it, such a call receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))
        activity = Robolectric.buildActivity(InsideAppActivity::class.java).setup().get()
        idle()
    }

    /** What the server holds for this user now. */
    fun server(): InitialFetchResponse = runBlocking { RetroInstance.getRetroInstance().create(InitialFetchServices::class.java).initial(stamp) }

    // Runs main-looper tasks that fall due within the next 50 ms of the paused looper's clock.
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Idles the main looper (network answers come back on it) until [done]. */
    fun until(done: () -> Boolean) {
        // The deadline is ten seconds of wall time, not looper time, because answers are produced
        // off the main thread. The short sleep gives them time to arrive between idles.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    fun nav(item: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = item
        idle()
    }

    /** What fl_wrapper shows now. */
    fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_wrapper)!!

    // Searches only the current fragment's view, so ids that belong to the activity or to a sheet
    // are not found here.
    fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    // Looks a dialog up by the tag it was shown with, such as "MusicOptions" or
    // "OptionsPlaylists".
    @Suppress("UNCHECKED_CAST")
    fun <T : DialogFragment> sheet(tag: String): T = activity.supportFragmentManager.findFragmentByTag(tag) as T

    // Returns the instance held by the activity's ViewModelStore, creating it if none exists yet.
    fun <T : ViewModel> vm(type: Class<T>): T = ViewModelProvider(activity)[type]

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** The rows the list shows now. */
    fun RecyclerView.rows(): List<View> = idle().let { (0 until childCount).map { getChildAt(it) } }

    // Throws NoSuchElementException when no shown row has that text.
    fun RecyclerView.row(id: Int, text: String): View = rows().first { it.findViewById<TextView>(id).text == text }

    /** The text each item of the list binds into the view [id]. */
    fun RecyclerView.texts(id: Int): List<String> {
        idle()
        // The adapter's holder type is not known here, so the adapter is cast to the base type in
        // order to call createViewHolder and bindViewHolder.
        @Suppress("UNCHECKED_CAST") val items = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets a new holder bound off screen. This reads items beyond the laid-out
        // rows and leaves the shown rows untouched.
        return (0 until items.itemCount).map { i ->
            items.createViewHolder(this, items.getItemViewType(i)).also { items.bindViewHolder(it, i) }.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /** The next activity started, unwrapped from its chooser. */
    fun started(): Intent {
        // nextStartedActivity takes the intent off the shadow's queue, so successive calls return
        // successive starts.
        val intent = shadowOf(activity).nextStartedActivity
        // A chooser carries the real intent under EXTRA_INTENT. That inner intent is returned so
        // the caller sees the target's action and data.
        return if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent
    }

    /** A finger drags the view leftwards. */
    fun dragLeft(view: View) {
        // All four events share one time t and y 10. x goes 300, 280, 20, 20: down, a short move,
        // a long move left, and up, for a 280-pixel leftward drag.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 280f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        idle()
    }
}
