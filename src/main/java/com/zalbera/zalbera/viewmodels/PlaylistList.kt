/*
 * SongsListingVMState case that carries a title and a UserPlaylist list instead of songs.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.UserPlaylist

class PlaylistList(songListTitle: String, playlistList: List<UserPlaylist>) : SongsListingVMState(playlistList = playlistList, songListTitle = songListTitle)
