package com.zalbera.zalbera

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalbera.server.StandInServer
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.viewmodels.AppData
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The server stand-in, started once for the whole run; the app is pointed at it. */
object TestServer {
    val server: StandInServer by lazy { StandInServer.start(0) }

    fun use(): StandInServer = server.also { RetroInstance.BaseURL = it.baseUrl() }

    /** The password the stand-in last mailed to this address. */
    fun mailedPassword(mail: String): String =
        server.outbox().last { it.to == mail }.body.trim().split(" ").last()
}

/**
 * AppData as a new process has it. The live data is new: the activities of earlier tests keep
 * observing the old, and a song left playing would have the player fragment subscribe before the
 * service is bound, so that it never follows the session.
 */
fun freshAppData() {
    AppData.session = null
    AppData.userInfo = null
    AppData.songs = MutableLiveData()
    AppData.playlists = MutableLiveData()
    AppData.playingSong = MutableLiveData()
    AppData.isUpdatePlaylistActionNeeded = false
}

/**
 * Runs the main looper until the live data holds a value that [done] accepts. Each turn moves
 * Robolectric's clock on by 10 ms: every looper reads that one clock, so the player's thread, whose
 * work is scheduled ahead on it, would otherwise wait for good.
 */
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000, done: (T?) -> Boolean): T? {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val v = value
        if (done(v)) return v
        if (System.currentTimeMillis() > end) throw AssertionError("timed out, last value: $v")
        Thread.sleep(10)
    }
}
