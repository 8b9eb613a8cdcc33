/*
 * Runs the whole app in Robolectric and records each screen it reaches. main starts StandInServer,
 * passes its URL and an optional user mail as system properties, runs this test through JUnit, and
 * exits with 0 or 1. With a mail, the test signs that user up and stores their session and
 * profile, then binds a created MusicService. It then follows the launch intent, building each
 * activity, idling until that activity starts another or four seconds pass, and saving its screen.
 */
package com.zalbera.zalbera

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalbera.server.StandInServer
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.viewmodels.UserVMResponseSuccess
import com.zalbera.zalbera.viewmodels.UserViewModel
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: the server stand-in on this machine and the app in its host, Robolectric. The
 * launcher activity is created as Android creates it, then each activity that one starts, in
 * turn; each screen's activity and visible texts are printed and saved as a PNG in
 * target/screens. With a mail, the device is one where that user signed up and filled the
 * onboarding form.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [BridgedSession::class, BridgedController::class, BridgedControls::class])
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("zalbera.user")?.let { mail ->
            val users = UserViewModel()
            users.trySignUp("Zalbera", "Eleve", mail, mail)
            // Waits until the state is a success and takes its stamp, which is stored below as the
            // session the app reads.
            val stamp = (users.state.await { it is UserVMResponseSuccess } as UserVMResponseSuccess).stamp
            app.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("session", stamp)
                .putString("level", "3ème").putString("statut", "Collégien").putString("interest", "Réviser le brevet")
                .putBoolean("isOnboardingFormFilled", true).commit()
        }
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        // A bind to MusicService is answered with this service's binder, so activities that bind
        // get it without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Cleared before the wait, so the outer loop ends when the activity just built starts
            // nothing within four seconds.
            intent = null
            val end = System.currentTimeMillis() + 4000
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // nextStartedActivity removes the start it returns, so each started activity is
                // taken once.
                intent = shadowOf(activity).nextStartedActivity
                Thread.sleep(50)
            }
            // Every built activity is saved, numbered from 1, including the last one that starts
            // nothing.
            show(activity, ++screen)
        }
    }

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        fun texts(view: View) {
            // Only shown, non-blank TextViews are printed, depth first, each indented by three
            // spaces.
            if (view is TextView && view.isShown && view.text.isNotBlank()) println("   " + view.text)
            if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
        }
        texts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The two-digit prefix keeps the files in screen order: screen 3 as LoadingActivity gives
        // 03-LoadingActivity.png.
        val file = File("target/screens/%02d-%s.png".format(screen, activity.javaClass.simpleName))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    companion object {
        /** Arguments: [mail of a signed-up user] [port of the stand-in, 8089 by default]. */
        @JvmStatic
        fun main(args: Array<String>) {
            // The port argument is parsed before the server starts, so a non-numeric one throws
            // NumberFormatException and nothing runs.
            val server = StandInServer.start(args.getOrNull(1)?.toInt() ?: 8089)
            System.setProperty("zalbera.baseUrl", server.baseUrl())
            args.getOrNull(0)?.let { System.setProperty("zalbera.user", it) }
            // runClasses runs the test in this same process, so the properties set above reach it.
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
