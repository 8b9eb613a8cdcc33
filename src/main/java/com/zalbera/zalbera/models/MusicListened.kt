package com.zalbera.zalbera.models

/**
 * How many times the user has listened to one song, with that song's level and subject.
 */
data class MusicListened(
    val songID: String,
    val level: String,
    val subject: String,
    var nbdOfListening: Int
)
