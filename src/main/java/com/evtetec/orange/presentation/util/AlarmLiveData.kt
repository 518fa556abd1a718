/*
 * Mirrors the "alarm_enable" preference as LiveData. While observers are active it reads the
 * current value and listens for that key. When they go inactive it unregisters, and it reads the
 * value again on the next activation.
 */
package com.evtetec.orange.presentation.util

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

class AlarmLiveData(private val sharedPreferences: SharedPreferences):LiveData<Boolean> () {
    override fun onActive() {
        super.onActive()
        value = sharedPreferences.getBoolean("alarm_enable",false)
        sharedPreferences.registerOnSharedPreferenceChangeListener(mTokenSharedPreferenceListener)
    }

    override fun onInactive() {
        super.onInactive()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(mTokenSharedPreferenceListener)
    }

    private val mTokenSharedPreferenceListener = object : SharedPreferences.OnSharedPreferenceChangeListener{
        override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences?,
            key: String?
        ) {
            // A null key never equals the string, so only this key updates the value. The value
            // falls back to false when the key is absent.
            if (key.equals("alarm_enable")) {
                value = sharedPreferences?.getBoolean("alarm_enable",false)
            }
        }
    }

    companion object
}
