/*
 * Handles a song's download lifecycle: it asks the server for a download link, removes a
 * downloaded file and its flags, and empties a download folder. Results reach observers through
 * state: LaunchDownload when keys arrive, and UpdateListingUI after a deletion. The song lists
 * shared in AppData are edited in place and then reposted.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadManagerVM : ViewModel() {
    val state = MutableLiveData<DownloadManagerState>()

    /**
     * Does nothing beyond a log line when the session is null or blank. Otherwise it fetches keys
     * on the IO dispatcher and posts LaunchDownload only when err is exactly false. Any exception,
     * including a missing link or filename hitting !!, is swallowed, so nothing is posted.
     */
    fun tryDownloadSong(song: Song) {
        if (AppData.session.isNullOrBlank()) {
            Timber.d("on n'a pas réussi à récupérer la session")
        } else {
            val service = RetroInstance.getRetroInstance().create(SongServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val keysResponse = service.getkeys(session = AppData.session!!, songID = song.ID)
                    if (keysResponse.err == false) {
                        state.postValue(
                            LaunchDownload(
                                link = keysResponse.link!!,
                                fileName = keysResponse.filename!!,
                                songID = song.ID
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The same song is found by ID in both AppData lists, and each copy is cleared separately. Any
     * exception only logs "Fail to delete".
     */
    fun deleteFile(song: Song) {
        try {
            val destination = song.download.fileLocation
            val file = File(destination)

            if (file.exists()) {
                file.delete()
            }

            val songs = AppData.songs.value
            val renderedSongs = AppData.songListToRender.value

            songs?.find { it.ID == song.ID }?.download?.isDownloaded = false
            songs?.find { it.ID == song.ID }?.download?.fileLocation = null
            renderedSongs?.find { it.ID == song.ID }?.download?.isDownloaded = false
            renderedSongs?.find { it.ID == song.ID }?.download?.fileLocation = null
            AppData.songs.postValue(songs)
            AppData.songListToRender.postValue(renderedSongs)

            // Set with value, not postValue, so this emits at once on the calling thread.
            state.value = UpdateListingUI
        } catch (e: Exception) {
            Timber.d("Fail to delete")
        }
    }

    /**
     * listFiles() returns null when destination is not a readable directory, so !! throws and
     * nothing here catches it. An entry named "record.m4a" is kept, while "a.mp3" is deleted.
     */
    fun clearDownloadFolder(destination: String) {
        val files = File(destination).listFiles()!!
        files.forEach {
            if (!(it.nameWithoutExtension.equals("record")))
                it.delete()
        }
    }

}
