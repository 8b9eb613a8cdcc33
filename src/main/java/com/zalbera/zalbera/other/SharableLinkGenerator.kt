/*
 * Turns a playlist id, a song id or nothing into a shareable Firebase Dynamic Link and passes the
 * Uri to a callback. Each public method builds a fixed deep link and hands it to generateLink.
 * generateLink builds a long link locally, then asks Firebase for a short one. The callback runs
 * later, from the task's success or failure listener.
 */
package com.zalbera.zalbera.other

import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

class SharableLinkGenerator {

    fun sharePlaylist(plnID: String, callback: (Uri) -> Unit) {
        generateLink("https://www.shareapp.example/?plnID=$plnID") { callback(it) }
    }

    fun shareSong(songId: String, callback: (Uri) -> Unit) {
        generateLink("https://www.shareapp.example/?sharedSongId=$songId") { callback(it) }
    }

    fun simpleShare(callback: (Uri) -> Unit) {
        generateLink("https://www.shareapp.example/") { callback(it) }
    }

    // Falls back to the long dynamic link when no short link is available or shortening fails
    private fun generateLink(generatedLink: String, callback: (Uri) -> Unit) {
        // Built first so that its uri can serve as the fallback in both listeners.
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse(generatedLink)
            domainUriPrefix = "https://links.shareapp.example"
            androidParameters("com.zalbera.zalbera") {
            }
            iosParameters("com.zalbera.zalbera") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
        }
        // Repeats the long link's parameters, so any change must be made in both blocks.
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(generatedLink)
            domainUriPrefix = "https://links.shareapp.example"
            androidParameters("com.zalbera.zalbera") {
            }
            iosParameters("com.zalbera.zalbera") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
        }.addOnSuccessListener { (shortLink, _) ->
            shortLink?.let {
                callback(it)
            } ?: let {
                callback(dynamicLink.uri)
            }
        }.addOnFailureListener {
            callback(dynamicLink.uri)
        }
    }
}
