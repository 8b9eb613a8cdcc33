/*
 * Wraps a value so it is handed out only once: the first getContentIfNotHandled returns it, and
 * later calls return null.
 */
package com.zalbera.zalbera.other

open class Event<out T>(private val data: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            data
        }
    }

}
