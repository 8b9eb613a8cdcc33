/*
 * Singleton DownloadManagerState with no payload; its type alone is the signal.
 */
package com.zalbera.zalbera.viewmodels

object UpdateListingUI : DownloadManagerState()
