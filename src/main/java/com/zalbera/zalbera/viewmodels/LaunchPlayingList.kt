/*
 * A player state that starts the given song list at a position.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

class LaunchPlayingList(songList: MutableList<Song>, playingSongPosition: Int) : MusicPlayerState(songList, playingSongPosition)
