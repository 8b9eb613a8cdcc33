/*
 * Sealed state type whose four optional song and playlist fields all default to null.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.UserPlaylist

/**
 * The fields are var, so they can still be reassigned after construction.
 */
sealed class SongsListingVMState(
    var song: Song? = null,
    var songList: List<Song>? = null,
    var playlistList: List<UserPlaylist>? = null,
    var songListTitle: String? = null
)
