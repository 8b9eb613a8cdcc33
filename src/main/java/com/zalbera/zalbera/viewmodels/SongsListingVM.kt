/*
 * Drives song and playlist listings by emitting SongsListingVMState events on one LiveData.
 * Listings are resolved against the shared AppData library, and song selection or finished
 * downloads write back into AppData's playback and library LiveData.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist
import javax.inject.Inject

class SongsListingVM @Inject constructor() : ViewModel(){

    val state= MutableLiveData<SongsListingVMState>()

    fun openPageListing(){
        state.value = GotoListing
    }

    fun getList(playlist: UserPlaylist){
        val library = AppData.songs.value
        // With no library loaded, nothing is emitted. Order follows playlist.songsList: IDs [a, x,
        // b] with x missing yield [a, b], and a repeated ID yields the song twice.
        library?.let { lib ->
            val list= arrayListOf<Song>()
            // A song no longer in the library is left out of the list.
            playlist.songsList.forEach { doc ->
                lib.firstOrNull { it.ID == doc.songID }?.let { list.add(it) }
            }
            state.value = OpenListing(playlist.name,list)
        }
    }

     fun openList(listTitle: String,songList:List<Song>){
          state.value = OpenListing(listTitle,songList)
     }

    fun toPlayerWithSongSelectionAndPlaylist(song: Song,position: Int){
        // On the main thread, the posted song reaches observers after the position and list below
        // are already set.
        AppData.playingSong.postValue(song)
        AppData.currentPlayingSongPostion = position
        AppData.currentPlayingList.value = AppData.songListToRender.value
    }

    /**
     * Marks the song in place in both lists, then reposts the same list objects so observers
     * rerun. An unknown songID changes nothing but still triggers the refresh.
     */
    fun updateDownloadedList(songID: String, destination: String){
        val library = AppData.songs.value
        val list = AppData.songListToRender.value
        library?.find { it.ID == songID }?.download?.isDownloaded = true
        library?.find { it.ID == songID }?.download?.fileLocation = destination
        list?.find { it.ID == songID }?.download?.isDownloaded = true
        list?.find { it.ID == songID }?.download?.fileLocation = destination
        AppData.songs.postValue(library)
        AppData.songListToRender.postValue(list)
        state.value = NotifyDatasetChanges
    }

    fun allRecent(recentPlaylist: List<UserPlaylist>){
        state.value = PlaylistList("Écoutés recemment",recentPlaylist)
    }

    fun allPlaylist(){
        // Nothing is emitted while no playlists have loaded.
        AppData.playlists.value?.let{playlists ->
            state.value = PlaylistList("Mes playlists",playlists)
        }
    }
}
