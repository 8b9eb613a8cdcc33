/*
 * Drives the record sheet and the studio screen through the InsideApp helper under Robolectric,
 * checking what is shown against the records held by server() and the entries in AppData. Records
 * come either from the sheet itself, after RECORD_AUDIO is granted, or from
 * RecordService.newRecord called with the user's stamp in the InsideApp setup block. Tests that
 * need a record to count as having audio first write an .aac file named after its id under
 * AppData.destination/recordings. Each test moves by bottom-menu ids and taps views, and uses
 * until to wait on work that finishes later, such as server saves.
 */
package com.zalbera.zalbera.activities.insideapp

import android.Manifest
import android.media.MediaRecorder
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.android.exoplayer2.Player
import com.zalbera.zalbera.BridgedControls
import com.zalbera.zalbera.BridgedController
import com.zalbera.zalbera.BridgedSession
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.insideapp.Studio.RecordFragment
import com.zalbera.zalbera.activities.insideapp.Studio.StudioFragment
import com.zalbera.zalbera.services.RecordService
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.LaunchPlayingList
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.UpdateMusicPlayerUI
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers

/** The studio and the record sheet, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BridgedSession::class, BridgedController::class, BridgedControls::class])
class StudioTest {

    /**
     * The sheet is looked up by tag at each call and not kept, so each call reads whichever
     * RecordFragment is shown at that moment; requireView throws if the sheet has no view.
     */
    private fun InsideApp.record(): View = sheet<RecordFragment>(RecordFragment.TAG).requireView()

    /**
     * Fails if any child is not a Chip, and single throws when no chip, or more than one chip,
     * carries that text.
     */
    private fun ChipGroup.chip(text: String): Chip = (0 until childCount).map { getChildAt(it) as Chip }.single { it.text == text }

    @Test
    fun aNewRecordIsMadeAfterTheMicrophonePermissionThenSavedAndUpdatedOnTheServer() {
        // Granted before the sheet opens, so the sheet shows its start button and hides the
        // microphone prompt, as the next assertions check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        with(InsideApp()) {
            nav(R.id.menu_playlist)
            click(view(R.id.playlist_new_record))
            assertEquals(View.VISIBLE, record().findViewById<View>(R.id.record_start_recording).visibility)
            assertEquals(View.GONE, record().findViewById<View>(R.id.record_need_microphone).visibility)
            val subjects = record().findViewById<ChipGroup>(R.id.record_chips_subject)
            // The chips must follow AppData.allSubjects() in the same order, not merely hold the
            // same subjects.
            assertEquals(AppData.allSubjects(), (0 until subjects.childCount).map { (subjects.getChildAt(it) as Chip).text })
            click(subjects.chip("Histoire"))
            click(record().findViewById<ChipGroup>(R.id.record_chips_level).chip("4ème"))
            assertEquals("Histoire", record().findViewById<TextView>(R.id.record_selected_subject).text.toString())
            assertEquals("4ème", record().findViewById<TextView>(R.id.record_selected_level).text.toString())

            // Starting and then stopping a recording is what creates the server record, under its
            // default title.
            click(record().findViewById(R.id.record_start_recording))
            assertEquals(View.VISIBLE, record().findViewById<View>(R.id.record_stop_animation_recording).visibility)
            click(record().findViewById(R.id.record_stop_animation_recording))
            until { server().records.size == 1 }
            assertEquals("Nouvel Enregistrement", server().records[0].title)

            // Title and lyrics are edited on the record just made; single() below then proves
            // validation updated it rather than adding a second one.
            record().findViewById<TextInputLayout>(R.id.record_edit_title).editText!!.setText("La Bastille")
            record().findViewById<TextView>(R.id.record_lyrics).text = "Quatorze juillet, on prend la Bastille"
            click(record().findViewById(R.id.record_validation_button))
            until { server().records[0].title == "La Bastille" }
            val saved = server().records.single()
            assertEquals(listOf("Quatorze juillet, on prend la Bastille", "Histoire", "4ème"), listOf(saved.lyrics, saved.subject, saved.level))
            // The new title must also reach the AppData.songs entry of type "record", not only the
            // server.
            assertEquals("La Bastille", AppData.songs.value!!.single { it.type == "record" }.title)
        }
    }

    @Test
    fun recordsArePlayedEditedAndDeletedFromThePlaylistsAndTheStudio() = with(InsideApp {
        // Creates record r1 with lyrics "La la", level 6ème and subject Maths; the studio later
        // shows these as the subtitle "Maths - 6ème".
        runBlocking { RetroInstance.getRetroInstance().create(RecordService::class.java).newRecord(stamp, "", "r1", "Ma chanson", "La la", "6ème", "Maths") }
    }) {
        // Only the file's existence matters here, not its content; the delete at the end must
        // remove it.
        val file = File("${AppData.destination}/recordings/r1.aac").apply { parentFile!!.mkdirs(); writeText("aac") }
        nav(R.id.menu_playlist)
        val records = view<RecyclerView>(R.id.playlist_record_recycler)
        assertEquals(listOf("Ma chanson"), records.texts(R.id.item_playlist_record_title))
        click(records.rows()[0].findViewById(R.id.item_playlist_record_play_pause))
        // Playing from the playlist row asks the player to launch a list holding just this record.
        assertEquals(listOf("r1"), (vm(MusicPlayerVM::class.java).state.value as LaunchPlayingList).songList.map { it.ID })
        click(records.rows()[0].findViewById(R.id.item_playlist_record_options))
        assertEquals("Ma chanson", record().findViewById<TextView>(R.id.record_title).text.toString())
        assertEquals("La la", record().findViewById<TextView>(R.id.record_lyrics).text.toString())
        // Idling after dismiss lets the fragment transaction finish before the next navigation.
        sheet<RecordFragment>(RecordFragment.TAG).dismiss()
        idle()

        nav(R.id.menu_profil)
        click(view(R.id.profil_record))
        assertTrue(screen() is StudioFragment)
        // A local function, so each call finds the recycler of the screen currently shown.
        fun studio() = view<RecyclerView>(R.id.studio_recordings_recycler)
        assertEquals(listOf("Maths - 6ème"), studio().texts(R.id.studio_record_line_subtitle))
        click(studio().rows()[0].findViewById(R.id.record_play_pause))
        // Playing from the studio moves the player state to UpdateMusicPlayerUI and makes r1 the
        // playing song.
        assertEquals(UpdateMusicPlayerUI, vm(MusicPlayerVM::class.java).state.value)
        assertEquals("r1", AppData.playingSong.value!!.ID)

        // The swipe must open the row before its modify and delete options can be tapped.
        dragLeft(studio().rows()[0])
        assertTrue((studio().rows()[0] as SwipeRevealLayout).isOpened)
        click(studio().rows()[0].findViewById(R.id.item_swipe_option_modify))
        assertEquals("Ma chanson", record().findViewById<TextView>(R.id.record_title).text.toString())
        sheet<RecordFragment>(RecordFragment.TAG).dismiss()
        idle()

        // The studio is entered again and the row swiped again before deleting.
        nav(R.id.menu_profil)
        click(view(R.id.profil_record))
        dragLeft(studio().rows()[0])
        click(studio().rows()[0].findViewById(R.id.item_swipe_option_delete))
        // Deletion is checked in three places: the server list, the studio rows and the local
        // audio file.
        until { server().records.isEmpty() }
        until { studio().rows().isEmpty() }
        assertFalse(file.exists())
    }

    @Test
    fun aRecordTappedInTheStudioPlaysWithThePlayableRecordsAsTheList() = with(InsideApp {
        val records = RetroInstance.getRetroInstance().create(RecordService::class.java)
        runBlocking {
            records.newRecord(stamp, "", "r1", "La respiration cellulaire", "", "5ème", "SVT")
            records.newRecord(stamp, "", "r2", "Verdun 1916", "", "3ème", "Histoire")
            records.newRecord(stamp, "", "r3", "Sans fichier", "", "6ème", "Maths")
        }
    }) {
        // Real audio bytes from the server, so the player can actually start; r3 gets no file.
        val audio = URL(RetroInstance.BaseURL + "audio/s01").readBytes()
        for (id in listOf("r1", "r2")) File("${AppData.destination}/recordings/$id.aac").apply { parentFile!!.mkdirs(); writeBytes(audio) }
        val player = vm(MusicPlayerVM::class.java).player!!
        player.repeatMode = Player.REPEAT_MODE_OFF // once through: a loop would count listens on and on
        // Keeps only the first item seen playing, so later transitions cannot overwrite it.
        var started: String? = null
        player.addListener(object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && started == null) started = player.currentMediaItem?.mediaId
            }
        })
        nav(R.id.menu_profil)
        click(view(R.id.profil_record))
        // The row is picked by its title, not its position.
        click(view<RecyclerView>(R.id.studio_recordings_recycler).row(R.id.studio_record_line_title, "Verdun 1916").findViewById(R.id.record_play_pause))
        until { started != null }
        assertEquals("r2", started)
        // The list handed to the player holds only the records that have a file, r1 and r2, with
        // r3 left out.
        assertEquals(listOf("r1", "r2"), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
    }

    @Test
    fun theStudioOpenedBeforeTheSongsAreLoadedListsTheRecordsOnceTheyArrive() = with(InsideApp {
        runBlocking { RetroInstance.getRetroInstance().create(RecordService::class.java).newRecord(stamp, "", "r1", "Ma chanson", "", "6ème", "Maths") }
    }) {
        nav(R.id.menu_profil)
        // The loaded songs are set aside and AppData.songs is replaced by an empty LiveData before
        // the studio opens, so the studio starts with nothing to show.
        val library = AppData.songs.value
        AppData.songs = MutableLiveData()
        click(view(R.id.profil_record))
        assertTrue(screen() is StudioFragment)
        // Setting the value on the new LiveData must be enough for the open studio to fill its
        // list.
        AppData.songs.value = library
        assertEquals(listOf("Ma chanson"), view<RecyclerView>(R.id.studio_recordings_recycler).texts(R.id.studio_record_line_title))
    }

    @Test
    fun aSavedRecordOpensWithItsPlayButton() = with(InsideApp {
        runBlocking { RetroInstance.getRetroInstance().create(RecordService::class.java).newRecord(stamp, "", "r1", "Ma chanson", "", "6ème", "Maths") }
    }) {
        File("${AppData.destination}/recordings/r1.aac").apply { parentFile!!.mkdirs(); writeText("aac") }
        nav(R.id.menu_playlist)
        click(view<RecyclerView>(R.id.playlist_record_recycler).rows()[0].findViewById(R.id.item_playlist_record_options))
        // With its .aac file present, the saved record's sheet shows the play button.
        assertEquals(View.VISIBLE, record().findViewById<View>(R.id.record_play_pause).visibility)
    }

    @Test
    fun closingTheSheetDuringARecordingReleasesTheRecorder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        with(InsideApp()) {
            nav(R.id.menu_playlist)
            click(view(R.id.playlist_new_record))
            val sheet = sheet<RecordFragment>(RecordFragment.TAG)
            click(record().findViewById(R.id.record_start_recording))
            // The private recorder is read while the recording runs, so its shadow state can be
            // checked after the sheet is gone.
            val recorder = ReflectionHelpers.getField<MediaRecorder>(sheet, "recorder")
            sheet.dismiss()
            idle()
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
        }
    }

    @Test
    fun aSubjectTappedAgainIsUnselected() = with(InsideApp()) {
        nav(R.id.menu_playlist)
        click(view(R.id.playlist_new_record))
        val histoire = record().findViewById<ChipGroup>(R.id.record_chips_subject).chip("Histoire")
        click(histoire)
        click(histoire)
        // A second tap on the same chip leaves the selected-subject text empty.
        assertEquals("", record().findViewById<TextView>(R.id.record_selected_subject).text.toString())
    }
}
