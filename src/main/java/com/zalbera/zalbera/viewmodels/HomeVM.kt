/*
 * Loads the song wall page by page and appends each page to AppData.wallSongs.
 * AppData.currentWallIndex is the shared cursor.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeVM : ViewModel() {
    val state = MutableLiveData<HomeVMStates>()

    /**
     * Runs only when the session is non-null; a blank session is still sent. Network and parsing
     * errors are swallowed, and the wall stays unchanged.
     */
    fun loadWall(interest: String, level: String, statut: String) {
        if (AppData.session != null) {
            val songServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val wallSongs = songServices.loadWall(
                        i = AppData.currentWallIndex.toString(),
                        session = AppData.session!!,
                        level = level,
                        statut = statut,
                        interest = interest
                    )
                    // Advanced only after a successful call, so a failed request retries the same
                    // offset. For example, index 0 is sent as "0" and then becomes 10.
                    AppData.currentWallIndex += 10
                    val wall = mutableListOf<Song>()
                    val oldWall = AppData.wallSongs.value

                    // A new list is built, old songs first, so observers receive a fresh instance.
                    if (oldWall != null) {
                        wall.addAll(oldWall)
                    }
                    wall.addAll(wallSongs.songs)
                    AppData.wallSongs.postValue(wall)

                } catch (e: Exception) {
                }
            }
        }
    }
}
