/*
 * Drives the playlist screens: it exposes a state LiveData of UI events and runs playlist API
 * calls on the IO dispatcher, merging the results into the shared cache AppData.playlists. Each
 * network method first reads AppData.session and returns silently if there is none, then builds a
 * SongServices client from RetroInstance. On a successful reply the cached list is changed in
 * place, re-posted so observers refresh, and a follow-up state such as closing a sheet is posted.
 * Shared links run in two steps: getSharedPlaylist stores the received data and raises a flag,
 * then addSharedPlaylist consumes the flag and copies the playlists.
 */
package com.zalbera.zalbera.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.models.UserPlaylist
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PlaylistsVM : ViewModel() {
    /**
     * UI-thread actions set this through value, while coroutines on Dispatchers.IO must use
     * postValue.
     */
    val state = MutableLiveData<PlaylistsVMState>()

    fun openNewPlaylistSheet() {
        state.value = OpenNewPlaylistModal
    }

    fun closeNewPlaylistBottomSheet() {
        state.value = CloseNewPlaylistModal
    }

    fun openPlaylistOptionsModal(playlist: UserPlaylist) {
        state.value = OpenPlaylistOptionsModal(playlist)
    }

    fun tryCreateNewPlaylist(newPlaylistName: String) {
        val sess = AppData.session ?: return
        if (newPlaylistName.isEmpty()) return
        // Names shorter than four characters are dropped without any state change, so "Rock" is
        // sent and "Pop" leaves the sheet open.
        if (newPlaylistName.length < 4) return
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            // call api
            try {
                val response = songServices.addNewPlaylistName(sess, newPlaylistName)
                // refresh playlists by updating the mutable
                try {
                    val oldPlaylists = AppData.playlists.value
                    oldPlaylists?.let {
                        response.playlist?.let { playlist ->
                            it.add(playlist)
                            AppData.playlists.postValue(it)
                            state.postValue(CloseNewPlaylistModal)
                        }
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    fun removeEntirePlaylist(playlist: UserPlaylist) {
        val sess = AppData.session ?: return
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            // call api
            try {
                val response = songServices.removeTheEntirePlaylist(sess, playlist.plnID)
                // refresh playlists by updating the mutable
                try {
                    if (response.success) {
                        val oldPlaylists = AppData.playlists.value
                        oldPlaylists?.let {
                            // The passed playlist object is removed from the cached list in place,
                            // and the same list instance is then posted again.
                            it.remove(playlist)
                            AppData.playlists.postValue(it)
                            state.postValue(ClosePlaylistOptionsModal)
                        }
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    fun addSongToPlaylist(playlistID: String, songID: String) {
        val sess = AppData.session ?: return
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            // call api
            try {
                val response = songServices.addSongToAPlaylist(sess, playlistID, songID)
                // refresh playlists by updating the mutable
                try {
                    if (response.success) {
                        val oldPlaylists = AppData.playlists.value
                        oldPlaylists?.let { oldPl ->
                            response.playlist ?: return@launch
                            val indexOfPlaylistToModify =
                                oldPl.indexOfFirst { it.plnID == playlistID }
                            // The cached entry keeps its position but is replaced by the server's
                            // copy, which already includes the added song.
                            oldPl[indexOfPlaylistToModify] = response.playlist
                            AppData.playlists.postValue(oldPl)
                        }
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    fun removeSongInPlaylist(playlistID: String, songID: String, _id: String) {
        val sess = AppData.session ?: return
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            // call api
            try {
                // The server call identifies the entry to delete by _id rather than by songID.
                val response = songServices.removeAPlaylistObject(sess, playlistID, _id)
                // refresh playlists by updating the mutable
                try {
                    if (response.success) {
                        val oldPlaylists = AppData.playlists.value
                        oldPlaylists?.let { oldPl ->
                            response.playlists ?: return@launch
                            val indexOfPlaylistToModify =
                                oldPl.indexOfFirst { it.plnID == playlistID }
                            // The playlists field of this reply is assigned as a single element,
                            // replacing the playlist whose plnID matches playlistID.
                            oldPl[indexOfPlaylistToModify] = response.playlists
                            AppData.playlists.postValue(oldPl)
                        }
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    fun shareLink(link: Uri?, type: String) {
        if (link != null) {
            // A null link emits nothing, so observers only ever receive a usable Uri.
            state.value = ShareLink(link, type)
        }
    }

    /**
     * Copies the playlist received through a shared link into the user's playlists, once a
     * session exists: created under its name, then filled song by song.
     */
    fun addSharedPlaylist() {
        val sess = AppData.session ?: return
        // The flag is cleared before the coroutine starts, so a second call cannot import the same
        // playlists twice; returning early for a missing session leaves it raised for a later
        // call.
        if (!AppData.isUpdatePlaylistActionNeeded) return
        AppData.isUpdatePlaylistActionNeeded = false
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AppData.playlistsReceived?.forEach { shared ->
                    var playlist = songServices.addNewPlaylistName(sess, shared.name).playlist ?: return@launch
                    // Each reply's playlist replaces the local copy, and the previous copy is kept
                    // when a reply has none, so the object added to the cache reflects the last
                    // successful song addition.
                    shared.songsList.forEach { playlist = songServices.addSongToAPlaylist(sess, playlist.plnID, it.songID).playlist ?: playlist }
                    AppData.playlists.value?.let { it.add(playlist); AppData.playlists.postValue(it) }
                }
            } catch (e: Exception) {
                // Any exception ends the import loop and is only logged.
                Timber.d(e)
            }
        }
    }

    /**
     * This call sends no session, so it can run before the user is logged in.
     */
    fun getSharedPlaylist(playlistID: String) {
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            // call api
            try {
                val response = songServices.sendsharedplaylist(playlistID)
                try {
                    if (response.found) {
                        // The flag must be raised before the call below so that addSharedPlaylist
                        // passes its guard.
                        AppData.isUpdatePlaylistActionNeeded = true
                        // The import itself names each playlist from its own name field, not from
                        // this value.
                        AppData.playlistNameReceived = response.playlistName
                        AppData.playlistsReceived = response.sharedPlaylist
                        addSharedPlaylist()
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    fun clearVM() {
        // Observers receive this event to reset their own view state.
        state.value = ClearPlaylistsVM
    }

    fun modifyNameOrImage(playlist: UserPlaylist?, newName: String?, newImageURL: String?) {
        val sess = AppData.session ?: return
        playlist ?: return
        val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            // call api
            try {
                val response = songServices.updatePlaylist(
                    sess,
                    playlistID = playlist.plnID, newName, newImageURL
                )
                // refresh playlists by updating the mutable
                try {
                    if (response.success) {
                        response.playlist ?: return@launch
                        val oldPlaylists = AppData.playlists.value
                        oldPlaylists?.let { oldPl ->
                            val indexOfPlaylistToModify =
                                oldPl.indexOfFirst { it.plnID == response.playlist.plnID }
                            oldPl[indexOfPlaylistToModify] = response.playlist
                            AppData.playlists.postValue(oldPl)
                            // The refreshed playlist is emitted so that a screen showing it can
                            // display the new name or image.
                            state.postValue(SelectedPlaylist(response.playlist))
                        }

                    }
                } catch (ex: Exception) {
                    Timber.d(ex)
                }
            } catch (e: Exception) {
                Timber.d(e)
                return@launch
            }
        }
    }
}
