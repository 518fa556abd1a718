package com.orange.radio.horizon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Calls onAudioStateChanged for every broadcast it is registered for (headset plugged or
 * unplugged, bluetooth device connected or disconnected).
 */
class AudioStateReceiver(private val onAudioStateChanged: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        onAudioStateChanged()
    }
}
