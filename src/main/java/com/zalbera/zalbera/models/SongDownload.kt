/*
 * Mutable download state for one song: a flag plus a nullable file location, initially not
 * downloaded.
 */
package com.zalbera.zalbera.models

data class SongDownload(
    var isDownloaded:Boolean = false,
    var fileLocation: String?= null
)
