/*
 * Hosts the signed-in part of the app: one activity owns the screen fragments and view models, and
 * turns each view model's state LiveData into fragment swaps, bottom sheets, outgoing intents or
 * calls on the bound music service. onCreate builds the fragments and registers the observers. It
 * then attaches the player fragment, starts the consent check and the rating prompt, loads the
 * wall and the downloaded-file flags, and shows the home fragment. The music service is bound on
 * each onStart and unbound on onStop, and mBound records whether the binder has arrived.
 * Main-screen navigation goes through makeCurrentFragment, which swaps fl_wrapper and records a
 * back-stack entry.
 */
package com.zalbera.zalbera.activities.insideapp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.insideapp.HomeApp.HomeAppFragment
import com.zalbera.zalbera.activities.insideapp.ImageGrid.ImageGridFragment
import com.zalbera.zalbera.activities.insideapp.Listing.ListingFragment
import com.zalbera.zalbera.activities.insideapp.MusicPlayer.MusicPlayerFragment
import com.zalbera.zalbera.activities.insideapp.Playlists.BottomSheetAddPlaylistFragment
import com.zalbera.zalbera.activities.insideapp.Playlists.BottomSheetOptionsPlaylistFragment
import com.zalbera.zalbera.activities.insideapp.Playlists.PlaylistsFragment
import com.zalbera.zalbera.activities.insideapp.Profil.ProfilFragment
import com.zalbera.zalbera.activities.insideapp.Profil.SettingsFragment
import com.zalbera.zalbera.activities.insideapp.Shared.FragmentMusicPlayerOptions
import com.zalbera.zalbera.activities.insideapp.Shared.PremiumDialog
import com.zalbera.zalbera.activities.insideapp.Studio.RecordFragment
import com.zalbera.zalbera.activities.insideapp.Studio.StudioFragment
import com.zalbera.zalbera.activities.insideapp.explorer.ExplorerFragment
import com.zalbera.zalbera.activities.loading.LoadingActivity
import com.zalbera.zalbera.databinding.ActivityInsideAppBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.other.MusicEncryption
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.ChangePlayerViewState
import com.zalbera.zalbera.viewmodels.CloseNewPlaylistModal
import com.zalbera.zalbera.viewmodels.ClosePlaylistOptionsModal
import com.zalbera.zalbera.viewmodels.ClosePremiumSheet
import com.zalbera.zalbera.viewmodels.ContactSendMail
import com.zalbera.zalbera.viewmodels.ContactSendSMS
import com.zalbera.zalbera.viewmodels.DisconnectUser
import com.zalbera.zalbera.viewmodels.DownloadManagerState
import com.zalbera.zalbera.viewmodels.DownloadManagerVM
import com.zalbera.zalbera.viewmodels.GoToCGV
import com.zalbera.zalbera.viewmodels.GoToRecordAndEdit
import com.zalbera.zalbera.viewmodels.GoToRecordView
import com.zalbera.zalbera.viewmodels.GoToSocial
import com.zalbera.zalbera.viewmodels.GoToStudioView
import com.zalbera.zalbera.viewmodels.GotoHome
import com.zalbera.zalbera.viewmodels.GotoListing
import com.zalbera.zalbera.viewmodels.GotoSettingsFragement
import com.zalbera.zalbera.viewmodels.HomeToCGV
import com.zalbera.zalbera.viewmodels.HomeVM
import com.zalbera.zalbera.viewmodels.LaunchDownload
import com.zalbera.zalbera.viewmodels.LaunchPlayingList
import com.zalbera.zalbera.viewmodels.MusicPlayerState
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.OpenListing
import com.zalbera.zalbera.viewmodels.OpenNewPlaylistModal
import com.zalbera.zalbera.viewmodels.OpenPaymentCheckout
import com.zalbera.zalbera.viewmodels.OpenPlaylistOptionsModal
import com.zalbera.zalbera.viewmodels.OpenPremiumSheet
import com.zalbera.zalbera.viewmodels.OpenRecordSheet
import com.zalbera.zalbera.viewmodels.PlaylistList
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import com.zalbera.zalbera.viewmodels.PlaylistsVMState
import com.zalbera.zalbera.viewmodels.PremiumScreenState
import com.zalbera.zalbera.viewmodels.PremiumSubscribe
import com.zalbera.zalbera.viewmodels.PremiumVM
import com.zalbera.zalbera.viewmodels.SettingsState
import com.zalbera.zalbera.viewmodels.SettingsVM
import com.zalbera.zalbera.viewmodels.ShareLink
import com.zalbera.zalbera.viewmodels.ShowMusicOptions
import com.zalbera.zalbera.viewmodels.SongsListingVM
import com.zalbera.zalbera.viewmodels.SongsListingVMState
import com.zalbera.zalbera.viewmodels.StudioVM
import com.zalbera.zalbera.viewmodels.StudioVMState
import com.zalbera.zalbera.viewmodels.ToRecordList
import com.zalbera.zalbera.viewmodels.ToSettings
import com.zalbera.zalbera.viewmodels.UserVMResponseState
import com.zalbera.zalbera.viewmodels.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class InsideAppActivity : Hilt_InsideAppActivity(), LifecycleObserver {
    /**
     * Inflated at the start of onCreate but only set as the content view at its end, after every
     * observer and transaction has been registered.
     */
    private lateinit var binding : ActivityInsideAppBinding
    /**
     * The private "User" preferences file. It holds appLaunch, isRatingDone and the interest,
     * level and statut values used for the wall, and it is wiped on logout.
     */
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var musicPlayerVM : MusicPlayerVM
    /**
     * Set only in onServiceConnected. Reading it before the binder arrives throws, because it is
     * lateinit, so code that needs it runs from the connection callback or checks mBound.
     */
    private lateinit var musicService: MusicService
    /**
     * Each fragment below is created once in onCreate and reused for every navigation. Opening a
     * screen twice replaces the same instance back into fl_wrapper instead of building a new one.
     */
    private lateinit var musicPlayerFragment: MusicPlayerFragment
    private lateinit var musicOptionsModal: FragmentMusicPlayerOptions
    private lateinit var listingFragment: ListingFragment
    private lateinit var listingVM : SongsListingVM
    private lateinit var studioFragment: StudioFragment
    private lateinit var studioVM : StudioVM
    private lateinit var premiumVM : PremiumVM
    private lateinit var playlistVM : PlaylistsVM
    private lateinit var homeFragment: HomeAppFragment
    private lateinit var userViewModel: UserViewModel
    private lateinit var exploreFragment: ExplorerFragment
    private lateinit var profilFragment: ProfilFragment
    private lateinit var playlistFragment: PlaylistsFragment
    private lateinit var imageGrid : ImageGridFragment
    private lateinit var addPlaylistNameModalFragment: BottomSheetAddPlaylistFragment
    private lateinit var optionsPlaylistModal : BottomSheetOptionsPlaylistFragment
    private lateinit var settingsFragment: SettingsFragment
    private lateinit var premiumDialog: PremiumDialog
    private lateinit var settingsVM : SettingsVM
    private lateinit var recordFragment: RecordFragment
    private lateinit var downloadManagerVM : DownloadManagerVM

    private lateinit var homeVM: HomeVM

    private var mInterstitialAd: InterstitialAd? = null
    private val adRequest = AdRequest.Builder().build()
    /**
     * True from onServiceConnected until onStop unbinds or the service disconnects. onStop reads
     * it so it unbinds only a connection that actually completed.
     */
    private var mBound : Boolean = false

    /**
     * Assigned in onCreate before the consent update request, because loadConsentForm reads its
     * status when the form loads.
     */
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm
    /**
     * Flipped by the process-wide ON_START and ON_STOP callbacks at the end of the class, so it
     * follows the whole app's foreground state rather than this activity's.
     */
    private var isForeground = false

    /**
     * Binds on every start. BIND_AUTO_CREATE creates the service if it is not running, and the
     * binder arrives later through connection, not during this call.
     */
    override fun onStart() {
        super.onStart()
        // Bind to MusicService.
        Intent(this, MusicService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Unbinding is paired with the bind in onStart. Binding again on the next onStart calls
     * onServiceConnected again, which re-hands the service to musicPlayerVM.
     */
    override fun onStop() {
        super.onStop()
        if (mBound) {
            unbindService(connection)
            mBound = false
        }
    }

    /**
     * Removes the process observer registered in onCreate, so the process lifecycle stops calling
     * into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * The order matters for a few steps. Preferences are opened before AppRating and loadWall read
     * them, and the view models are created before the service connection callback uses listingVM
     * and musicPlayerVM.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observes the whole process rather than this activity, until onDestroy. ON_START
        // and ON_STOP below mean the app entering and leaving the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        binding = ActivityInsideAppBinding.inflate(layoutInflater)
        sharedPrefs = getSharedPreferences("User", MODE_PRIVATE)

        //creation of the recordings folder
        val filePath = "${AppData.destination}/recordings"
        val musicDirectory = File(filePath)
        if (!musicDirectory.exists()) {
            musicDirectory.mkdirs()
        }

        /*******************************************LIVEDATA BLOC************************************/

        /*********************CONFIG BLOCK FOR MUSIC PLAYER VM**************/
        musicPlayerFragment = MusicPlayerFragment()
        musicOptionsModal = FragmentMusicPlayerOptions()
        // ViewModelProvider(this) scopes each view model to this activity, so the same instance
        // and its LiveData survive configuration changes.
        musicPlayerVM = ViewModelProvider(this)[MusicPlayerVM::class.java]
        musicPlayerVM.state.observe(this) {
            musicPlayerObservable(it)
        }
        // A list posted for the player (studio records, a shared song) becomes the service's
        // playing list before its song is asked for by media id.
        AppData.currentPlayingList.observe(this) {
            // A null list, or a list posted before the service is bound, is skipped. LiveData does
            // not replay it to this observer when the connection arrives later.
            if (mBound && it != null) musicService.setCurrentPlayingList(it, AppData.currentPlayingSongPostion, false)
        }
        /*********************CONFIG BLOCK FOR HOME APP VM**************/
        homeFragment = HomeAppFragment()
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        userViewModel.state.observe(this) {
            userVMObservable(it)
        }
        /*********************CONFIG BLOCK FOR PLAYLIST VM**************/
        playlistFragment = PlaylistsFragment()
        playlistVM = ViewModelProvider(this)[PlaylistsVM::class.java]
        playlistVM.state.observe(this) {
            playlistObservableState(it)
        }
        // A playlist received through a shared link at start joins the user's playlists
        playlistVM.addSharedPlaylist()
        // The two playlist sheets are single instances: the open states show them and the close
        // states dismiss these same objects.
        addPlaylistNameModalFragment = BottomSheetAddPlaylistFragment()
        optionsPlaylistModal = BottomSheetOptionsPlaylistFragment()
        /*********************CONFIG BLOCK FOR Settings VM**************/
        settingsFragment = SettingsFragment()
        premiumVM = ViewModelProvider(this)[PremiumVM::class.java]
        premiumVM.state.observe(this) {
            premiumObservableState(it)
        }
        settingsVM = ViewModelProvider(this)[SettingsVM::class.java]
        settingsVM.state.observe(this) {
            settingsObservableState(it)
        }
        /*********************CONFIG BLOCK FOR LISTING VM**************/
        listingFragment = ListingFragment()
        listingVM = ViewModelProvider(this)[SongsListingVM::class.java]
        listingVM.state.observe(this) {
            listingObservableState(it)
        }

        /*********************CONFIG BLOCK FOR STUDIO VM**************/
        studioFragment = StudioFragment()
        studioVM = ViewModelProvider(this)[StudioVM::class.java]
        studioVM.state.observe(this) {
            studioObservable(it)
        }
        /*********************CONFIG BLOCK FOR HOME VM**************/
        homeVM = HomeVM()
        homeVM = ViewModelProvider(this)[HomeVM::class.java]

        /*********************CONFIG BLOCK FOR EXPLORER**************/
        exploreFragment = ExplorerFragment()
        /*********************CONFIG BLOCK FOR Profil Fragment**************/
        profilFragment = ProfilFragment()
        /*********************CONFIG BLOCK FOR Image Grid Fragment**************/
        imageGrid = ImageGridFragment()
        /*********************CONFIG BLOCK FOR Premium Fragment**************/
        premiumDialog = PremiumDialog()
        /********************CONFIG BLOCK FOR RECORD FRAGMENT******************/
        recordFragment = RecordFragment()
        /********************CONFIG BLOCK FOR DOWNLOAD MANAGER******************/
        downloadManagerVM = ViewModelProvider(this)[DownloadManagerVM::class.java]
        // Downloads are started from this observer, and the finished file is stored and reported
        // to listingVM from the listener below.
        downloadManagerVM.state.observe(this) {
            downloadManagerObservable(it)
        }

        /*******************************************LIFE HOOK BLOC************************************/


        supportFragmentManager.beginTransaction().apply {
            // The player lives in its own container, added once without a back-stack entry, so the
            // replacements on fl_wrapper never remove it.
            add(R.id.playerFragment, musicPlayerFragment)
        }.commit()

        /****************************************LISTENERS BLOC***********************************/

        binding.navBar.setOnNavigationItemSelectedListener{
            // Returning true lets the bar mark the tapped item as selected, even for an id that
            // showTheScreen does not handle.
            showTheScreen(it.itemId)
            true
        }

        /********************************CONFIGURATION FOR AD INTEGRATION**************************/

        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // In the success callback the form is loaded only when one is available. A failed request
        // is only logged, and the app goes on without the form.
        consentInformation.requestConsentInfoUpdate(this, params.build(), {
            Timber.d("on arrive dans la première fonction avec ${consentInformation.isConsentFormAvailable}")
            if(consentInformation.isConsentFormAvailable) loadConsentForm()
        }, {
                it -> Timber.d(it.message)
        })

        // Runs after sharedPrefs is set, since it reads the launch count and the rating flag from
        // it.
        AppRating()
        loadWall()
        // Reads AppData.songs at this moment. If the songs are not loaded yet, nothing is marked
        // and the same null value is posted back.
        loadDownloadedAsset()
        supportFragmentManager.beginTransaction().apply {
            // The first screen is shown without a back-stack entry, unlike later navigation
            // through makeCurrentFragment.
            replace(R.id.fl_wrapper, homeFragment)
            commit()
        }
        // Fragment commits run after onCreate returns, so the containers inflated in binding exist
        // once this content view is set.
        setContentView(binding.root)
    }

    /**
     * Receives the binder asynchronously after bindService in onStart, and it is the only place
     * where musicService is assigned.
     */
    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            when (service) {
                is MusicService.MusicServiceBinder -> {
                    musicService = service.getService()
                    // The view model gets the service so it can drive playback without holding the
                    // connection itself.
                    musicPlayerVM.getMusicService(musicService)
                }
            }
            mBound = true

            // Handled here rather than in onCreate because starting playback needs musicService,
            // which is only set once the binder arrives. Each onStart binds again, so the extra is
            // dropped once read and a later connection leaves the user's playback alone.
            if(intent.getBooleanExtra("isSongReceived", false)){
                intent.removeExtra("isSongReceived")
                val songID = intent.getStringExtra("songReceivedID")
                // The received ID is matched against the songs already loaded in AppData. For
                // example, songReceivedID "42" plays the song whose ID is "42" as a one-song list
                // at position 0.
                val receivedSong = AppData.songs.value?.find{ it.ID == songID }
                if(receivedSong != null){
                    //update the live data
                    AppData.playingSong.postValue(receivedSong)
                    AppData.currentPlayingList.postValue(ArrayList<Song>().apply { add(receivedSong) })
                    AppData.currentPlayingSongPostion = 0

                    listingVM.toPlayerWithSongSelectionAndPlaylist(receivedSong, 0)
                    musicPlayerVM.playerSelectedSong(receivedSong)

                }else{
                    // When the ID matches no loaded song, the user is sent to the home screen
                    // instead of the player.
                    makeCurrentFragment(homeFragment, HomeAppFragment.TAG)
                }

            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            mBound = false
        }
    }

    /**
     * Loads the form and shows it only while the status is REQUIRED. Closing the form calls this
     * method again, so it reappears until the status changes, and a load error is only logged.
     */
    private fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this, {
                consentForm = it
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    Timber.d("on passe ici")
                    it.show(this) { loadConsentForm() }
                }
            }, { loadAndShowError ->
                Timber.d(loadAndShowError.toString())
            }
        )
    }

    /**
     * Only reads the launch count; nothing here increments appLaunch.
     */
    private fun AppRating(){
        val editor = sharedPrefs.edit()
        val appLaunch = sharedPrefs.getInt("appLaunch", 0)
        val isRated = sharedPrefs.getBoolean("isRatingDone", false)

        // The review flow is requested only when appLaunch is above 4 (the fifth count onward) and
        // isRatingDone is false.
        if(appLaunch > 4 && !isRated){
            // isRatingDone becomes true when the launched review flow completes. The review API
            // does not report whether a review was actually shown or left, so one completed flow
            // stops all later prompts.
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if(task.isSuccessful){
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        editor.putBoolean("isRatingDone", true).apply()
                    }
                }else{
                    Timber.d("Erreur dans la process de notation")
                    editor.putBoolean("isRatingDone", false).apply()

                }
            }
        }

    }

    /**
     * Replaces fl_wrapper and pushes a back-stack entry named after the fragment, so Back returns
     * to the previous screen. Reordering is allowed so the framework can optimise the replace.
     */
    private fun makeCurrentFragment(fragment : Fragment, fragmentName: String){
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(R.id.fl_wrapper, fragment)
            addToBackStack(fragmentName)
            commit()
        }
    }

    private fun musicPlayerObservable(state: MusicPlayerState){
        when(state){
            is LaunchPlayingList -> {
               // Needs the bound service, and it uses state.playingSongPosition both as the start
               // position and as the index of the song to play, so that index must be inside
               // songList.
               musicService.setCurrentPlayingList(state.songList, state.playingSongPosition)
                musicPlayerVM.playSong(state.songList[state.playingSongPosition])

            }
            is ChangePlayerViewState -> {
                // The nav bar is hidden while the player sheet is expanded or dragged and shown
                // when it is collapsed. Other sheet states leave the bar as it is.
                when(state.playerViewBehaviorState){
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.navBar.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.navBar.visibility = View.VISIBLE
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        binding.navBar.visibility = View.GONE
                    }
                }
            }
            is ShowMusicOptions -> {
                // The same options modal instance is shown each time under one tag.
                musicOptionsModal.show(supportFragmentManager, FragmentMusicPlayerOptions.TAG)
            }
            else -> {}
        }
    }

    private fun studioObservable(state: StudioVMState){
        when(state){
            is GoToRecordView -> {
                // An empty Bundle clears any recordID left by an earlier edit, so the recorder
                // opens without a record.
                recordFragment.arguments = Bundle()
                makeCurrentFragment(recordFragment, RecordFragment.TAG)
            }
            is GoToStudioView -> {
                makeCurrentFragment(studioFragment, StudioFragment.TAG)
            }
            is GoToRecordAndEdit -> {
                // A null song is ignored. Otherwise the record's ID is passed as "recordID", so
                // the shared recordFragment opens on that record.
                if(state.song != null){
                    val args = Bundle()
                    args.putString("recordID", state.song!!.ID)
                    recordFragment.arguments = args
                    makeCurrentFragment(recordFragment, RecordFragment.TAG)
                }
            }
            is OpenRecordSheet -> {
                // The same recordFragment instance is also shown as a dialog here, so its
                // arguments are whatever the last navigation set.
                recordFragment.show(supportFragmentManager, RecordFragment.TAG)
            }
        }
    }

    private fun downloadManagerObservable(state: DownloadManagerState){
        when(state){
            is LaunchDownload -> {
                // The toast appears before validation, so a request with a blank link, file name
                // or song ID still shows it and then stops.
                Toast.makeText(this, "Téléchargement en cours", Toast.LENGTH_SHORT).show()
                if(state.link.isNullOrBlank() || state.fileName.isNullOrBlank() || state.songID.isNullOrBlank()) {return}

                val url = state.link
                val fileName = state.fileName
                val songID = state.songID
                val destination = AppData.destination
                // Downloads url into the destination folder under fileName. The listener callbacks
                // report completion or failure.
                PRDownloader.download(url,destination,fileName).build()
                    .start(object : OnDownloadListener{
                    override fun onDownloadComplete() {
                        // The stored location is keyed by song ID, not by the downloaded file
                        // name. This is the same "<folder><ID>" form that loadDownloadedAsset
                        // rebuilds from file names. The song is marked only once it is stored.
                        val musicEncryption = MusicEncryption(fileName, destination, songID)
                        if (musicEncryption.saveFile()) listingVM.updateDownloadedList(songID, "$destination/$songID")
                        else Toast.makeText(baseContext, "Erreur lors du téléchargement", Toast.LENGTH_LONG).show()
                    }

                    override fun onError(error: com.downloader.Error?) {
                        // Any download error shows the same long toast, and the song stays
                        // unmarked.
                        Toast.makeText(baseContext, "Erreur lors du téléchargement", Toast.LENGTH_LONG).show()
                    }

                })
            }
            else -> {}
        }
    }

    private fun premiumObservableState(state: PremiumScreenState){
        when(state){
            is ClosePremiumSheet -> {
                premiumDialog.dismiss()
            }
            // OpenPremiumSheet and PremiumSubscribe both show the same dialog instance under the
            // "PremiumSheet" tag.
            OpenPremiumSheet -> {
                premiumDialog.show(supportFragmentManager, "PremiumSheet")
            }
            OpenPaymentCheckout -> {
                subscribePremium()
            }
            is GotoSettingsFragement -> {
                makeCurrentFragment(settingsFragment, SettingsFragment.TAG)
            }
            is ContactSendMail -> {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:contact@support.example")
                }
                startActivity(Intent.createChooser(intent, "Mail"))

            }
            ContactSendSMS -> {
                // ACTION_SENDTO with an sms URI limits the chooser to messaging apps.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("sms:+33100000000")
                }
                startActivity(Intent.createChooser(intent, "SMS"))
            }
            PremiumSubscribe -> {
                premiumDialog.show(supportFragmentManager, "PremiumSheet")
            }
            GoToCGV -> {
                openLink("https://www.app.example/cgv")
            }
            is GoToSocial -> {
                // A null media link ends the handler without opening anything.
                if(state.media == null){
                    return
                }
                openLink(state.media!!)
            }
        }
    }

    private fun subscribePremium(){
        // Nothing happens when the session or the user info is missing. Otherwise the checkout
        // page opens in a browser with the session and the user's mail in the query.
        if(AppData.session == null || AppData.userInfo == null){
            return
        }
        val sessionID =AppData.session
        val userInfo = AppData.userInfo!!
        val link = "https://www.app.example/premium?session=$sessionID&mail=${userInfo.mail}"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    }

    private fun settingsObservableState(state: SettingsState){
        when(state){
            is DisconnectUser -> {
                // Order of logout: sign out, wipe every "User" preference (launch count, rating
                // flag, wall settings), clear downloaded files, then go back to loading, closing this
                // screen.
                Firebase.auth.signOut()
                sharedPrefs.edit().clear().apply()
                //clear the download folder
                downloadManagerVM.clearDownloadFolder("${baseContext.getExternalFilesDir(null)?.absolutePath}/")
                startActivity(Intent(this, LoadingActivity::class.java))
                // finish removes this activity, so Back from the loading screen does not return to
                // the signed-in screens.
                finish()
            }
            is ToSettings -> {
                makeCurrentFragment(settingsFragment, SettingsFragment.TAG)
            }
            is ToRecordList -> {
                makeCurrentFragment(studioFragment, StudioFragment.TAG)
            }
        }

    }

    private fun listingObservableState(state: SongsListingVMState){
        when(state){
            is OpenListing -> {
                makeCurrentFragment(listingFragment, ListingFragment.TAG)
            }
            is GotoListing -> {
                makeCurrentFragment(listingFragment, ListingFragment.TAG)
            }
            is GotoHome -> {
                makeCurrentFragment(homeFragment, HomeAppFragment.TAG)
            }
            is PlaylistList -> {
                makeCurrentFragment(imageGrid, ImageGridFragment.TAG)
            }
            else -> {}
        }
    }

    /**
     * Maps the bottom-bar items to screens, and an id not listed here changes nothing.
     */
    private fun showTheScreen(itemId : Int){
        when(itemId){
            R.id.menu_home -> {
                makeCurrentFragment(homeFragment, HomeAppFragment.TAG)
            }
            R.id.menu_playlist -> {
                makeCurrentFragment(playlistFragment, PlaylistsFragment.TAG)
            }
            R.id.menu_explore -> {
                makeCurrentFragment(exploreFragment, ExplorerFragment.TAG)
            }
            R.id.menu_profil -> {
                makeCurrentFragment(profilFragment, ProfilFragment.TAG)
            }
        }
    }

    private fun playlistObservableState(state : PlaylistsVMState){
        when(state){
            is OpenNewPlaylistModal -> {
                addPlaylistNameModalFragment.show(supportFragmentManager, "NewCustomPlaylist")
            }
            is CloseNewPlaylistModal -> {
                addPlaylistNameModalFragment.dismiss()
            }
            is ClosePlaylistOptionsModal -> {
                optionsPlaylistModal.dismiss()
            }
            is OpenPlaylistOptionsModal -> {
                optionsPlaylistModal.show(supportFragmentManager, "OptionsPlaylists")
            }
            is ShareLink -> {
                // Only "playlist", "song" and the empty type set a message. Any other type leaves
                // shareText empty, and the empty text is still sent.
                var shareText = ""
                val link = state.link
                if(state.type == "playlist" ){
                    shareText = "Yo, je te partage ma playlist à écouter sur Zalbera $link"

                }
                if (state.type == "song"){
                    shareText = "Yo, je te partage cette musique à écouter sur Zalbera $link"
                }
                if(state.type == ""){
                    shareText = "Yo, je te partage Zalbera pour réviser en vocaux et rap $link"

                }
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }

                // The chooser lets the user pick the app that receives the plain-text message and
                // its link.
                startActivity(Intent.createChooser(sendIntent, "Partag Zalbera"))
            }
        }
    }

    /**
     * Only HomeToCGV is handled here, and it opens the terms page, the same one as GoToCGV.
     */
    private fun userVMObservable(state: UserVMResponseState){
        when(state){
            is HomeToCGV -> {
                openLink("https://www.app.example/cgv")
            }
            else -> {}
        }
    }

    /**
     * Opens any URL through ACTION_VIEW, so the system picks the app. It is used for the terms
     * page and the social links.
     */
    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    /**
     * The wall is requested only when all three profile values are stored. If any one is missing,
     * no request is made.
     */
    private fun loadWall() {
        val interest = sharedPrefs.getString("interest", null)
        val level = sharedPrefs.getString("level", null)
        val statut = sharedPrefs.getString("statut", null)
        if(interest != null && level != null && statut != null){
            homeVM.loadWall(interest, level, statut)
        }
    }


    /**
     * Registered on the process lifecycle in onCreate, so this runs when the last activity of the
     * app stops.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForeground = false
    }

    /**
     * Runs when the first activity of the app starts, and not on every start of this activity
     * alone.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForeground = true
    }

    /**
     * Flags songs whose ID equals a file's name without its extension. For example, "abc.mp3" in
     * the folder marks song "abc" as downloaded with the location "<folder>abc".
     */
    private fun loadDownloadedAsset(){
        val folder = File("${baseContext.getExternalFilesDir(null)?.absolutePath}/")
        val folderName = "${baseContext.getExternalFilesDir(null)?.absolutePath}/"
        val localContent = AppData.songs.value
        for(file in folder.listFiles()){
            // The song objects are changed in place inside the current list, and posting it
            // afterwards notifies observers of the change.
            localContent?.find { content -> content.ID == file.nameWithoutExtension }?.download?.isDownloaded = true
            localContent?.find { content -> content.ID == file.nameWithoutExtension }?.download?.fileLocation = "$folderName${file.nameWithoutExtension}"
        }
        AppData.songs.postValue(localContent)

    }
}
