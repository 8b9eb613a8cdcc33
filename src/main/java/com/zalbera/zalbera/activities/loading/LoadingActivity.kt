package com.zalbera.zalbera.activities.loading

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.insideapp.InsideAppActivity
import com.zalbera.zalbera.activities.onboarding.OnBoardingActivity
import com.zalbera.zalbera.activities.onboarding.boardingform.OnBoardingFormActivity
import com.zalbera.zalbera.appservices.CheckRecentRun
import com.zalbera.zalbera.services.responses.InitialFetchResponse
import com.zalbera.zalbera.services.responses.PlaylistsManagementResponse
import com.zalbera.zalbera.utils.ConnectivityLiveData
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.InitialFetchStateFailure
import com.zalbera.zalbera.viewmodels.InitialFetchStateSucceed
import com.zalbera.zalbera.viewmodels.InitialFetchVM
import com.zalbera.zalbera.viewmodels.InitialFetchVMState
import com.zalbera.zalbera.viewmodels.PlaylistsVM
import timber.log.Timber

class LoadingActivity : AppCompatActivity() {

    //DECLARING VARS
    lateinit var sharedPrefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    val fileName = "sessionData"
    private lateinit var initialFetchVM: InitialFetchVM
    private lateinit var connectivityLiveData: ConnectivityLiveData
    private lateinit var connectivityEnumLiveData: LiveData<Connectivity>
    private lateinit var playlistsVM: PlaylistsVM

    var isSongReceived: Boolean = false
    var songReceivedID = ""
    private lateinit var linkCheck: Task<*>

    //END DECLARING VARS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)

        //THIS APP USES SHARED PREFERENCES TO KEEP A LOCAL COPY OF USER DATA

        //USER DATA STORAGE LOCATION IS "USER" FILE
        sharedPrefs = getSharedPreferences("User", Context.MODE_PRIVATE)

        // This one editor is shared by recordRunTime, enableNotification and saveSessionData, so
        // any pending edits are written together by whichever of them commits or applies next.
        editor = sharedPrefs.edit()

        //STORING FILE DESTINATION FOR HELPER FUNCTIONS
        AppData.destination = baseContext.getExternalFilesDir(null)?.absolutePath

        //COUNTING THE NUMBER OF TIMES THE APP OPENS
        countAppLauch()

        //SAVING LAST RUN TIME. ON THE FIRST RUN NOTIFICATIONS ARE ENABLED TOO
        if (!sharedPrefs.contains("lastRun")) {
            // On the first run this also writes "lastRun", so recordRunTime is not needed here.
            enableNotification(null)
        } else {
            recordRunTime()
        }

        //LISTENS TO CHANGES IN NETWORK, NOT USED NOW
        connectivityLiveData = ConnectivityLiveData(this)
        // A null availability value maps to DISCONNECTED, the same as false.
        connectivityEnumLiveData = Transformations.map(connectivityLiveData) { isAvailable ->
            if (isAvailable != null && isAvailable) Connectivity.CONNECTED else Connectivity.DISCONNECTED
        }

        //SETTING UP PLAYLISTSVM
        playlistsVM = ViewModelProvider(this).get(PlaylistsVM::class.java)

        //NOTIFYING THE CheckRecentRun RECEIVER
        sendBroadcast(Intent(this, CheckRecentRun::class.java))

