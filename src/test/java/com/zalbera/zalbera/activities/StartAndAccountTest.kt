/*
 * Drives the real activities through Robolectric against StandInServer, one flow per test. The
 * flows cover launch and onboarding pages, sign-up, sign-in, password reset, Google sign-in, the
 * onboarding form, restoring a stored or cached session, shared song and playlist links, the
 * absence reminder and back navigation. Each test begins with TestServer's URL and reset AppData.
 * The helpers open activities from the intents the app starts and queue their teardown in closing;
 * close runs that teardown and then points RetroInstance back at the server, since one test moves
 * BaseURL elsewhere.
 */
package com.zalbera.zalbera.activities

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import com.zalbera.zalbera.App
import com.zalbera.zalbera.R
import com.zalbera.zalbera.TestServer
import com.zalbera.zalbera.activities.insideapp.InsideAppActivity
import com.zalbera.zalbera.activities.loading.LoadingActivity
import com.zalbera.zalbera.activities.onboarding.OnBoardingActivity
import com.zalbera.zalbera.activities.onboarding.boardingform.OnBoardingFormActivity
import com.zalbera.zalbera.activities.onboarding.forgotpassword.ForgotPasswordActivity
import com.zalbera.zalbera.activities.onboarding.hompage.HomePageActivity
import com.zalbera.zalbera.activities.onboarding.login.LoginActivity
import com.zalbera.zalbera.activities.onboarding.signup.SignUpActivity
import com.zalbera.zalbera.appservices.CheckRecentRun
import com.zalbera.zalbera.await
import com.zalbera.zalbera.freshAppData
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.other.SharableLinkGenerator
import com.zalbera.zalbera.services.InitialFetchServices
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.UserVMLoadingState
import com.zalbera.zalbera.viewmodels.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the launcher to the inside of the app, screen by screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartAndAccountTest {
    /**
     * A getter, so each use reads the current test's application rather than one captured when the
     * class was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The same "User" preferences that the activities and CheckRecentRun read and write.
     */
    private val prefs get() = app.getSharedPreferences("User", Context.MODE_PRIVATE)

    @Before
    fun coldStart() {
        // Points RetroInstance at the shared server before anything in the test can call it.
        TestServer.use()
        freshAppData()
    }

    /**
     * Teardown steps queued by open and inside, run in the order they were added once the test
     * ends.
     */
    private val closing = mutableListOf<() -> Unit>()

    @After
    fun close() {
        // Destroys what the test opened. inside queues its activity before its service, so the
        // activity is destroyed first.
        closing.forEach { it() }
        // Restores the server URL, which the cached-session test replaces with an address that
        // cannot be reached.
        TestServer.use()
    }

    /**
     * Idles the main looper until done holds, retrying every 10 ms for up to ten seconds. Unlike
     * await it does not move the clock; with done always true it idles just once.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(10)
        }
    }

    /** The next activity the app starts, checked to be [expected]. */
    private fun next(expected: Class<*>): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the start it returns, so each call sees the next one;
        // started is kept outside the lambda so it can be returned.
        waitFor("start of ${expected.simpleName}") { started = shadowOf(app).nextStartedActivity; started != null }
        // Compared by class name, so a start of any other activity fails the test here.
        assertEquals(expected.name, started!!.component?.className)
        return started!!
    }

    /** The activity the intent names, set up; it is closed after the test. */
    @Suppress("UNCHECKED_CAST")
    private fun <A : Activity> open(intent: Intent): A {
        // setup() takes the activity through create, start, resume and visible, as a launch would.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()
        // Teardown is queued at once, so a later failing assertion still destroys the activity.
        closing += { controller.pause().stop().destroy() }
        return controller.get()
    }

    private inline fun <reified A : Activity> open(): A = open(Intent(app, A::class.java))

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<TextInputLayout>(id).editText!!.setText(text)
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * The default mail embeds System.nanoTime(), so each call creates a new account on the server
     * that the whole run shares.
     */
    private fun newUser(mail: String = "u${System.nanoTime()}@example.com"): String {
        val vm = UserViewModel()
        vm.trySignUp("Ada", "Lovelace", mail, mail)
        // Waits for the first state that is neither null nor loading, and returns its stamp, the
        // session the tests then store in preferences.
        return vm.state.await { it != null && it !is UserVMLoadingState }!!.stamp
    }

    /**
     * Stores what a device holds after sign-in and a filled form, so LoadingActivity goes straight
     * to InsideAppActivity.
     */
    private fun storedProfile(stamp: String) = prefs.edit().putString("session", stamp)
        .putString("interest", "Réviser le bac").putString("level", "Terminale").putString("statut", "Lycéen")
        .putBoolean("isOnboardingFormFilled", true).commit()

    /** InsideAppActivity with the music service bound, as the app joins them. */
    private fun inside(intent: Intent): InsideAppActivity {
        val service = Robolectric.buildService(MusicService::class.java).create()
        // The service is created and its binder registered before the activity opens, so the
        // activity's bind reaches it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.get().onBind(null))
        return open<InsideAppActivity>(intent).also { closing += { service.destroy() } }
    }

    /**
     * An ACTION_VIEW start of LoadingActivity carrying the link, as when a link is opened on a
     * device.
     */
    private fun startWith(link: Uri): Intent =
        Intent(app, LoadingActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link)

    private fun sharedLink(share: (SharableLinkGenerator, (Uri) -> Unit) -> Unit): Uri {
        var link: Uri? = null
        // The generator answers through the callback, possibly later, so the looper is idled until
        // the link arrives.
        share(SharableLinkGenerator()) { link = it }
        waitFor("shared link") { link != null }
        return link!!
    }

    @Test
    fun firstStartReachesOnboarding() {
        // The key is already stored before any activity opens, and its Base64 text decodes to
        // exactly the bytes of AppData's key.
        val key = prefs.getString("key", null)!!
        assertArrayEquals(Base64.decode(key, Base64.DEFAULT), AppData.songEncryptionKey!!.encoded)

        // LauchScreenActivity leads to LoadingActivity, which sends a device with no session to
        // OnBoardingActivity.
        open<LauchScreenActivity>()
        open<LoadingActivity>(next(LoadingActivity::class.java))
        next(OnBoardingActivity::class.java)
        // Loading counts this launch, turns reminders on, and stamps lastRun within the last
        // minute.
        assertEquals(1, prefs.getInt("appLaunch", 0))
        assertTrue(prefs.getBoolean("enable", false))
        assertTrue(System.currentTimeMillis() - prefs.getLong("lastRun", 0) < 60_000)
        // CheckRecentRun got the broadcast: it checks again later, and has nothing to remind yet.
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        // The next start reuses the stored key.
        AppData.songEncryptionKey = null
        (app as App).onCreate()
        // Running App.onCreate again with the in-memory key cleared leaves the stored text
        // unchanged and loads the same bytes.
        assertEquals(key, prefs.getString("key", null))
        assertArrayEquals(Base64.decode(key, Base64.DEFAULT), AppData.songEncryptionKey!!.encoded)
    }

    @Test
    fun onboardingPagesMoveTheMarkerAndLeadToTheHomePage() {
        val onBoarding = open<OnBoardingActivity>()
        val pager = onBoarding.findViewById<ViewPager2>(R.id.on_boarding_view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        val markers = listOf(R.id.on_boarding_initial_circle, R.id.on_boarding_middle_circle,
            R.id.on_boarding_third_circle, R.id.on_boarding_last_circle).map { onBoarding.findViewById<ImageView>(it) }
        // Four pages with one marker each; visiting 1, 2, 3 and then back to 0 checks that exactly
        // the current page's marker is red.
        for (page in listOf(1, 2, 3, 0)) {
            pager.setCurrentItem(page, false)
            // done is always true, so this only idles the looper once, letting the page change
            // settle.
            waitFor("page $page") { true }
            val expected = List(4) { if (it == page) R.drawable.ic_baseline_red_circle else R.drawable.ic_baseline_grey_circle }
            // createdFromResId tells which drawable resource each marker was last set from.
            assertEquals("page $page", expected, markers.map { shadowOf(it.drawable).createdFromResId })
        }
        click(onBoarding, R.id.on_boarding_getStarted)
        val home = open<HomePageActivity>(next(HomePageActivity::class.java))

        // The terms link starts a VIEW intent with a web address, leaving the app.
        click(home, R.id.home_to_cgv)
        var started: Intent? = null
        waitFor("CGV link") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("https://www.app.example/cgv", started!!.dataString)
        // Both buttons are clicked on the same home activity, and next consumes each start in
        // turn.
        click(home, R.id.home_signup_mail_button)
        next(SignUpActivity::class.java)
        click(home, R.id.home_signin_button)
        next(LoginActivity::class.java)
    }

    @Test
    fun signUpNeedsMatchingMailsThenTheMailedPasswordSignsIn() {
        val mail = "s${System.nanoTime()}@example.com"
        val signUp = open<SignUpActivity>()
        type(signUp, R.id.signup_editText_firstName, "Ada")
        type(signUp, R.id.signup_editText_lastName, "Lovelace")
        type(signUp, R.id.signup_editText_email1, mail)
        // An extra leading character makes the second mail differ, so the form shows the mismatch
        // error.
        type(signUp, R.id.signup_editText_email2, "x$mail")
        click(signUp, R.id.signup_validation_button)
        assertEquals("Les adresses emails ne sont pas identiques", text(signUp, R.id.signup_error_textView))

        // With only a leading space added the mails count as identical, so the form compares them
        // after trimming.
        type(signUp, R.id.signup_editText_email2, " $mail")
        click(signUp, R.id.signup_validation_button)
        val login = open<LoginActivity>(next(LoginActivity::class.java))
        // Sign-up stores no session; the user still has to sign in with the mailed password.
        assertEquals(null, prefs.getString("session", null))

        type(login, R.id.login_editText_mail, mail)
        // mailedPassword takes the last word of the last mail sent to this address.
        type(login, R.id.login_editText_password, TestServer.mailedPassword(mail))
        click(login, R.id.login_validation_button)
        open<LoadingActivity>(next(LoadingActivity::class.java))
        next(OnBoardingFormActivity::class.java) // a new account: its profile is still to fill
        assertEquals(mail, AppData.userInfo!!.mail)
        // The session returned by the server is both held in AppData and stored in preferences.
        assertEquals(AppData.session, prefs.getString("session", null))
    }

    @Test
    fun signInIsRefusedWithTheServersMessageThenAccepted() {
        val mail = "l${System.nanoTime()}@example.com"
        // The account is created through UserViewModel, so it exists and its password has been
        // mailed before the form is used.
        val stamp = newUser(mail)
        val login = open<LoginActivity>()
        type(login, R.id.login_editText_mail, mail)
        type(login, R.id.login_editText_password, "wrong-password")
        click(login, R.id.login_validation_button)
        // The refusal arrives asynchronously, and the message shown is the server's text as is.
        waitFor("refusal") { text(login, R.id.login_flahsMessage_text).isNotEmpty() }
        assertEquals("Mot de passe incorrect", text(login, R.id.login_flahsMessage_text))
        // The validate button stays visible after a refusal, so the user can try again.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_validation_button).visibility)
        assertEquals(null, prefs.getString("session", null))

        type(login, R.id.login_editText_password, TestServer.mailedPassword(mail))
        click(login, R.id.login_validation_button)
        next(LoadingActivity::class.java)
        assertEquals(stamp, prefs.getString("session", null))
    }

    @Test
    fun forgotPasswordMailsANewPassword() {
        val mail = "f${System.nanoTime()}@example.com"
        newUser(mail)
        // The first password is kept to check that the reset mails a different one.
        val old = TestServer.mailedPassword(mail)
        val login = open<LoginActivity>()
        click(login, R.id.login_forgotPassword_button)
        val forgot = open<ForgotPasswordActivity>(next(ForgotPasswordActivity::class.java))

        // An address with no account is refused with the server's message before the real address
        // is tried.
        type(forgot, R.id.fgpw_editText_mail, "nobody-$mail")
        click(forgot, R.id.fgpw_validation_button)
        waitFor("refusal") { text(forgot, R.id.forgotpw_flahsMessage_text).isNotEmpty() }
        assertEquals("Aucun compte avec cette adresse mail", text(forgot, R.id.forgotpw_flahsMessage_text))

        type(forgot, R.id.fgpw_editText_mail, mail)
        click(forgot, R.id.fgpw_validation_button)
        waitFor("answer") { text(forgot, R.id.forgotpw_flahsMessage_text).isNotEmpty() }
        assertEquals("Un nouveau mot de passe t'a été envoyé par mail", text(forgot, R.id.forgotpw_flahsMessage_text))
        assertNotEquals(old, TestServer.mailedPassword(mail))
    }

    @Test
    fun googleSignInSignsUpSociallyAndStoresTheSession() {
        val mail = "g${System.nanoTime()}@example.com"
        val home = open<HomePageActivity>()
        click(home, R.id.home_signup_gmail_button)
        // The sign-in chooser is started for result; its result is fed back by hand with the mail
        // and display name a chooser returns.
        val chooser = shadowOf(home).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, chooser.intent.action)
        // Consumed so that next() below sees LoadingActivity rather than the chooser.
        shadowOf(app).nextStartedActivity // the same start, as a plain one
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().putExtra("email", mail).putExtra("displayName", "Ada Lovelace"))

        open<LoadingActivity>(next(LoadingActivity::class.java))
        next(OnBoardingFormActivity::class.java) // a new account: its profile is still to fill
        assertEquals(mail, AppData.userInfo!!.mail)
        assertTrue(TestServer.server.outbox().none { it.to == mail }) // social: no password mailed
    }

    @Test
    fun onboardingFormSavesTheChoicesThenEntersTheApp() {
        val stamp = newUser()
        // Only a session is stored, with no profile, so LoadingActivity sends the user to the
        // form.
        prefs.edit().putString("session", stamp).commit()
        open<LoadingActivity>()
        val form = open<OnBoardingFormActivity>(next(OnBoardingFormActivity::class.java))

        click(form, R.id.on_boarding_age_picker_validation) // the age shown first: 11
        // Clicks the grid item at position directly, as a tap on that box would; no view or id is
        // needed.
        fun choose(grid: Int, position: Int) = form.findViewById<GridView>(grid).performItemClick(null, position, 0)
        // Positions index each grid's list from 0: gender 0 is stored as "Female", level 1 as
        // "Terminale", statut 0 as "Lycéen" and interest 2 as "Réviser le bac".
        choose(R.id.on_boarding_gender_grid, 0)
        choose(R.id.on_boarding_level_grid, 1)
        choose(R.id.on_boarding_statut_grid, 0)
        choose(R.id.on_boarding_interest_grid, 2)
        // The premium line appears once the last choice is made.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.on_borading_premium_line).visibility)
        assertEquals("Réviser le bac", form.findViewById<GridView>(R.id.on_boarding_interest_grid).adapter.getItem(2))
        click(form, R.id.on_boarding_form_continue_free)

        next(InsideAppActivity::class.java)
        // Choices are stored as the strings shown, the age as "11", and the form is marked as
        // filled.
        assertEquals(listOf("Female", "Terminale", "Lycéen", "11", "Réviser le bac", "true"),
            listOf("gender", "level", "statut", "age", "interest").map { prefs.getString(it, null) } +
                prefs.getBoolean("isOnboardingFormFilled", false).toString())
        val initial = RetroInstance.getRetroInstance().create(InitialFetchServices::class.java)
        // The profile reaches the server without the screen waiting for it, so the server is
        // polled until its level matches.
        waitFor("profile on the server") { runBlocking { initial.initial(stamp) }.userInfo!!.level == "Terminale" }
        assertEquals("Lycéen", runBlocking { initial.initial(stamp) }.userInfo!!.statut)
    }

    @Test
    fun aStoredSessionIsRestoredAndCachedThenTheCacheServesWhenTheServerFails() {
        val mail = "r${System.nanoTime()}@example.com"
        val stamp = newUser(mail)
        storedProfile(stamp)
        open<LoadingActivity>()
        next(InsideAppActivity::class.java)
        assertEquals(mail, AppData.userInfo!!.mail)
        assertEquals(stamp, AppData.session)
        // Loaded playlists show that the inside screen got the server's data; the cache is written
        // afterwards, so it is waited for.
        assertTrue(AppData.playlists.await { it != null }!!.isNotEmpty())
        // The cache keeps the user data under "data", which includes the mail, and the playlists
        // under "playlist".
        waitFor("cache") { prefs.getString("data", null)?.contains(mail) == true && prefs.contains("playlist") }

        // The server can't be reached: the cached data is used.
        AppData.userInfo = null
        RetroInstance.BaseURL = "http://127.0.0.1:1/"
        open<LoadingActivity>()
        next(InsideAppActivity::class.java)
        // userInfo was cleared above, so this mail can only have come from the "data" cache.
        assertEquals(mail, AppData.userInfo!!.mail)

        // Nor is there a cache: back to onboarding.
        prefs.edit().remove("data").commit()
        open<LoadingActivity>()
        next(OnBoardingActivity::class.java)
    }

    @Test
    fun aSharedSongLinkOpensTheSongInThePlayer() {
        storedProfile(newUser())
        val songs = runBlocking { RetroInstance.getRetroInstance().create(InitialFetchServices::class.java).initial("") }.songs
        val song = songs[3]
        val link = sharedLink { g, done -> g.shareSong(song.ID, done) }

        // As on a device, the link is read as soon as the screen is up, before the server answers.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, startWith(link)).create()
        shadowOf(Looper.getMainLooper()).idle()
        loading.start().resume().visible()
        closing += { loading.pause().stop().destroy() }
        val toInside = next(InsideAppActivity::class.java)
        assertEquals(song.ID, toInside.getStringExtra("songReceivedID"))
        val activity = inside(toInside)
        // Once the service is bound, the shared song becomes the playing song and the player
        // fragment is visible.
        assertEquals(song.ID, AppData.playingSong.await { it != null }!!.ID)
        assertEquals(View.VISIBLE, activity.supportFragmentManager.findFragmentById(R.id.playerFragment)!!.requireView().visibility)
    }

    @Test
    fun aSharedPlaylistLinkAddsThePlaylistToTheUsersOwn() {
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        val sharer = newUser()
        val songs = runBlocking { RetroInstance.getRetroInstance().create(InitialFetchServices::class.java).initial(sharer) }.songs
        // The sharer creates a playlist through the API, adds songs 0 and 5 to it, and shares its
        // id.
        val shared = runBlocking { songServices.addNewPlaylistName(sharer, "Révisions de Ada") }.playlist!!
        runBlocking { songServices.addSongToAPlaylist(sharer, shared.plnID, songs[0].ID); songServices.addSongToAPlaylist(sharer, shared.plnID, songs[5].ID) }
        val link = sharedLink { g, done -> g.sharePlaylist(shared.plnID, done) }

        val receiver = newUser()
        storedProfile(receiver)
        // The receiver starts from the link with their own stored profile.
        open<LoadingActivity>(startWith(link))
        inside(next(InsideAppActivity::class.java))
        val received = AppData.playlists.await { list -> list.orEmpty().any { it.name == "Révisions de Ada" } }!!
            .single { it.name == "Révisions de Ada" }
        // The received copy gets a new id, keeps the same songs in the same order, and exists on
        // the server under the receiver's session.
        assertNotEquals(shared.plnID, received.plnID)
        assertEquals(listOf(songs[0].ID, songs[5].ID), received.songsList.map { it.songID })
        val onServer = runBlocking { songServices.loadPlaylist(receiver) }.playlists.single { it.name == "Révisions de Ada" }
        assertEquals(received.plnID, onServer.plnID)
    }

    @Test
    fun theReminderIsPostedAfterALongAbsenceAndChecksAgainLater() {
        // A lastRun one minute beyond AWAY_MS ago makes the check due at once.
        prefs.edit().putBoolean("enable", true)
            .putLong("lastRun", System.currentTimeMillis() - CheckRecentRun.AWAY_MS - 60_000).commit()
        app.sendBroadcast(Intent(app, CheckRecentRun::class.java))
        // done is true at once, so this only lets the queued broadcast run.
        waitFor("broadcast") { true }

        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Tapping the reminder opens LoadingActivity.
        assertEquals(LoadingActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The next check is set AWAY_MS after the broadcast ran, so the gap to now lies between
        // AWAY_MS minus one minute and AWAY_MS if the test took under a minute.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in CheckRecentRun.AWAY_MS - 60_000..CheckRecentRun.AWAY_MS)
    }

    @Test
    fun backStepsTheFormBackThenLeavesItFromTheFirstStep() {
        val form = open<OnBoardingFormActivity>()
        click(form, R.id.on_boarding_age_picker_validation)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.on_boarding_genre_line).visibility)
        // Back from the gender step returns to the age step without finishing the activity.
        form.onBackPressed()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.on_boarding_age_line).visibility)
        assertFalse(form.isFinishing)
        form.onBackPressed()
        assertTrue(form.isFinishing)
    }

    @Test
    fun theFormIsSentOnceOnReturnFromThePremiumPage() {
        prefs.edit().putString("session", newUser()).commit()
        open<LoadingActivity>()
        // Built here rather than with open, so the test can drive the form's lifecycle by hand;
        // its teardown is still queued.
        val controller = Robolectric.buildActivity(OnBoardingFormActivity::class.java, next(OnBoardingFormActivity::class.java)).setup()
        closing += { controller.pause().stop().destroy() }
        val form = controller.get()
        click(form, R.id.on_boarding_age_picker_validation)
        listOf(R.id.on_boarding_gender_grid, R.id.on_boarding_level_grid, R.id.on_boarding_statut_grid, R.id.on_boarding_interest_grid)
            .forEach { form.findViewById<GridView>(it).performItemClick(null, 1, 0) }
        click(form, R.id.on_boarding_form_get_premium)
        // The premium button starts a VIEW intent, leaving the app while the form stays in place.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        controller.pause().stop().start().resume() // back from the premium page: the form is sent
        next(InsideAppActivity::class.java)
        controller.pause().stop().start().resume() // back from the app to the form
        waitFor("the form's return") { true }
        // No activity was started on the second resume, so the form was not sent again.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSharedSongIsNotPlayedAgainWhenTheUserComesBack() {
        storedProfile(newUser())
        val songs = runBlocking { RetroInstance.getRetroInstance().create(InitialFetchServices::class.java).initial("") }.songs
        val link = sharedLink { g, done -> g.shareSong(songs[3].ID, done) }
        open<LoadingActivity>(startWith(link))
        // Built by hand like inside(), so the activity and the service share one teardown closure.
        val service = Robolectric.buildService(MusicService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.get().onBind(null))
        val inside = Robolectric.buildActivity(InsideAppActivity::class.java, next(InsideAppActivity::class.java)).setup()
        closing += { inside.pause().stop().destroy(); service.destroy() }
        // Waits until the linked song, index 3, is playing once the service binds.
        AppData.playingSong.await { it?.ID == songs[3].ID }
        // launchPlayer with the list and index 5 switches playback to songs[5].
        ViewModelProvider(inside.get())[MusicPlayerVM::class.java].launchPlayer(songs, 5) // the user plays another song
        AppData.playingSong.await { it?.ID == songs[5].ID }

        inside.pause().stop().start().resume() // leaves the app and comes back
        waitFor("the service bound again") { true }
        // Still songs[5] after resuming, so the linked song 3 was not started again.
        assertEquals(songs[5].ID, AppData.playingSong.value!!.ID)
    }
}
