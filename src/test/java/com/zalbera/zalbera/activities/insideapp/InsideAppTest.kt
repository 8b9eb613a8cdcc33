/*
 * Tests InsideAppActivity end to end. Each test builds a new InsideApp, optionally seeding the
 * server in its prepare block, then moves through the bottom navigation, clicks views and reads
 * lists back. Assertions compare what the screens show against AppData and against what the server
 * returns when asked afresh, so both the UI and the server writes are checked. until is used
 * wherever a change waits on a server answer, while click or idle is used where the change
 * completes on the main looper.
 */
package com.zalbera.zalbera.activities.insideapp

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.bumptech.glide.request.Request
import com.zalbera.server.markPaid
import com.zalbera.zalbera.R
import com.zalbera.zalbera.TestServer
import com.zalbera.zalbera.activities.insideapp.HomeApp.HomeAppFragment
import com.zalbera.zalbera.activities.insideapp.HomeApp.RecentListeningAdapter
import com.zalbera.zalbera.activities.insideapp.ImageGrid.ImageGridFragment
import com.zalbera.zalbera.activities.insideapp.Listing.ListingFragment
import com.zalbera.zalbera.activities.insideapp.Playlists.BottomSheetAddPlaylistFragment
import com.zalbera.zalbera.activities.insideapp.Playlists.BottomSheetOptionsPlaylistFragment
import com.zalbera.zalbera.activities.insideapp.Profil.SettingsFragment
import com.zalbera.zalbera.activities.insideapp.Shared.FragmentMusicPlayerOptions
import com.zalbera.zalbera.activities.insideapp.Shared.PremiumDialog
import com.zalbera.zalbera.activities.loading.LoadingActivity
import com.zalbera.zalbera.services.RecordService
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.LaunchPlayingList
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.PremiumVM
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The screens of InsideAppActivity, reached through the bottom navigation and the view-model states. */
@RunWith(RobolectricTestRunner::class)
class InsideAppTest {

    /**
     * The cast fails with ClassCastException unless a list was launched, so calling this also
     * checks that playback began.
     */
    private fun InsideApp.playing(): LaunchPlayingList = vm(MusicPlayerVM::class.java).state.value as LaunchPlayingList

    /**
     * Sets the text of the EditText inside a TextInputLayout on the current screen.
     */
    private fun InsideApp.edit(id: Int, text: String) = view<TextInputLayout>(id).editText!!.setText(text)

    /**
     * Settings is opened from the profile screen, so this first switches to the profile tab.
     */
    private fun InsideApp.toSettings() {
        nav(R.id.menu_profil)
        click(view(R.id.profil_settings))
    }

    @Test
    fun homeGreetsShowsTheWallLoadsMoreAtItsEndAndSendsThePremiumBoxToCheckout() = with(InsideApp()) {
        assertTrue(screen() is HomeAppFragment)
        // The greeting uses the pseudo set in InsideApp, which is ada followed by the mail's
        // digits.
        assertEquals("Salut ${AppData.userInfo!!.pseudo}", view<TextView>(R.id.home_app_pseudo).text)
        val wall = view<RecyclerView>(R.id.home_recycler_wall)
        // The first wall page brings 10 items. until is needed because they arrive from the
        // server.
        until { wall.adapter!!.itemCount == 10 }

        val scroll = view<NestedScrollView>(R.id.home_app_scrollview)
        // Scrolls to the very end. For example, content bottom 1500 in a view 600 high gives a
        // scroll of 900.
        scroll.scrollTo(0, scroll.getChildAt(0).bottom - scroll.height)
        ReflectionHelpers.callInstanceMethod<Unit>(scroll.viewTreeObserver, "dispatchOnScrollChanged") // as drawing the scrolled view does
        // Reaching the end loads one more page of 10, bringing the total to 20.
        until { wall.adapter!!.itemCount == 20 }

        click(view(R.id.home_app_premium_box))
        // The checkout link carries this user's session stamp and mail.
        assertEquals(Intent.ACTION_VIEW to "https://www.app.example/premium?session=$stamp&mail=$mail", started().let { it.action to it.dataString })
    }

