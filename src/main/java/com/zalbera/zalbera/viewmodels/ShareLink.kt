/*
 * PlaylistsVMState variant that passes a link Uri and type upward.
 */
package com.zalbera.zalbera.viewmodels

import android.net.Uri

class ShareLink(link: Uri, type: String): PlaylistsVMState(link = link, type = type)
