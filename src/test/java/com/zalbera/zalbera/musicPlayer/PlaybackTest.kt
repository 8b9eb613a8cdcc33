/*
 * Tests playback through MusicService and MusicPlayerVM against TestServer. Before each test a new
 * user signs up, the session data is fetched, the songs are awaited, and a created MusicService is
 * bound to InsideAppActivity through the Robolectric shadow. Tests then act on the view model, the
 * service or its listener and wait on LiveData with await until the expected state appears. After
 * each test the service's ExoPlayer is released.
 */
package com.zalbera.zalbera.musicPlayer

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.media.session.MediaController
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.zalbera.zalbera.SessionBridge
import com.zalbera.zalbera.musicPlayer.callbacks.MusicPlayerEventListener
import com.zalbera.zalbera.other.Constants
import com.zalbera.zalbera.other.EncryptedDataSource
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.viewmodels.DownloadManagerVM
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.Player
import com.zalbera.zalbera.BridgedControls
import com.zalbera.zalbera.BridgedController
import com.zalbera.zalbera.BridgedSession
import com.zalbera.zalbera.R
import com.zalbera.zalbera.TestServer
import com.zalbera.zalbera.activities.insideapp.InsideAppActivity
import com.zalbera.zalbera.await
import com.zalbera.zalbera.freshAppData
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.InitialFetchStateSucceed
import com.zalbera.zalbera.viewmodels.InitialFetchVM
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.UserVMResponseSuccess
import com.zalbera.zalbera.viewmodels.UserViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BridgedSession::class, BridgedController::class, BridgedControls::class])
class PlaybackTest {

    private lateinit var activity: InsideAppActivity
    private lateinit var service: MusicService
    private lateinit var vm: MusicPlayerVM

    /** A user signed up and fetched, then inside the app with the music service bound. */
    @Before
    fun inside() {
        TestServer.use()
        freshAppData()
        val users = UserViewModel()
        // nanoTime makes the address unique, so each run signs up a new account.
        val mail = "play${System.nanoTime()}@example.com"
        users.trySignUp("Ada", "Lovelace", mail, mail)
        // The stamp returned by sign-up is what getSessionData needs.
        val stamp = (users.state.await { it is UserVMResponseSuccess } as UserVMResponseSuccess).stamp
        val fetch = InitialFetchVM()
        fetch.getSessionData(stamp)
        assertTrue(fetch.state.await { it is InitialFetchStateSucceed } is InitialFetchStateSucceed)
        // Tests pick songs from this list, so it must be non-empty first.
        AppData.songs.await { !it.isNullOrEmpty() }

        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // Makes the activity's bindService connect to this service instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))
        activity = Robolectric.buildActivity(InsideAppActivity::class.java).setup().get()
        vm = ViewModelProvider(activity)[MusicPlayerVM::class.java]
        // Tests use vm.player and the playback state, so they wait until the player is set.
        vm.state.await { vm.player != null }
    }

    /** Its thread would play on into the next tests, counting listens for their users. */
    @After
    fun release() = service.mExoPlayer.release()

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    private fun title() = activity.findViewById<TextView>(R.id.musicplayer_textview_songTitle).text.toString()

