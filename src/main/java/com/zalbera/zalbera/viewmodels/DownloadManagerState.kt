/*
 * Sealed base carrying an optional link, file name and song ID, plus a mutable list created fresh
 * for each instance.
 */
package com.zalbera.zalbera.viewmodels

sealed class DownloadManagerState(
    val link: String? = null,
    val fileName: String? = null,
    val songID: String? = null,
    val fileDownloading: MutableList<String> = mutableListOf()
)
