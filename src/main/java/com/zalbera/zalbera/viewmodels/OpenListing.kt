/*
 * SongsListingVMState case that carries a title and a song list.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

class OpenListing(songListTitle: String, songList: List<Song>) : SongsListingVMState(songList = songList, songListTitle = songListTitle)