    @Test
    fun aCompletedReviewIsNotAskedAgain() = with(InsideApp {
        // Both values are written before the fetch and the activity start, so the launch sees five
        // launches and a finished review.
        app.getSharedPreferences("User", 0).edit().putInt("appLaunch", 5).putBoolean("isRatingDone", true).commit()
    }) {
        // Asked here, the review flow fails (no Play Store) and writes isRatingDone false.
        assertTrue(app.getSharedPreferences("User", 0).getBoolean("isRatingDone", false))
    }

    @Test
    fun homeRecentPlaylistsOpenTheirListingAndSeeAllOpensTheGrid() = with(InsideApp { runBlocking { songs.addSongToAPlaylist(stamp, "Bibliotheque", "s04") } }) {
        val recent = view<RecyclerView>(R.id.home_app_recent_listening_recycler)
        // The recent list names every playlist in AppData's order. texts reads all items, not only
        // the visible ones.
        assertEquals(AppData.playlists.value!!.map { it.name }, recent.texts(R.id.item_home_app_recent_listening_title))

        // Row 0 is the library, so its listing shows only the song added in prepare.
        click(recent.rows()[0])
        assertEquals(listOf("Le théorème de Thalès"), view<RecyclerView>(R.id.listing_songRecyclerView).texts(R.id.listing_item_songTitle))

        // See-all lives on the home screen, so the test goes back there first.
        nav(R.id.menu_home)
        click(view(R.id.home_app_see_all_recent))
        assertTrue(screen() is ImageGridFragment)
        assertEquals("Écoutés recemment", view<TextView>(R.id.image_grid_list_title).text)
        // single() also checks that the grid holds exactly one playlist, because prepare added no
        // other.
        click(view<RecyclerView>(R.id.image_grid_recycler).rows().single())
        assertTrue(screen() is ListingFragment)
        assertEquals(listOf("Le théorème de Thalès"), view<RecyclerView>(R.id.listing_songRecyclerView).texts(R.id.listing_item_songTitle))
    }

    @Test
    fun explorerListsLevelsSubjectsAndCdlrAndEachOpensItsListing() = with(InsideApp()) {
        nav(R.id.menu_explore)
        // Levels and subjects appear exactly as AppData.allLevels and allSubjects list them, in
        // the same order.
        assertEquals(AppData.allLevels(), view<RecyclerView>(R.id.explorer_grid_level).texts(R.id.item_explorer_title))
        assertEquals(AppData.allSubjects(), view<RecyclerView>(R.id.explorer_grid_subject).texts(R.id.item_explorer_title))
        val cdlr = view<RecyclerView>(R.id.explorer_grid_cdlr)
        // Index 1, used below, is Priorités.
        assertEquals(listOf("Signalisation", "Priorités", "Sécurité"), cdlr.texts(R.id.item_explorer_title))

        click(cdlr.rows()[1])
        assertTrue(screen() is ListingFragment)
        assertEquals("Priorités", view<TextView>(R.id.listing_textview_listTitle).text)
        assertEquals(listOf("La priorité à droite"), view<RecyclerView>(R.id.listing_songRecyclerView).texts(R.id.listing_item_songTitle))

        // Each listing replaces the explorer in fl_wrapper, so the test returns to the explorer
        // before each pick.
        nav(R.id.menu_explore)
        click(view<RecyclerView>(R.id.explorer_grid_level).row(R.id.item_explorer_title, "Seconde"))
        assertEquals(AppData.songs.value!!.filter { it.level == "Seconde" }.map { it.title },
            view<RecyclerView>(R.id.listing_songRecyclerView).texts(R.id.listing_item_songTitle))

        nav(R.id.menu_explore)
        // Submitting the query (second argument true) opens a listing. The lower-case thalès still
        // finds the title spelled Thalès.
        view<SearchView>(R.id.explorer_searchView).setQuery("thalès", true)
        until { screen() is ListingFragment }
        assertEquals(listOf("Le théorème de Thalès"), view<RecyclerView>(R.id.listing_songRecyclerView).texts(R.id.listing_item_songTitle))
    }

