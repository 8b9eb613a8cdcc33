/*
 * Drives the studio screen: user actions on recordings become state changes for the view, edits to
 * the shared AppData song list, calls to the record web service and deletions of .aac files in the
 * recordings folder. Network calls run in viewModelScope on the IO dispatcher only when a session
 * exists, and their failures are only logged. The local list and files are updated at once,
 * whatever the server answers.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.SongDownload
import com.zalbera.zalbera.services.RecordService
import com.zalbera.zalbera.services.RetroInstance
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StudioVM : ViewModel(){
    /**
     * Observed by the view; holds the latest navigation or sheet request as a StudioVMState.
     */
    val state = MutableLiveData<StudioVMState>()

    fun gotoRecordView() {
        // Assigning value directly is only allowed on the main thread, unlike postValue used in
        // editRecord.
        state.value = GoToRecordView
    }

    fun saveAndQuiteRecord(recordID: String, title: String, subject: String, level: String, lyrics: String, fileLocation: String) {
        // Runs before saveData because saveData adds an unknown record to the list, which would
        // make this call send an update instead of a creation.
        saveOrUpdateInDatabase(recordID,title,subject, level,lyrics, fileLocation)
        saveData(recordID, title, subject, level, lyrics, fileLocation)
    }

    fun saveAndStayInRecord(recordID: String, title: String, subject: String, level: String, lyrics: String, fileLocation: String) {
        saveOrUpdateInDatabase(recordID,title,subject, level,lyrics, fileLocation)
        saveData(recordID,title,subject, level,lyrics, fileLocation)
    }

    fun sendMessage(message: String) {
        // The request needs both the session and the user's mail, so without either nothing is
        // sent.
        if (AppData.session != null && AppData.userInfo != null) {
            val service = RetroInstance.getRetroInstance().create(RecordService::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {

                    val response = service.messageRecord(AppData.session!!, AppData.userInfo!!.mail, message)
                    Timber.d(response.toString())

                } catch (e: Exception) {
                    Timber.d("Erreur dans l'envoie")
                    Timber.d(e.message.toString())
                }

            }
        }
    }

    fun editRecord(song: Song) {
        state.postValue(GoToRecordAndEdit(song))
    }

    fun deleteRecord(song: Song) {
        if (AppData.session != null) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val service = RetroInstance.getRetroInstance().create(RecordService::class.java)
                    service.deleteRecord(AppData.session!!, song.ID)
                } catch (e: Exception) {
                    Timber.d(e.message.toString())
                }
            }
        }
        // Local removal happens even without a session or when the server call fails; the cast
        // requires AppData.songs to hold a mutable list.
        var songs = AppData.songs.value as MutableList<Song>
        songs.remove(song)
        AppData.songs.postValue(songs)
        removeRecord(song.ID)
    }

    fun saveOrUpdateInDatabase(recordID: String, title: String, subject: String, level: String, lyrics: String, fileLocation: String) {
        // Throws if the song list has never been set.
        val songs = AppData.songs.value!!
        // A record unknown to the local list has to be created on the server
        val isNewRecord = songs.find { it.ID == recordID } == null
        if (AppData.session != null) {
            val service = RetroInstance.getRetroInstance().create(RecordService::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    if (isNewRecord)
                        service.newRecord(AppData.session!!, fileLocation, recordID, title, lyrics, level, subject)
                    else
                        service.updateRecord(AppData.session!!, fileLocation, recordID, title, lyrics, level, subject)
                } catch (e: Exception) {
                   System.out.print(e.toString())
                }
            }
        }
    }

    fun saveData(recordID: String, titleToSave: String, subjectToSave: String, levelToSave: String, lyricsToSave: String, fileLocationToSave: String) {
        val songs = AppData.songs.value as MutableList<Song>
        // For an existing record, its fields are overwritten in place; a null download leaves the
        // file location unchanged.
        if (songs.any{it.ID == recordID}) {
            songs.firstOrNull{ it.ID == recordID }?.title = titleToSave
            songs.firstOrNull{ it.ID == recordID }?.subject = subjectToSave
            songs.firstOrNull{ it.ID == recordID }?.lyrics = lyricsToSave
            songs.firstOrNull { it.ID == recordID }?.level = levelToSave
            songs.firstOrNull { it.ID == recordID }?.download?.fileLocation = fileLocationToSave
            songs.firstOrNull { it.ID == recordID }?.download?.isDownloaded = true
        } else{
            // A new record is appended with type "record", so purgeRecord keeps its file.
            songs.add(Song(recordID, 0, titleToSave, subjectToSave, levelToSave, false, false, false, null, lyricsToSave, "record", SongDownload(true, fileLocationToSave), null, null, null))
        }
        // Posting the same list instance lets observers refresh after the in-place edits.
        AppData.songs.postValue(songs)
    }
    private fun removeRecord(recordID: String) {
        val recordToRemove = File(AppData.destination + "/recordings/" + recordID + ".aac")
        if (recordToRemove.exists())
            recordToRemove.delete()
    }

    fun deleteAndQuit(recordID: String?, isNewRecord: Boolean) {
        // Only a record that was never saved before is discarded; for an existing record this does
        // nothing.
        if (isNewRecord) {
            if (recordID != null)
                removeRecord(recordID)
            var songs = AppData.songs.value as MutableList<Song>
            if (songs.any{it.ID == recordID}){
                val song = songs.firstOrNull{ it.ID == recordID }
                if (song != null) {
                    deleteRecord(song)
                    songs.remove(song)
                }
                return
            }
        }
    }

    fun prepareRecordsForPlayer(record: Song, records: MutableList<Song>) {
        for (song in records)
            // Each song gets its recording path if the .aac file exists, otherwise an empty
            // string.
            song.download.fileLocation = getFileLocation(song.ID)
        AppData.playingSong.postValue(record)
        AppData.currentPlayingList.postValue(records)
        // indexOf gives -1 when record is not in records.
        AppData.currentPlayingSongPostion = records.indexOf(record)
    }

    fun playRecord(song: Song) {
        AppData.playingSong.postValue(song)
    }

    fun purgeRecord() {
        val localeDir = File("${AppData.destination}/recordings")
        val records = AppData.songs.value?.filter{ it.type == "record" }
        // Delete local recording files that no known record refers to
        for (local in localeDir.listFiles() ?: return) {
            // If the song list is null, records is null, the comparison is false and no file is
            // deleted; otherwise abc.aac, for example, is kept only while a record with ID abc
            // exists.
            if (records?.any{ it.ID == local.nameWithoutExtension } == false)
                local.delete()
        }
    }

    private fun getFileLocation(recordID: String):String {
        return if (File(AppData.destination + "/recordings/" + recordID + ".aac").exists()) {
            AppData.destination + "/recordings/" + recordID + ".aac"
        } else {
            ""
        }
    }

    fun toRecording(record: Song?) {
        state.value = OpenRecordSheet(record)
    }
}
