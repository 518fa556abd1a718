/*
 * Publishes connectivity changes as LiveData: it listens through a ConnectivityMonitor only while
 * observers are active and posts a ConnectionModel for each reported state.
 */
package com.dorlalor.device.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import horizon.radio.orange.com.connectivity.ConnectionModel

class ConnectivityLiveData(context: Context) : MutableLiveData<ConnectionModel>() {

    private val connectionMonitor = ConnectivityMonitor.getInstance(context.applicationContext)

    override fun onActive() {
        super.onActive()
        connectionMonitor.startListening(::setConnected)
    }

    override fun onInactive() {
        super.onInactive()
        connectionMonitor.stopListening()
    }

    /**
     * postValue is used because the monitor may call back off the main thread.
     */
    private fun setConnected(connected: Boolean) {
        postValue(ConnectionModel(connected))
    }


}
