/*
 * Reports network availability while observed. onActive sets the current answer at once and
 * registers for default-network changes, and onInactive unregisters, so the system callback only
 * runs between the two.
 */
package com.zalbera.zalbera.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether a network is available, followed through the system's network callback while observed.
 */
class ConnectivityLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        // After a loss another network may still be active, so the value is recomputed rather than
        // set to false.
        override fun onLost(network: Network) = postValue(connectivityManager.activeNetwork != null)
    }

    override fun onActive() {
        value = connectivityManager.activeNetwork != null
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