        //CHECKING IF A NEW VERSION OF THE APP IS AVAILABLE, IF SO THE UPDATE FLOW IS STARTED
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Returns a task that provides the update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // The flow starts only when an update is available and the immediate type is
                // allowed; its result comes back under UPDATE_REQUEST_CODE.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    UPDATE_REQUEST_CODE
                )
            }
        }

        //IMPORTANT FUNCTION TO CHECK THE CURRENT SESSION.
        tryLoadUser()
    }

    //THIS FUNCTION MAKE SURE USER OPENS THE SHARED PLAYLISTS WITH THE APPROPRIATE DYNAMIC LINKS
    private fun checkDynamicLink() {
        linkCheck = Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    val sharedPlaylistId: String? =
                        deepLink?.getQueryParameter("plnID")
                    val sharedSongId: String? =
                        deepLink?.getQueryParameter("sharedSongId")

                    //IF A USER HAS RECEIVED A SHARED PLAYLIST, IT IS REQUESTED FROM THE PLAYLISTS VIEWMODEL
                    if (sharedPlaylistId != null) {
                        playlistsVM.getSharedPlaylist(sharedPlaylistId)
                    }

                    //PUT THE RECEIVED SONG ID IN A VAR WHICH IS LATER PASSED TO THE INSIDE APP ACTIVITY
                    if (sharedSongId != null && sharedPrefs.contains("session")) {
                        isSongReceived = true
                        songReceivedID = sharedSongId
                    }
                }
            }
            .addOnFailureListener(
                this
            ) { e -> Timber.w("getDynamicLink:onFailure $e") }
    }

    //SAVING THE LAST APP LAUNCH'S TIME
    private fun recordRunTime() {
        editor.putLong("lastRun", System.currentTimeMillis())
        // commit writes synchronously, so "lastRun" is stored before the CheckRecentRun broadcast
        // below is sent.
        editor.commit()
    }

    private fun enableNotification(v: View?) {
        editor.putLong("lastRun", System.currentTimeMillis()) //record last run time also
        editor.putBoolean("enable", true)
        editor.commit()
    }

    //EVERY SINGLE TIME APP STARTS THIS FUNCTION IS CALLED
    private fun countAppLauch() {
        // A missing count reads as 0, so the first launch stores 1 and a stored 4 becomes 5.
        val appLaunch = sharedPrefs.getInt("appLaunch", 0)
        sharedPrefs.edit().putInt("appLaunch", appLaunch + 1).apply()
    }

    //THIS FUNCTION IS THE ENTRY POINT FOR SESSION VALIDATION
    /* HOW DOES THE APP WORK?

    THE SESSION TOKEN IS KEPT IN SHARED PREFERENCES. IF THERE IS NO TOKEN, DATA WONT BE REQUESTED FROM THE SERVER
    AND THE USER WILL BE ROUTED TO ONBOARDING PROCESS. USER DATA IS ALSO STORED IN SHARED PREFERENCES SO WHEN
    THE FETCH FAILS, WE CAN STILL RUN THE APP BY USING THE STORED DATA

     */
    private fun tryLoadUser() {

        //USER TOKEN INFORMATION IS RETREIVED HERE
        val token = sharedPrefs.getString("session", null)

        //SETTING THE VIEWMODEL
        initialFetchVM = ViewModelProvider(this)[InitialFetchVM::class.java]

        //THE MAIN OBSERVER TO OBSERVE THE SERVER RESPONSE TO INITIALIZE THE APP'S DATA STORE
        initialFetchVM.state.observe(this) { event: InitialFetchVMState? ->
            observableState(event!!)
        }

        //CHECK DYNAMIC LINK AND SHOW SHARED PLAYLIST OR PLAY SONG
        checkDynamicLink()

        //DISPATCH THE FETCH DATA IF A TOKEN IS STORED
        if (token != null) {
            try {
                // An exception thrown while dispatching the fetch routes to onboarding, the same
                // as having no stored token.
                initialFetchVM.getSessionData(token)
            } catch (exception: Exception) {
                startActivity(Intent(this, OnBoardingActivity::class.java))
            }
        } else {
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }
    }

    /* THIS FUNCTION IS CALLED EVERY TIME THE STATE OF THE INITIAL FETCH VIEWMODEL CHANGES. WHEN THE DATA IS
    FETCHED FROM THE SERVER, THE APP SAVES EVERYTHING INTO SHARED PREFS AND MOVES THE USER TO THE APPROPRIATE
    ACTIVITY. ON FAILURE THE STORED DATA IS LOADED */
    private fun observableState(state: InitialFetchVMState) {
        // A failed fetch falls back to the cached "data" and "playlist" entries, keeping the
        // failure's stamp; a success stores its stamp as the session token and then routes the
        // user.
        if (state is InitialFetchStateFailure) loadSessionDataFromFile(state.stamp) else if (state is InitialFetchStateSucceed) {
            // apply writes asynchronously, but the in-memory preferences hold the new token at
            // once for later reads.
            val mEditor = sharedPrefs.edit()
            mEditor.putString("session", state.stamp)
            mEditor.apply()

            val isOnboardingFormFilled = sharedPrefs.getBoolean("isOnboardingFormFilled", false)
            val currentSchoolYear = sharedPrefs.getString("currentSchoolYear", "")
            val interest = sharedPrefs.getString("interest", null)

            saveSessionData(
                state.sessionData,
                state.playlistData
            )

            // A null "interest" always routes to the onboarding form, even when the form flag is
            // set or the school year matches the stored one.
            if ((isOnboardingFormFilled || state.currentSchoolYear == currentSchoolYear) && interest != null) {
                // we are good to go!
                val insideAppIntent = Intent(this, InsideAppActivity::class.java)
                // isSongReceived is set by the dynamic link listener, so the activity starts once
                // the link check is over, whether it ends before or after this success state.
                linkCheck.addOnCompleteListener {
                    if (isSongReceived) {
                        insideAppIntent.putExtra("isSongReceived", true)
                        insideAppIntent.putExtra("songReceivedID", songReceivedID)
                    }
                    startActivity(insideAppIntent)
                }
            } else {
                // we know that user is registered so we will send him to Onboarding Form
                startActivity(Intent(this, OnBoardingFormActivity::class.java))
            }

        }
    }

    //SAVE THE CURRENT DATA STORE IN SHARED PREFERENCES
    private fun saveSessionData(
        dataInitial: InitialFetchResponse?,
        dataPlaylist: PlaylistsManagementResponse?
    ) {

        // Both responses must be present, or nothing is written and the previous cache stays as it
        // was; serialization errors are only logged.
        if (dataInitial != null && dataPlaylist != null) {
            try {
                val gson = Gson()
                val dataInitialJson = gson.toJson(dataInitial)
                val dataPlaylistJson = gson.toJson(dataPlaylist)
                editor.putString("data", dataInitialJson)
                editor.putString("playlist", dataPlaylistJson)
                editor.apply()
            } catch (e: Exception) {
                Timber.d("error $e")
            }
        }
    }

    //THIS FUNCTION IS CALLED WHEN THE SESSION FETCH FAILS
    private fun loadSessionDataFromFile(stamp: String?) {

        val gson = Gson()
        val parser = JsonParser()

        try {
            var dataInitialJson = sharedPrefs.getString("data", null)
            var dataPlaylistJson = sharedPrefs.getString("playlist", null)

            // Only "data" is checked for null; if "playlist" is missing, parsing it throws and the
            // catch below sends the user to onboarding.
            if (dataInitialJson != null) {
                var dataInitial = gson.fromJson(
                    parser.parse(dataInitialJson).asJsonObject,
                    InitialFetchResponse::class.java
                )

                var dataPlaylist = gson.fromJson(
                    parser.parse(dataPlaylistJson).asJsonObject,
                    PlaylistsManagementResponse::class.java
                )

                // The cached responses go through the same view model as a live fetch, paired with
                // the stamp from the failed attempt.
                initialFetchVM.loadDataFromFile(stamp ?: "", dataInitial, dataPlaylist)
            } else {
                startActivity(Intent(this, OnBoardingActivity::class.java))
            }
        } catch (e: Exception) {
            Timber.d(e)
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }
    }

    companion object {
        val UPDATE_REQUEST_CODE = 98432
    }
}
