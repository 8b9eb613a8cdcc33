/*
 * Sealed base for music player states, where each field has a default, so subclasses pass only
 * what they need.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

sealed class MusicPlayerState(
        val songList: MutableList<Song> = ArrayList(),
        val playingSongPosition: Int = 0,
        val playingNow: Boolean = false,
        val playerViewBehaviorState: Int? = null,
        val selectedSong: Song? = null
)