    @Test
    fun listingFiltersBySearchPlaysFromARowAndOpensMoreOptions() = with(InsideApp()) {
        nav(R.id.menu_explore)
        click(view<RecyclerView>(R.id.explorer_grid_subject).row(R.id.item_explorer_title, "Maths"))
        val list = view<RecyclerView>(R.id.listing_songRecyclerView)
        val maths = AppData.songs.value!!.filter { it.subject == "Maths" }
        assertEquals(maths.map { it.title }, list.texts(R.id.listing_item_songTitle))

        // The query is typed but not submitted. THEOREME, in capitals and without an accent,
        // matches both théorème titles, so filtering ignores case and accents.
        view<SearchView>(R.id.listing_searchView).setQuery("THEOREME", false)
        fun shown() = list.rows().map { it.findViewById<TextView>(R.id.listing_item_songTitle).text.toString() }
        until { shown() == listOf("Le théorème de Pythagore", "Le théorème de Thalès") }
        // Row 1 of the filtered list is Thalès. The player still receives the whole Maths list,
        // and position 3 is Thalès's index in that full list.
        click(list.rows()[1].findViewById(R.id.listing_item_song_info))
        assertEquals(maths.map { it.ID }, playing().songList.map { it.ID })
        assertEquals(3, playing().playingSongPosition)

        // Clearing the query brings the full list back; more than two rows shows the filter has
        // lifted.
        view<SearchView>(R.id.listing_searchView).setQuery("", false)
        until { shown().size > 2 }

        // Row 0 of the unfiltered list is Les fractions, which the options sheet then names.
        click(list.rows()[0].findViewById(R.id.listing_item_ic_more))
        assertEquals("Les fractions", sheet<FragmentMusicPlayerOptions>("MusicOptions").requireView().findViewById<TextView>(R.id.music_options_title).text)
    }

    @Test
    fun aListingOpenedAfterASearchShowsItsOwnSongsFilteredByTheSearchBox() = with(InsideApp()) {
        fun shown() = view<RecyclerView>(R.id.listing_songRecyclerView).rows().map { it.findViewById<TextView>(R.id.listing_item_songTitle).text.toString() }
        nav(R.id.menu_explore)
        click(view<RecyclerView>(R.id.explorer_grid_level).row(R.id.item_explorer_title, "4ème"))
        // The query la is set on the 4ème listing and is expected to stay in the box when another
        // listing opens.
        view<SearchView>(R.id.listing_searchView).setQuery("la", false)
        until { shown() == listOf("La Révolution française") }

        nav(R.id.menu_explore)
        click(view<RecyclerView>(R.id.explorer_grid_subject).row(R.id.item_explorer_title, "Histoire"))
        assertEquals("Histoire", view<TextView>(R.id.listing_textview_listTitle).text)
        assertEquals("la", view<SearchView>(R.id.listing_searchView).query.toString())
        // Histoire shows its own songs filtered by the kept query, not the 4ème result.
        until { shown() == listOf("La Révolution française", "La Première Guerre mondiale", "La Renaissance") }
    }

