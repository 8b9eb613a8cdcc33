/*
 * Checks the rules that UserViewModel, SettingsVM, AppData and SongsListingVM apply to input and
 * to the song library. Most tests read state right after the call, so those rules must act without
 * waiting on the network. The deletion test is the exception: it awaits the outcome of a request
 * that fails.
 */
package com.zalbera.zalbera.viewmodels

import com.google.gson.Gson
import com.zalbera.zalbera.await
import com.zalbera.zalbera.models.PlaylistDoc
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.SongDownload
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.services.RetroInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    /**
     * Builds a Song whose ID is subject plus level, so song("SVT", "3ème") has ID "SVT3ème"; the
     * playlist test relies on this ID.
     */
    private fun song(subject: String, level: String, createdAt: String? = null) =
        Song(subject + level, lyrics = "", type = "song", subject = subject, level = level,
            download = SongDownload(), createdAt = createdAt, createdAtDate = null, imageUrl = null)

    @Test
    fun signUpRefusesTwoDifferentMails() {
        val vm = UserViewModel()
        // The two mails differ by one letter, and the refusal is read at once with no await.
        vm.trySignUp("Ada", "Lovelace", "ada@example.com", "ada@exemple.com")
        val state = vm.state.value
        assertTrue(state is UserVMErrorResponseState)
        assertEquals("Les adresses emails ne sont pas identiques", state!!.message)
    }

    @Test
    fun googleSignInWithoutANameEndsInAnError() {
        val vm = UserViewModel()
        vm.trySignInWIthSocial("ada@example.com", "")
        assertTrue(vm.state.value is UserVMErrorResponseState)
    }

    @Test
    fun aFailedAccountDeletionKeepsTheAccountAndSaysSo() {
        // Points requests at a local port, so the deletion request cannot succeed.
        RetroInstance.BaseURL = "http://127.0.0.1:1/"
        AppData.session = "session"
        val vm = SettingsVM()
        vm.deleteAccount()
        assertEquals(SettingsModificationFailed, vm.state.await { it != null })
        assertEquals("session", AppData.session)
    }

    @Test
    fun subjectsAndLevelsLeaveCdlrOutAndAreSortedOnce() {
        // Maths appears twice but is listed once; subject CDLR, the empty subject and every
        // CDLR-level song stay out of subjects and levels. The Gson-built song has level CDLR and
        // no subject, and allCDRLSubject still returns only "Priorités".
        AppData.songs.value = listOf(
            song("SVT", "3ème"), song("Maths", "4ème"), song("Maths", "3ème"),
            song("Priorités", "CDLR"), song("CDLR", "5ème"), song("", "6ème"),
            Gson().fromJson("""{"ID":"s9","level":"CDLR"}""", Song::class.java)
        )
        assertEquals(listOf("Maths", "SVT"), AppData.allSubjects())
        assertEquals(listOf("6ème", "4ème", "3ème"), AppData.allLevels())
        assertEquals(listOf("Priorités"), AppData.allCDRLSubject())
    }

    @Test
    fun theLastTenSongsAreTheLatestNewestFirst() {
        // createdAt rises with the index, so Maths11 comes first and Maths1, the oldest of eleven,
        // is dropped.
        AppData.songs.value = (1..11).map { song("Maths", "$it", "2023-01-%02dT10:00:00.000".format(it)) }
        assertEquals((11 downTo 2).map { "Maths$it" }, AppData.last10songs().map { it.ID })
    }

    @Test
    fun aPlaylistListsTheSongsStillInTheLibrary() {
        AppData.songs.value = listOf(song("SVT", "3ème"))
        // The "gone" entry names no song in the library, so getList leaves it out.
        val playlist = UserPlaylist("p", "u", "Révisions", "p", "", listOf(PlaylistDoc("u", "SVT3ème", "a"),
            PlaylistDoc("u", "gone", "b")), "p", "p", "Révisions", "p")
        val vm = SongsListingVM()
        vm.getList(playlist)
        assertEquals(listOf("SVT3ème"), vm.state.value!!.songList!!.map { it.ID })
    }
}
