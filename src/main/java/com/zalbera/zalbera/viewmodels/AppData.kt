/*
 * A process-wide singleton holding user, catalogue, playlist and player state that screens share.
 * Observable lists are MutableLiveData; the rest are plain mutable fields. The helper functions
 * read songs.value and derive sorted, de-duplicated subject and level lists, or the newest songs
 * by parsed creation date.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zalbera.zalbera.models.Levels
import com.zalbera.zalbera.models.MusicListened
import com.zalbera.zalbera.models.PlaylistNames
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.User
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.models.UserPremiumStatut
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.SecretKey

object AppData {

    var userInfo: User? = null
    /**
     * Every helper below reads this; while it has no value, each returns an empty list.
     */
    var songs = MutableLiveData<List<Song>>()
    var playlistNames: List<PlaylistNames> = arrayListOf()
    var playlists = MutableLiveData<MutableList<UserPlaylist>>() //all user playlists
    var subjects: Levels? = null
    var musicListened = MutableLiveData<List<MusicListened>>()
    var session: String? = null
    var premiumStatus: UserPremiumStatut? = null
    var currentSchoolYear: String = ""
    var currentListTittle: String = ""
    var currentListSubtitle: String? = null
    var songListToRender = MutableLiveData<List<Song>>() //this is the list used to render songs
    var currentPlayingList = MutableLiveData<List<Song>>()
    var playingSong = MutableLiveData<Song>()
    var currentPlayingSongPostion: Int = 0
    var isPaused: Boolean = true
    var isRepeating: Boolean = false
    var isUpdatePlaylistActionNeeded: Boolean = false
    var playlistNameReceived: PlaylistNames? = null
    var playlistsReceived: List<UserPlaylist>? = null
    var songEncryptionKey: SecretKey? = null
    var destination: String? = null
    var wallSongs = MutableLiveData<List<Song>>()
    var currentWallIndex: Int = 0



    fun allSubjects(): List<String> {
        val subjects = arrayListOf<String>()
        // Skips songs with "CDLR" as subject or level and songs with a null or empty subject;
        // sorting before distinct gives an alphabetical list without duplicates.
        songs.value?.forEach { if (it.subject != "CDLR" && it.level != "CDLR" && (it.subject?.length ?: 0) >0 )subjects.add(it.subject!!) }
        subjects.sort()
        return subjects.distinct()
    }

    fun allLevels(): List<String> {
        val levels = arrayListOf<String>()
        // Same filter on level; sort then reverse gives descending order, e.g. ["A","C","B","C"]
        // becomes ["C","C","B","A"], then distinct gives ["C","B","A"].
        songs.value?.forEach { if (it.subject != "CDLR" && it.level != "CDLR" && (it.level?.length ?: 0) >0 )levels.add(it.level!!) }
        levels.sort()
        levels.reverse()
        return levels.distinct()
    }

    fun allCDRLSubject(): List<String> {
        val subjects = arrayListOf<String>()
        // Keeps only "CDLR"-level subjects, in first-seen order and unsorted.
        songs.value?.forEach { if (it.level == "CDLR" && (it.subject?.length ?: 0) >0 )subjects.add(it.subject!!) }
        return subjects.distinct()
    }




    /**
     * Returns an empty list when songs has no value. Songs without createdAt are skipped, and the
     * 10 latest are returned, newest first.
     */
    fun last10songs(): List<Song> {
        return if (songs.value != null) {
            val datedSongs = songs.value!!
                .filter { it.createdAt != null }
            for (i in datedSongs.indices) {
                // Writes createdAtDate onto the same Song objects held in songs; a createdAt that
                // fails to parse leaves it null.
                datedSongs[i].createdAtDate = convertISOTimeToDate(datedSongs[i].createdAt!!)
            }
            // Descending sort places songs with a null createdAtDate after all dated ones.
            datedSongs.sortedByDescending { it.createdAtDate }.take(10)
        } else listOf()
    }
    private fun convertISOTimeToDate(isoTime: String):Date? {
        // The pattern has no zone, so times are read in the device's default zone, and parse
        // ignores any text after the milliseconds.
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        val displayFormat = SimpleDateFormat("MMMMM dd,yyyy")
        var mdate: Date? = null
        try {
            mdate = isoFormat.parse(isoTime)

            displayFormat.format(mdate)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Null when parsing threw ParseException, after its stack trace is printed.
        return mdate
    }
}
