/*
 * Takes an AppsFlyer event parameter name and a value, and puts them into a one-entry map keyed by
 * the name's string form.
 */
package com.zalbera.zalbera.utils

import com.appsflyer.AFInAppEventParameterName

class Analytics {


    fun logEvent(
        parameterName: AFInAppEventParameterName,
        value: Any
    ) {
        val map :HashMap<String,Any> = HashMap()
        map.put(parameterName.toString(), value)
    }

    fun setCurrentScreen() {
    }
}
