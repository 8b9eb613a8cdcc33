// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), not the real
// library: the service was shut down. Long links are built here as the service's documented long
// form, <domainUriPrefix>/?link=<deep link>&apn=<package>&ibi=<bundle id>&isi=<App Store id>;
// shortening always fails (nothing can shorten them any more); a received link is read from the
// intent's data: a long link is unwrapped to its "link" parameter, any other Uri is the deep link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        val inner = if (data.isHierarchical) data.getQueryParameter("link") else null
        return Tasks.forResult(PendingDynamicLinkData(inner?.let(Uri::parse) ?: data))
    }

    fun createDynamicLink() = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()
        @JvmStatic fun getInstance() = instance
    }
}

class PendingDynamicLinkData internal constructor(val link: Uri?)

class DynamicLink internal constructor(val uri: Uri) {
    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        private var android: AndroidParameters? = null
        private var ios: IosParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters) = apply { android = parameters }
        fun setIosParameters(parameters: IosParameters) = apply { ios = parameters }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "domainUriPrefix is not set" }.trimEnd('/')
            val b = Uri.parse("$prefix/").buildUpon()
                .appendQueryParameter("link", requireNotNull(link) { "link is not set" }.toString())
            android?.let { b.appendQueryParameter("apn", it.packageName) }
            ios?.let { p -> b.appendQueryParameter("ibi", p.bundleId); p.appStoreId?.let { b.appendQueryParameter("isi", it) } }
            return DynamicLink(b.build())
        }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            Tasks.forException(IllegalStateException("Dynamic Links' shortening service is shut down"))
    }

    class AndroidParameters internal constructor(val packageName: String) {
        class Builder(private val packageName: String) {
            fun build() = AndroidParameters(packageName)
        }
    }

    class IosParameters internal constructor(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            var appStoreId: String? = null
            fun build() = IosParameters(bundleId, appStoreId)
        }
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?

    /** A member, so that the app's `(shortLink, _)` resolves: Kotlin 2 wants component2 even for `_`. */
    operator fun component2(): Uri? = previewLink
}
