/*
 * Reports whether the device has network connectivity to one caller-supplied callback. getInstance
 * picks a NetworkCallback-based monitor on API 24 and later, and a broadcast-receiver monitor on
 * older versions. Both store the callback, report a first state at once, then register for
 * updates. stopListening must follow a matching startListening, and it swaps the callback back to
 * a no-op.
 */
package com.dorlalor.device.utils

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

abstract class ConnectivityMonitor private constructor(protected val connectivityManager: ConnectivityManager) {

    /**
     * The default no-op drops events that arrive before startListening or after stopListening.
     */
    protected var callbackFunction: (Boolean) -> Unit = {}

    abstract fun startListening(callback: (Boolean) -> Unit)

    abstract fun stopListening()

    // Pre Nougat based implementation -> Broadcast receiver
    private class LegacyConnectivityMonitor(private val context: Context, connectivityManager: ConnectivityManager)
        : ConnectivityMonitor(connectivityManager) {

        private val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

        private fun isNetworkConnected(): Boolean {
            val activeNetwork = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

        private val receiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val connected = isNetworkConnected()
                callbackFunction(connected)
            }
        }

        override fun startListening(callback: (Boolean) -> Unit) {
            callbackFunction = callback
            val connected = isNetworkConnected()
            callbackFunction(connected)
            // The current state is pushed before registering, so a listener gets a value even if
            // no broadcast ever arrives.
            context.registerReceiver(receiver, filter)
        }

        override fun stopListening() {
            // Android throws IllegalArgumentException if this receiver is not registered.
            context.unregisterReceiver(receiver)
            callbackFunction = {}
        }

    }

    // Nougat based implementation -> NetworkCallback
    @TargetApi(Build.VERSION_CODES.N)
    private class NougatConnectivityMonitor(connectivityManager: ConnectivityManager)
        : ConnectivityMonitor(connectivityManager) {

        /**
         * Tracks only the default network, so each switch of default network reports true for the
         * new one.
         */
        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                callbackFunction(true)
            }
            override fun onLost(network: Network) {
                super.onLost(network)
                callbackFunction(false)
            }
        }

        override fun startListening(callback: (Boolean) -> Unit) {
            callbackFunction = callback
            // Starts from false; if a default network exists, onAvailable then reports true after
            // registration.
            callbackFunction(false)
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }


        override fun stopListening() {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            callbackFunction = {}
        }

    }

    companion object {

        /**
         * Each call builds a new monitor with its own callback, so separate callers do not share
         * listening state.
         */
        fun getInstance(context: Context) : ConnectivityMonitor {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NougatConnectivityMonitor(connectivityManager)
            } else {
                LegacyConnectivityMonitor(context, connectivityManager)
            }
        }

    }
}
