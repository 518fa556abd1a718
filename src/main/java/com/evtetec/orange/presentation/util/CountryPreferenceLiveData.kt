/*
 * Exposes the stored Country as LiveData, read through PreferencesHelper when observers become
 * active and again whenever the "country" key changes. The listener is registered only between
 * onActive and onInactive, and it reacts only to writes made to this same SharedPreferences
 * instance.
 */
package com.evtetec.orange.presentation.util

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.country.Country

class CountryPreferenceLiveData(
    private val sharedPreferences: SharedPreferences,
    private val preferencesHelper: PreferencesHelper
    ):LiveData<Country> () {
    override fun onActive() {
        super.onActive()
        value = preferencesHelper.getCountry()
        sharedPreferences.registerOnSharedPreferenceChangeListener(mTokenSharedPreferenceListener)
    }

    override fun onInactive() {
        super.onInactive()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(mTokenSharedPreferenceListener)
    }

    /**
     * Held in a field so the same object is passed to both register and unregister.
     */
    private val mTokenSharedPreferenceListener = object : SharedPreferences.OnSharedPreferenceChangeListener{
        override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences?,
            key: String?
        ) {
            // The callback's preferences argument is ignored, and the whole Country is re-read
            // from the helper.
            if (key.equals("country")) {
                value = preferencesHelper.getCountry()
            }
        }
    }
}