    @Test
    fun playlistsShowFavouritesCustomAndRecordsAndCreateOnlyNamesOfFourLetters() = with(InsideApp {
        runBlocking {
            // Seeds one favourite, s02 in Bibliotheque, and an empty playlist named Brevet.
            songs.addSongToAPlaylist(stamp, "Bibliotheque", "s02")
            songs.addNewPlaylistName(stamp, "Brevet")
        }
    }) {
        nav(R.id.menu_playlist)
        // Favourites show the titles of Bibliotheque's songs, while the custom list shows Brevet
        // alone.
        assertEquals(listOf("Les nombres relatifs"), view<RecyclerView>(R.id.playlist_fav_recycler).rows().map { it.findViewById<TextView>(R.id.item_music_image_title).text })
        val custom = view<RecyclerView>(R.id.playlist_custom_recycler)
        assertEquals(listOf("Brevet"), custom.texts(R.id.item_playlist_custom_title))

        click(view<RecyclerView>(R.id.playlist_fav_recycler).rows()[0])
        // Clicking a favourite plays the favourites list.
        assertEquals(listOf("s02"), playing().songList.map { it.ID })

        click(view(R.id.playlist_add_new_playlist))
        val add = sheet<BottomSheetAddPlaylistFragment>("NewCustomPlaylist")
        val name = add.requireView().findViewById<TextInputLayout>(R.id.playlist_bottomSheet_newPlaylist_name)
        name.editText!!.setText("Bac")
        click(add.requireView().findViewById(R.id.bottom_sheet_validation_btn))
        // Bac has three letters, one under the minimum, so the sheet shows an error; the final
        // server check shows nothing was saved.
        assertEquals("Titre doit avoir min 4 lettres", name.error)
        name.editText!!.setText("Chimie")
        click(add.requireView().findViewById(R.id.bottom_sheet_validation_btn))
        // The sheet closes once the creation goes through, and the list updates after it.
        until { !add.isAdded }
        until { custom.texts(R.id.item_playlist_custom_title) == listOf("Brevet", "Chimie") }
        // The server names the library Bibliothèque, although its ID used in prepare is
        // Bibliotheque.
        assertEquals(listOf("Bibliothèque", "Brevet", "Chimie"), runBlocking { songs.loadPlaylist(stamp) }.playlists.map { it.name })
    }

