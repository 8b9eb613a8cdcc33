/*
 * A download manager state that carries the link, the file name and the song ID.
 */
package com.zalbera.zalbera.viewmodels

class LaunchDownload(link: String, fileName: String, songID: String) : DownloadManagerState(link, fileName, songID)
