/*
 * Immutable record linking one userID to one songID, keyed by _id.
 */
package com.zalbera.zalbera.models

data class PlaylistDoc(
    val userID: String,
    val songID: String,
    val _id: String
)
