package com.dorlalor.device.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MediatorLiveData
import horizon.radio.orange.com.connectivity.ConnectionModel
import horizon.radio.orange.com.connectivity.ConnectionType

/**
 * The app-wide connection state. init hands it a ConnectivityLiveData, whose monitor listens only
 * while this LiveData has an active observer; each change is passed on with the current
 * connection type.
 */
object ConnectionLiveData : MediatorLiveData<ConnectionModel>() {

    private var connectivityManager: ConnectivityManager? = null
    private var source: ConnectivityLiveData? = null

    fun init(context: Context) {
        val applicationContext = context.applicationContext
        connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        source?.let { removeSource(it) }
        source = ConnectivityLiveData(applicationContext).also { liveData ->
            addSource(liveData) { model ->
                value = model.copy(connectionType = if (model.isConnected) connectionType else ConnectionType.UNKNOWN)
            }
        }
    }

    /**
     * Asks the system for the active network, so the answer holds even while nothing observes.
     */
    fun isNetworkAvaiable(): Boolean {
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }

    val connectionType: ConnectionType
        get() {
            val manager = connectivityManager ?: return ConnectionType.UNKNOWN
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                ?: return ConnectionType.UNKNOWN
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.DATA
                else -> ConnectionType.UNKNOWN
            }
        }
}
