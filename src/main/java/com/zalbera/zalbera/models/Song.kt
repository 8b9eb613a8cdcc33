/*
 * Mutable song data holder whose ID alone stays fixed after construction.
 */
package com.zalbera.zalbera.models

import java.util.Date

/**
 * Fields from lyrics onward lack defaults, so every constructor call must supply them.
 */
data class Song(
    val ID: String = "",
    var position: Long = 0,
    var title: String = "",
    var subject: String = "",
    var level: String = "",
    var online: Boolean = false,
    var premium: Boolean = false,
    var like: Boolean = false,
    var duration: String? = null,
    var lyrics: String,
    var type: String,
    var download: SongDownload,
    var createdAt: String?,
    var createdAtDate: Date?,
    var imageUrl: String?
)
