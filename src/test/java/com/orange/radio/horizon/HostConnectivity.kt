package com.orange.radio.horizon

import android.net.ConnectivityManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The host's connectivity as a phone's: a default-network callback hears onAvailable for the
 * network that is up when it registers, which Robolectric doesn't send.
 */
@Implements(ConnectivityManager::class)
class HostConnectivity : ShadowConnectivityManager() {

    @Implementation
    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        super.registerDefaultNetworkCallback(networkCallback)
        activeNetwork?.let { networkCallback.onAvailable(it) }
    }
}
