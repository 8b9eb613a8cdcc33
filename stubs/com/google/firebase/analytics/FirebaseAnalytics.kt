// Stand-in for FirebaseAnalytics of firebase-analytics (not the real library, whose measurement
// service needs a configured FirebaseApp and Google Play services): events and user properties are
// kept in memory and logged to logcat (tag "FirebaseAnalytics"); nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle)

    private val events = mutableListOf<LoggedEvent>()
    private val properties = linkedMapOf<String, String?>()

    /** The events logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent> get() = synchronized(this) { events.toList() }

    /** The user properties set so far (a null value clears one). */
    val userProperties: Map<String, String?> get() = synchronized(this) { LinkedHashMap(properties) }

    fun logEvent(name: String, params: Bundle?) {
        val kept = Bundle(params ?: Bundle.EMPTY)
        synchronized(this) { events += LoggedEvent(name, kept) }
        Log.d(TAG, "event $name ${kept.keySet().associateWith { kept.get(it) }}")
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(this) { properties[name] = value }
        Log.d(TAG, "user property $name = $value")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        internal val instance = FirebaseAnalytics()
    }
}
