/*
 * Immutable record that names a playlist and ties it to a userID.
 */
package com.zalbera.zalbera.models

data class PlaylistNames(
    val plnID: String,
    val playlistName: String,
    val userID: String,
    val id: String
)