    @Test
    fun aListPlaysFromAPositionAndNextPreviousRepeatActOnIt() {
        // Records are excluded, and the 4 songs taken give the % 4 used below.
        val songs = AppData.songs.value!!.filter { it.type != "record" }.take(4)
        // The session says playing from buffering on; the player itself starts later: note where.
        val started = mutableListOf<Int>()
        service.mExoPlayer.addListener(object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) started.add(service.mExoPlayer.currentWindowIndex)
            }
        })
        vm.launchPlayer(songs, 2)
        vm.playbackState!!.await(20_000) { started.isNotEmpty() }
        // Playback starts at the given position, index 2.
        assertEquals(2, started.first())

        vm.togglePlayPause()
        vm.playbackState!!.await { it?.state == PlaybackStateCompat.STATE_PAUSED }
        // After the pause, the index the player reached decides which title the UI must show.
        val at = service.mExoPlayer.currentWindowIndex
        AppData.playingSong.await { it?.ID == songs[at].ID }
        assertEquals(songs[at].title, title())

        vm.onNext()
        // Next goes one index forward and wraps: from at = 3 it expects (3 + 1) % 4 = 0.
        vm.playbackState!!.await(20_000) { service.mExoPlayer.currentWindowIndex == (at + 1) % 4 }
        vm.onBack()
        vm.playbackState!!.await(20_000) { service.mExoPlayer.currentWindowIndex == at }

        vm.onRepeat()
        // A single repeat tap sets repeat-one in both the session state and the player.
        vm.curRepeatState!!.await { it == PlaybackStateCompat.REPEAT_MODE_ONE }
        assertEquals(Player.REPEAT_MODE_ONE, service.mExoPlayer.repeatMode)
    }

    @Test
    fun theOptionsSheetAddsTheSongToAPlaylist() {
        val playlists = ViewModelProvider(activity)[PlaylistsVM::class.java]
        playlists.openNewPlaylistSheet()
        // Idling runs the fragment transaction that shows the new-playlist sheet.
        shadowOf(Looper.getMainLooper()).idle()
        playlists.tryCreateNewPlaylist("Révisions")
        AppData.playlists.await { it!!.any { p -> p.name == "Révisions" } }
        val song = AppData.songs.value!!.first { it.type != "record" }

        vm.showOptions(song)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MusicOptions")!!.requireView()
        sheet.findViewById<View>(R.id.music_options_playlist).performClick()
        val rows = sheet.findViewById<RecyclerView>(R.id.music_options_playlist_recycler)
        // A RecyclerView creates no child rows until it is measured and laid out: width exactly
        // 1080, height at most 1920.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == "Révisions" }
        row.performClick()

        // await returns the playlists value once the new playlist holds a song.
        val mine = AppData.playlists.await { it!!.single { p -> p.name == "Révisions" }.songsList.isNotEmpty() }!!
        assertEquals(song.ID, mine.single { it.name == "Révisions" }.songsList.single().songID)
    }

    @Test
    fun aDownloadedSongIsStoredEncryptedAndPlayedFromItsFile() {
        // Downloads go to the activity's external files directory.
        AppData.destination = activity.getExternalFilesDir(null)!!.absolutePath
        val song = AppData.songs.value!!.first { it.type != "record" }
        ViewModelProvider(activity)[DownloadManagerVM::class.java].tryDownloadSong(song)

        val stored = File(AppData.destination, song.ID)
        // Done once the stored file exists and no .wav file of the same id remains.
        AppData.songs.await { stored.exists() && !File(AppData.destination, song.ID + ".wav").exists() }
        val original = URL(RetroInstance.BaseURL + "audio/" + song.ID).readBytes()
        // The first 4 bytes differ from the source audio, so the stored file is not the plain
        // audio.
        assertFalse(stored.readBytes().copyOfRange(0, 4).contentEquals(original.copyOfRange(0, 4)))
        assertTrue(song.download.isDownloaded)
        assertEquals(stored.path, song.download.fileLocation)

        val source = EncryptedDataSource(song.download.fileLocation!!)
        source.open(DataSpec(Uri.fromFile(stored)))
        val decrypted = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        // Reads until read returns a negative count, at the end of the data.
        while (true) { val n = source.read(buffer, 0, buffer.size); if (n < 0) break; decrypted.write(buffer, 0, n) }
        source.close()
        assertArrayEquals(original, decrypted.toByteArray())
        // Opened at a position, as after a seek, it reads from there.
        source.open(DataSpec(Uri.fromFile(stored), 1001, C.LENGTH_UNSET.toLong()))
        val part = ByteArray(64)
        assertEquals(64, source.read(part, 0, 64))
        source.close()
        // Opened at 1001 and read for 64 bytes, it returns source bytes 1001 to 1064; copyOfRange
        // excludes its end, 1065.
        assertArrayEquals(original.copyOfRange(1001, 1065), part)

        vm.launchPlayer(listOf(song), 0)
        vm.playbackState!!.await(20_000) { it?.state == PlaybackStateCompat.STATE_PLAYING }
        // The player plays the song from its local file path.
        assertEquals(song.download.fileLocation, service.mExoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())

        // Its file gone, the song can't be opened: the player is told so.
        stored.delete()
        assertThrows(IOException::class.java) { EncryptedDataSource(stored.path).open(DataSpec(Uri.fromFile(stored))) }
    }

    @Test
    fun aListGivenBeforeAnySongWasAskedForIsPlayedFromItsPosition() {
        val songs = AppData.songs.value!!.filter { it.type != "record" }.take(3)
        // The list is given to the service directly, with no song asked for yet through the view
        // model; playback must start at position 1.
        service.setCurrentPlayingList(songs, 1)
        vm.playbackState!!.await(20_000) { it?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(1, service.mExoPlayer.currentWindowIndex)
    }

    @Test
    fun theSecondListenOfASongBringsItsMilestoneAtOnce() {
        val song = AppData.songs.value!!.first { it.type != "record" }
        service.setCurrentPlayingList(listOf(song), 0, false)
        vm.curPlayingSong!!.await { it?.description?.mediaId == song.ID }
        // The song ends twice.
        val listener = MusicPlayerEventListener(service)
        for (n in 1..2) {
            listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_AUTO_TRANSITION)
            AppData.musicListened.await { it.orEmpty().any { l -> l.songID == song.ID && l.nbdOfListening == n } }
        }
        AppData.musicListened.await(2_000) {
            // Within 2 seconds, some notification's text must contain "3 fois".
            notifications().allNotifications.any { n -> n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("3 fois") }
        }
    }

    @Test
    fun aMilestoneLeavesThePlayersNotification() {
        vm.launchPlayer(listOf(AppData.songs.value!!.first { it.type != "record" }), 0)
        // Waits until the player's own notification has been posted.
        vm.playbackState!!.await(20_000) { notifications().getNotification(Constants.NOTIFICATION_ID) != null }
        MusicPlayerEventListener(service).enhancementMessage("Yeah !")
        // After the milestone message, the notification under NOTIFICATION_ID still belongs to the
        // player's channel.
        assertEquals(Constants.NOTIFICATION_CHANNEL_ID, notifications().getNotification(Constants.NOTIFICATION_ID).channelId)
    }

    @Test
    fun aDestroyedServiceReleasesItsSessionAndCallback() {
        // onDestroy must leave the controller with no callbacks and remove its token from
        // SessionBridge.
        val controller = service.mediaController.mediaController as MediaController
        service.onDestroy()
        assertTrue(shadowOf(controller).callbacks.isEmpty())
        assertFalse(SessionBridge.callbacks.containsKey(controller.sessionToken))
    }
}
