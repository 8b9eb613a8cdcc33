/*
 * Drives the view models end to end through TestServer: account creation, sign-in, password reset,
 * the initial fetch, wall paging and the playlist lifecycle. signUp and fetch wait until the state
 * leaves loading and return the stamp or state the screens would see. The stamp from sign-up
 * doubles as the session, and the later tests set AppData.session from it. AppData is shared, so
 * tests reset the parts they count on, such as the wall index and songs.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.TestServer
import com.zalbera.zalbera.await
import com.zalbera.zalbera.models.UserPlaylist
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The view models as the screens call them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Runs before each test, so every test starts with TestServer.use() called.
     */
    @Before
    fun server() {
        TestServer.use()
    }

    private fun signUp(mail: String): String {
        val vm = UserViewModel()
        // The confirmation mail has spaces around it, yet sign-up must still succeed, so the two
        // mails are compared without that padding.
        vm.trySignUp("Ada", "Lovelace", mail, " $mail ")
        val state = vm.state.await { it !is UserVMLoadingState }
        assertTrue("$state: ${state?.message}", state is UserVMResponseSuccess)
        assertNotEquals("", state!!.stamp)
        return state.stamp
    }

    /**
     * Returns the first non-loading state, either InitialFetchStateSucceed or
     * InitialFetchStateFailure.
     */
    private fun fetch(stamp: String): InitialFetchVMState? {
        val vm = InitialFetchVM()
        vm.getSessionData(stamp)
        return vm.state.await { it !is InitialFetchStateLoading }
    }

    @Test
    fun signUpThenSignInChecksMailAndPassword() {
        val stamp = signUp("grace@example.com")
        val vm = UserViewModel()

        // A three-letter password is refused before any request, since the message is read with no
        // await.
        vm.trySignIN("grace@example.com", "abc")
        assertEquals("Problème avec le mail ou le mot de passe", vm.state.value!!.message)

        vm.trySignIN("grace@example.com", "wrong-password")
        val refused = vm.state.await { it !is UserVMLoadingState }
        assertTrue(refused is UserVMErrorResponseState)
        assertTrue(refused!!.message.isNotEmpty())

        // mailedPassword gives the password the server mailed for this address; a successful
        // sign-in must return the same stamp as sign-up.
        vm.trySignIN("grace@example.com", TestServer.mailedPassword("grace@example.com"))
        val accepted = vm.state.await { it !is UserVMLoadingState }
        assertTrue(accepted is UserVMResponseSuccess)
        assertEquals(stamp, accepted!!.stamp)
    }

    @Test
    fun forgotPasswordMailsANewOneAndRefusesUnknownMails() {
        signUp("alan@example.com")
        val vm = UserViewModel()
        vm.tryForgotPassword("nobody@example.com")
        assertTrue(vm.state.await { it !is UserVMLoadingState } is UserVMErrorResponseState)

        vm.tryForgotPassword("alan@example.com")
        assertTrue(vm.state.await { it !is UserVMLoadingState } is UserVMResponseSuccess)
        // After the reset, the newly mailed password is the one that signs in.
        vm.trySignIN("alan@example.com", TestServer.mailedPassword("alan@example.com"))
        assertTrue(vm.state.await { it !is UserVMLoadingState } is UserVMResponseSuccess)
    }

    @Test
    fun initialFetchFillsAppDataAndFailsForAnUnknownSession() {
        val stamp = signUp("emmy@example.com")
        val ok = fetch(stamp)
        assertTrue(ok is InitialFetchStateSucceed)
        assertTrue(ok!!.isASuccess)
        assertEquals("emmy@example.com", AppData.userInfo!!.mail)
        assertEquals(stamp, AppData.session)
        // Songs can arrive after the success state, hence the await.
        assertTrue(AppData.songs.await { !it.isNullOrEmpty() }!!.isNotEmpty())
        assertTrue(AppData.subjects!!.isNotEmpty())
        assertTrue(AppData.allCDRLSubject().isNotEmpty())

        // The failure state keeps the stamp it was asked to fetch.
        val failed = fetch("no-such-session")
        assertTrue(failed is InitialFetchStateFailure)
        assertEquals("no-such-session", failed!!.stamp)
    }

    @Test
    fun wallComesInPagesOfTen() {
        AppData.session = signUp("katherine@example.com")
        // Clears paging left over from other tests so the counts below start from zero.
        AppData.currentWallIndex = 0
        AppData.wallSongs.value = null
        val vm = HomeVM()
        vm.loadWall("", "", "")
        // Each loadWall call adds one page of ten, and the index advances by ten per page,
        // reaching 20 after two. Distinct IDs show the second page does not repeat the first.
        assertEquals(10, AppData.wallSongs.await { it?.size == 10 }!!.size)
        vm.loadWall("", "", "")
        val twoPages = AppData.wallSongs.await { (it?.size ?: 0) > 10 }!!
        assertEquals(20, AppData.currentWallIndex)
        assertEquals(twoPages.size, twoPages.distinctBy { it.ID }.size)
    }

    @Test
    fun aPlaylistIsCreatedRenamedFilledEmptiedAndDeleted() {
        val stamp = signUp("hedy@example.com")
        assertTrue(fetch(stamp) is InitialFetchStateSucceed)
        AppData.playlists.await { it != null }
        val vm = PlaylistsVM()

        // "abc" is refused and adds no playlist, while "Révisions" closes the modal.
        vm.tryCreateNewPlaylist("abc")
        vm.tryCreateNewPlaylist("Révisions")
        assertEquals(CloseNewPlaylistModal, vm.state.await { it == CloseNewPlaylistModal })
        // Matches the playlist by its leading R, so it finds the same one before and after the
        // rename to "Réviser".
        fun mine(): UserPlaylist? = AppData.playlists.value!!.singleOrNull { it.name.startsWith("R") }
        val created = mine()!!
        assertTrue(AppData.playlists.value!!.none { it.name == "abc" })

        vm.modifyNameOrImage(created, "Réviser", null)
        assertEquals("Réviser", (vm.state.await { it is SelectedPlaylist } as SelectedPlaylist).playlist!!.name)

        // Picks the first song whose type is not "record".
        val song = AppData.songs.value!!.first { it.type != "record" }
        vm.addSongToPlaylist(created.plnID, song.ID)
        // Waits until the playlist holds one song, then reads the updated copy from AppData.
        val filled = AppData.playlists.await { mine()?.songsList?.size == 1 }.let { mine()!! }
        assertEquals(song.ID, filled.songsList.single().songID)

        // Removal needs the entry's _id as well as the playlist and song IDs.
        vm.removeSongInPlaylist(created.plnID, song.ID, filled.songsList.single()._id)
        AppData.playlists.await { mine()?.songsList?.isEmpty() == true }

        vm.removeEntirePlaylist(mine()!!)
        assertEquals(ClosePlaylistOptionsModal, vm.state.await { it == ClosePlaylistOptionsModal })
        assertNull(mine())
    }
}