    @Test
    fun playlistOptionsRenameChangeImageShareAndDelete() = with(InsideApp { runBlocking { songs.addNewPlaylistName(stamp, "Brevet") } }) {
        // Points the first song's image at cover.png on the test server, giving the image picker
        // an image and the server a URL to compare.
        AppData.songs.value!!.first().imageUrl = TestServer.server.baseUrl() + "cover.png"
        nav(R.id.menu_playlist)
        val custom = view<RecyclerView>(R.id.playlist_custom_recycler)
        fun options() = sheet<BottomSheetOptionsPlaylistFragment>("OptionsPlaylists").requireView()
        // The only playlist besides the library, fetched fresh from the server on every call.
        fun onServer() = runBlocking { songs.loadPlaylist(stamp) }.playlists.single { it.plnID != "Bibliotheque" }
        click(custom.rows()[0].findViewById(R.id.item_playlist_custom_options))
        assertEquals("Brevet", options().findViewById<TextView>(R.id.sheet_playlist_title).text)

        click(options().findViewById(R.id.sheet_playlist_options_rename))
        options().findViewById<TextInputLayout>(R.id.sheet_playlist_options_rename_text).editText!!.setText("Brevet blanc")
        click(options().findViewById(R.id.sheet_playlist_options_validation_rename))
        // The renamed title shows in the sheet, then on the server, then in the custom list, and
        // each is waited for separately.
        until { options().findViewById<TextView>(R.id.sheet_playlist_title).text == "Brevet blanc" }
        assertEquals("Brevet blanc", onServer().name)
        until { custom.texts(R.id.item_playlist_custom_title) == listOf("Brevet blanc") }

        click(options().findViewById(R.id.sheet_playlist_options_change_image))
        // The grid offers exactly one image, and choosing it makes that image the playlist's image
        // on the server.
        click(options().findViewById<RecyclerView>(R.id.sheet_playlist_image_grid).rows().single().findViewById(R.id.sheet_option_image_selector))
        until { onServer().playlistImageUrl == AppData.songs.value!!.first().imageUrl }

        click(options().findViewById(R.id.sheet_playlist_options_share))
        // The share text carries the playlist ID URL-encoded, where %3D is an encoded equals sign.
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT)!!.contains("plnID%3D${onServer().plnID}"))

        // Kept before deleting, because once the sheet is dismissed options() can no longer find
        // it.
        val sheet = sheet<BottomSheetOptionsPlaylistFragment>("OptionsPlaylists")
        click(options().findViewById(R.id.sheet_playlist_options_delete))
        until { !sheet.isAdded }
        until { custom.rows().isEmpty() }
        // Only the library is left on the server.
        assertEquals(listOf("Bibliothèque"), runBlocking { songs.loadPlaylist(stamp) }.playlists.map { it.name })
    }

    @Test
    fun playlistOptionsPlayAPlaylistFromItsFirstSongButNotAnEmptyOne() = with(InsideApp {
        runBlocking {
            // Vide stays empty; Brevet gets s09 and then s04, an order the player must keep.
            songs.addNewPlaylistName(stamp, "Vide")
            val id = songs.addNewPlaylistName(stamp, "Brevet").playlist!!.plnID
            listOf("s09", "s04").forEach { songs.addSongToAPlaylist(stamp, id, it) }
        }
    }) {
        nav(R.id.menu_playlist)
        fun play(name: String): BottomSheetOptionsPlaylistFragment {
            click(view<RecyclerView>(R.id.playlist_custom_recycler).row(R.id.item_playlist_custom_title, name).findViewById(R.id.item_playlist_custom_options))
            return sheet<BottomSheetOptionsPlaylistFragment>("OptionsPlaylists").also { click(it.requireView().findViewById(R.id.sheet_playlist_options_play)) }
        }
        val empty = play("Vide")
        // Playing an empty playlist leaves the sheet open and launches nothing.
        assertTrue(empty.isAdded)
        assertFalse(vm(MusicPlayerVM::class.java).state.value is LaunchPlayingList)
        // Dismissed by hand, because in this case the sheet stays open.
        empty.dismiss()
        idle()

        val sheet = play("Brevet")
        until { !sheet.isAdded }
        assertEquals(listOf("s09", "s04"), playing().songList.map { it.ID })
        // A filled playlist closes its sheet and plays from position 0 in stored order.
        assertEquals(0, playing().playingSongPosition)
    }

    @Test
    fun aCustomPlaylistPlaysFromItsListingAndASongIsRemovedFromIt() = with(InsideApp {
        runBlocking {
            val id = songs.addNewPlaylistName(stamp, "Brevet").playlist!!.plnID
            listOf("s04", "s09", "s13").forEach { songs.addSongToAPlaylist(stamp, id, it) }
        }
    }) {
        nav(R.id.menu_playlist)
        // The infos area opens the playlist's listing, unlike the options button used elsewhere.
        click(view<RecyclerView>(R.id.playlist_custom_recycler).rows()[0].findViewById(R.id.item_playlist_custom_infos))
        val list = view<RecyclerView>(R.id.listing_songRecyclerView)
        assertEquals("Brevet", view<TextView>(R.id.listing_textview_listTitle).text)
        click(list.rows()[2].findViewById(R.id.listing_item_song_info))
        assertEquals(listOf("s04", "s09", "s13"), playing().songList.map { it.ID })
        // Row 2 is s13, so the player gets all three songs at position 2.
        assertEquals(2, playing().playingSongPosition)

        click(list.rows()[1].findViewById(R.id.listing_item_ic_more))
        val options = sheet<FragmentMusicPlayerOptions>("MusicOptions").requireView()
        click(options.findViewById(R.id.music_options_playlist))
        // From s09's options, the only row of the playlist list is clicked; the server then shows
        // s09 gone from Brevet.
        click(options.findViewById<RecyclerView>(R.id.music_options_playlist_recycler).rows().single())
        until { runBlocking { songs.loadPlaylist(stamp) }.playlists.single { it.name == "Brevet" }.songsList.map { it.songID } == listOf("s04", "s13") }
    }

    @Test
    fun profileEditsThePseudoCountsSharesTheAppAndListsAllPlaylistsInTheGrid() = with(InsideApp {
        runBlocking {
            songs.addNewPlaylistName(stamp, "Brevet")
            // Two plays of one song count as two listens, and Brevet together with the library
            // makes two playlists.
            songs.trackmusic("s01", "6ème", "Maths", stamp)
            songs.trackmusic("s01", "6ème", "Maths", stamp)
        }
    }) {
        nav(R.id.menu_profil)
        assertEquals("2", view<TextView>(R.id.profil_nbdPlaylists).text)
        assertEquals("2", view<TextView>(R.id.profil_nbdListenings).text)
        assertEquals("0", view<TextView>(R.id.profil_nbdRecords).text)

        click(view(R.id.profil_pseudo))
        edit(R.id.profil_pseudo_textedit, "al")
        click(view(R.id.profil_pseudo_validation))
        // A two-letter pseudo is refused with this error, and nothing is sent.
        assertEquals("Pseudo trop court", view<TextInputLayout>(R.id.profil_pseudo_textedit).error)
        edit(R.id.profil_pseudo_textedit, "alan$stamp")
        click(view(R.id.profil_pseudo_validation))
        until { view<TextView>(R.id.profil_pseudo).text == "alan$stamp" }
        // The new pseudo shows on the profile and is stored on the server.
        assertEquals("alan$stamp", server().userInfo!!.pseudo)

        click(view(R.id.profil_share))
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Yo, je te partage Zalbera pour réviser en vocaux et rap https://links.shareapp.example"))

        click(view(R.id.profil_playlists))
        assertTrue(screen() is ImageGridFragment)
        assertEquals("Mes playlists", view<TextView>(R.id.image_grid_list_title).text)
        // The grid lists every playlist, the library included, in AppData's order.
        assertEquals(AppData.playlists.value!!.map { it.name }, view<RecyclerView>(R.id.image_grid_recycler).texts(R.id.item_text_grid))

        toSettings()
        assertTrue(screen() is SettingsFragment)
    }

    @Test
    fun settingsUpdateTheAccountAndOpenTheContactPremiumAndCgvLinks() = with(InsideApp()) {
        toSettings()
        // Each contact button starts a view of its own address, checked in turn.
        for ((button, link) in listOf(R.id.premium_mail_btn to "mailto:contact@support.example", R.id.premium_sms_btn to "sms:+33100000000",
                R.id.premium_instaButton to "https://www.instagram.com/example_account")) {
            click(view(button))
            assertEquals(link, started().dataString)
        }
        view<TabLayout>(R.id.settings_tabLayout).getTabAt(1)!!.select()
        // Tab 1 hides the contact section and shows the premium one.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.settings_info_contact_tab, R.id.settings_premium_tab).map { view<View>(it).visibility })
        click(view(R.id.premium_subscribeButton))
        assertEquals("https://www.app.example/premium?session=$stamp&mail=$mail", started().dataString)
        click(view(R.id.premium_to_cgv))
        assertEquals("https://www.app.example/cgv", started().dataString)

        // Tab 2 holds the account form. The edit reaches both the server and AppData.userInfo.
        view<TabLayout>(R.id.settings_tabLayout).getTabAt(2)!!.select()
        edit(R.id.settings_editText_firstName, "Augusta")
        edit(R.id.settings_editText_phone, "0600000000")
        click(view(R.id.settings_validation_button))
        until { server().userInfo!!.firstName == "Augusta" }
        assertEquals(listOf("0600000000", "Augusta"), listOf(server().userInfo!!.tel, AppData.userInfo!!.firstName))
    }

    @Test
    fun premiumDialogSubscribesThroughTheCheckoutAndThePremiumStatusComesFromTheServer() {
        with(InsideApp()) {
            // The dialog is opened through PremiumVM rather than a button, and is shown under the
            // tag PremiumSheet.
            vm(PremiumVM::class.java).openPremiumSheet()
            idle()
            val dialog = sheet<PremiumDialog>("PremiumSheet")
            click(dialog.requireView().findViewById(R.id.premium_dialog_subscribe_button))
            assertEquals("https://www.app.example/premium?session=$stamp&mail=$mail", started().dataString)
            click(dialog.requireView().findViewById(R.id.premium_dialog_close))
            assertFalse(dialog.isAdded)
            toSettings()
            // A new user has not paid, so settings still offer premium.
            assertEquals(View.VISIBLE, view<View>(R.id.PremiumGetPremium).visibility)
        }
        // This second user's mail is marked paid before the initial fetch, so the premium state
        // comes from the server and the offer is hidden.
        with(InsideApp { TestServer.server.markPaid(mail) }) {
            toSettings()
            assertEquals(View.GONE, view<View>(R.id.PremiumGetPremium).visibility)
            assertEquals(View.VISIBLE, view<View>(R.id.settings_premium_info).visibility)
        }
    }

    @Test
    fun logoutAndDeleteAccountGoBackToLoading() {
        // Confirms through the latest AlertDialog's positive button, then waits until an activity
        // start is queued before reading it.
        fun InsideApp.confirm(button: Int) {
            toSettings()
            click(view(button))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            until { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(LoadingActivity::class.java.name, started().component!!.className)
            assertTrue(activity.isFinishing)
        }
        with(InsideApp()) {
            confirm(R.id.settings_logout_button)
            // Logout clears the session from both the preferences and AppData.
            assertNull(app.getSharedPreferences("User", 0).getString("session", null))
            assertNull(AppData.session)
        }
        with(InsideApp()) {
            confirm(R.id.settings_delete_account_button)
            // After deletion, the server returns no user info for the old stamp.
            assertNull(server().userInfo)
        }
    }

    @Test
    fun aFavouriteWhoseSongIsNoLongerLoadedIsSkippedAndTheOtherFavouritesPlay() = with(InsideApp {
        runBlocking { listOf("s02", "s04").forEach { songs.addSongToAPlaylist(stamp, "Bibliotheque", it) } }
    }) {
        // s02 is removed from the loaded songs after the fetch, so one favourite points to a song
        // that is not loaded.
        AppData.songs.value = AppData.songs.value!!.filter { it.ID != "s02" }
        nav(R.id.menu_playlist)
        val favourites = view<RecyclerView>(R.id.playlist_fav_recycler)
        click(favourites.rows()[1].findViewById(R.id.item_music_image_wrapper))
        // Only s04 reaches the player, at position 0, so the missing song is left out and the
        // position is counted in the shortened list.
        assertEquals(listOf("s04"), playing().songList.map { it.ID })
        assertEquals(0, playing().playingSongPosition)
    }

    @Test
    fun aFavouriteAddedWhileThePlaylistsAreShownPlaysWithTheOthers() = with(InsideApp { runBlocking { songs.addSongToAPlaylist(stamp, "Bibliotheque", "s02") } }) {
        nav(R.id.menu_playlist)
        // The song is added through the view model while the screen is shown, and the list has to
        // grow to two rows.
        vm(PlaylistsVM::class.java).addSongToPlaylist("Bibliotheque", "s04")
        val favourites = view<RecyclerView>(R.id.playlist_fav_recycler)
        until { favourites.rows().size == 2 }
        click(favourites.rows()[1])
        assertEquals(listOf("s02", "s04"), playing().songList.map { it.ID })
        // Clicking the new row plays both favourites, starting at position 1.
        assertEquals(1, playing().playingSongPosition)
    }

    @Test
    fun playlistsShownBeforeTheirDataIsLoadedFillInAsItArrives() = with(InsideApp {
        runBlocking {
            songs.addSongToAPlaylist(stamp, "Bibliotheque", "s02")
            songs.addNewPlaylistName(stamp, "Brevet")
            RetroInstance.getRetroInstance().create(RecordService::class.java).newRecord(stamp, "", "r1", "Ma chanson", "", "6ème", "Maths")
        }
    }) {
        // The loaded values are kept, and AppData gets new empty LiveData so the screen opens
        // before any data exists.
        val (playlists, library) = AppData.playlists.value to AppData.songs.value
        AppData.playlists = MutableLiveData()
        AppData.songs = MutableLiveData()
        nav(R.id.menu_playlist)
        // Playlists arrive first, and the options sheet must already work; songs arrive only
        // afterwards.
        AppData.playlists.value = playlists
        val custom = view<RecyclerView>(R.id.playlist_custom_recycler)
        click(custom.rows().single().findViewById(R.id.item_playlist_custom_options))
        val options = sheet<BottomSheetOptionsPlaylistFragment>("OptionsPlaylists")
        assertEquals("Brevet", options.requireView().findViewById<TextView>(R.id.sheet_playlist_title).text)
        options.dismiss()
        // Once songs arrive, the favourites and the record made in prepare both fill in.
        AppData.songs.value = library
        assertEquals(listOf("Les nombres relatifs"), view<RecyclerView>(R.id.playlist_fav_recycler).rows().map { it.findViewById<TextView>(R.id.item_music_image_title).text })
        assertEquals(listOf("Ma chanson"), view<RecyclerView>(R.id.playlist_record_recycler).texts(R.id.item_playlist_record_title))
    }

    @Test
    fun aRecycledRecentRowOfAPlaylistWithoutImageDropsThePreviousArtwork() = with(InsideApp {
        val cover = File(app.cacheDir, "cover.png")
        // A 40 by 40 PNG is written to the cache and set as Brevet's image, so Brevet's recent row
        // loads artwork.
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", cover)
        runBlocking { songs.updatePlaylist(stamp, songs.addNewPlaylistName(stamp, "Brevet").playlist!!.plnID, null, cover.absolutePath) }
    }) {
        val recent = view<RecyclerView>(R.id.home_app_recent_listening_recycler)
        val holder = recent.getChildViewHolder(recent.row(R.id.item_home_app_recent_listening_title, "Brevet")) as RecentListeningAdapter.ViewHolder
        until { (holder.image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request).isComplete } // the artwork is shown
        // The drawable Glide set once its request completed, kept for comparison after the rebind.
        val artwork = holder.image.drawable
        recent.adapter!!.bindViewHolder(holder, 0) // the row now shows the library, which has no image
        idle()
        // Rebinding must replace the drawable, so the library row does not keep Brevet's artwork.
        assertNotSame(artwork, holder.image.drawable)
    }

    @Test
    fun settingsHintTheStoredNamesInTheirOwnFields() = with(InsideApp()) {
        toSettings()
        // The stored first and last names appear as the hints of their fields.
        assertEquals(listOf("Ada", "Lovelace"), listOf(R.id.settings_editText_firstName, R.id.settings_editText_lastName).map { view<TextInputLayout>(it).hint.toString() })
    }

    @Test
    fun aDestroyedActivityIsNoLongerHeldByTheProcessLifecycle() = with(InsideApp()) {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = process.observerCount
        // A second activity goes through its full lifecycle; afterwards the process lifecycle must
        // hold exactly as many observers as before.
        Robolectric.buildActivity(InsideAppActivity::class.java).setup().pause().stop().destroy()
        assertEquals(observers, process.observerCount)
    }

    @Test
    fun backOnTheHomeScreenTheWallsEndLoadsOnePage() = with(InsideApp()) {
        nav(R.id.menu_explore)
        // Home is reached a second time, after a visit to explore.
        nav(R.id.menu_home)
        val wall = view<RecyclerView>(R.id.home_recycler_wall)
        until { wall.adapter!!.itemCount == 10 }
        val scroll = view<NestedScrollView>(R.id.home_app_scrollview)
        scroll.scrollTo(0, scroll.getChildAt(0).bottom - scroll.height)
        ReflectionHelpers.callInstanceMethod<Unit>(scroll.viewTreeObserver, "dispatchOnScrollChanged") // as drawing the scrolled view does
        until { wall.adapter!!.itemCount > 10 }
        repeat(20) { idle(); Thread.sleep(20) } // time for a second page, were one asked for
        // Exactly 20 means the scroll to the end loaded a single extra page of 10.
        assertEquals(20, wall.adapter!!.itemCount)
    }
}
