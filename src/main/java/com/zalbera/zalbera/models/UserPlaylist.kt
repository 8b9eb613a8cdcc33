/*
 * Playlist record whose songs are PlaylistDoc entries. Only the image URL and song list can be
 * reassigned, and every identifier and name is a non-null string.
 */
package com.zalbera.zalbera.models

data class UserPlaylist(
    val _id: String,
    val userID: String,
    val name: String,
    val  plnID: String,
    var playlistImageUrl: String,
    var songsList: List<PlaylistDoc>,
    val ID: String,
    val  pID: String,
    val playlistName: String,
    val playlistID: String
)
