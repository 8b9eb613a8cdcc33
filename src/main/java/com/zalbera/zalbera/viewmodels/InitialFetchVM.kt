/*
 * Loads the session data for a stamp, either through two network requests or from data the caller
 * already has, copies it into the shared AppData holder, and reports progress through the state
 * LiveData. getSessionData sets a loading state on the calling thread, then runs both requests on
 * the IO dispatcher, which is why later updates use postValue. saveTempAppData runs before the
 * success state is posted, so the AppData fields are assigned by the time observers see success.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.SongDownload
import com.zalbera.zalbera.services.InitialFetchServices
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import com.zalbera.zalbera.services.responses.InitialFetchResponse
import com.zalbera.zalbera.services.responses.PlaylistsManagementResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class InitialFetchVM : ViewModel() {
    val state = MutableLiveData<InitialFetchVMState>()

    fun getSessionData(stamp: String) {
        state.value = InitialFetchStateLoading()
        // With an empty stamp nothing else runs, so the state stays at loading.
        if (stamp.isNotEmpty()) {
            val initialServices: InitialFetchServices = RetroInstance.getRetroInstance().create(InitialFetchServices::class.java)
            val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    Timber.d(stamp)
                    // The two requests run one after the other, and an exception from either one
                    // posts a failure.
                    val response = initialServices.initial(stamp)
                    val playlists = songServices.loadPlaylist(stamp)
                    // A response without userInfo counts as a failure and leaves AppData
                    // untouched.
                    if (response.userInfo != null) {
                        saveTempAppData(response, playlists)
                        state.postValue(InitialFetchStateSucceed(stamp, response.currentSchoolYear, response, playlists))
                    } else
                        state.postValue(InitialFetchStateFailure(stamp))
                } catch (e: Exception) {
                    Timber.d(e.message)
                    state.postValue(InitialFetchStateFailure(stamp))
                }
            }
        }
    }

    /**
     * This posts its state instead of setting it, so it can be called off the main thread.
     */
    fun loadDataFromFile(stamp: String, data: InitialFetchResponse, playlists: PlaylistsManagementResponse) {
        saveTempAppData(data, playlists)
        state.postValue(InitialFetchStateSucceed(stamp, data.currentSchoolYear, data, playlists))
    }

    fun saveTempAppData(response: InitialFetchResponse, responsePlaylist: PlaylistsManagementResponse) {
        var listSongs: MutableList<Song> = ArrayList()
        // Records become Song entries placed ahead of response.songs, and each one's download
        // points to its local file path or an empty string.
        response.records.forEach { r ->
            val song = Song(r.recordID, r.position.toLong(), r.title, r.subject, r.level, lyrics = r.lyrics, type = r.type, download = SongDownload(true, getFileLocation(r.recordID)), createdAt = null, createdAtDate = null, imageUrl = null)
            listSongs.add(song)
        }
        listSongs.addAll(response.songs)
        AppData.session = response.session
        AppData.userInfo = response.userInfo
        AppData.songs.postValue(listSongs)
        AppData.musicListened.postValue(response.userListenings)
        AppData.premiumStatus = response.premiumStatus
        AppData.subjects = response.subjects
        AppData.currentSchoolYear = response.currentSchoolYear;
        AppData.playlists.postValue(responsePlaylist.playlists)
    }

    /**
     * For example, with destination "/d" and recordID "42", this returns "/d/recordings/42.aac"
     * only when that file exists.
     */
    private fun getFileLocation(recordID: String): String {
        if (AppData.destination != null && File(AppData.destination + "/recordings/" + recordID + ".aac").exists())
            return AppData.destination + "/recordings/" + recordID + ".aac"
        return ""
    }
}
