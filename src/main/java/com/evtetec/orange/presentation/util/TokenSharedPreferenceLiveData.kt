/*
 * Mirrors the "device_uid_token" string preference as LiveData. It loads the value when observers
 * become active and follows changes to that key until they all go inactive.
 */
package com.evtetec.orange.presentation.util

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

class TokenSharedPreferenceLiveData (private val sharedPreferences: SharedPreferences):LiveData<String> () {
    override fun onActive() {
        super.onActive()
        // An absent token is published as an empty string rather than null.
        value = sharedPreferences.getString("device_uid_token","")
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
            if (key.equals("device_uid_token")) {
                // If the callback delivers no preferences object, the value becomes null.
                value = sharedPreferences?.getString(key,"")
            }
        }

    }

    companion object
}
