/*
 * Implements SharedPrefWrapper over a single SharedPreferences instance. Each save opens an
 * editor, writes one key and applies it, and each get returns the stored value or the caller's
 * default.
 */
package com.evtetec.orange.presentation.util

import android.content.SharedPreferences

import horizon.radio.orange.com.data.pref.SharedPrefWrapper

class SharedPrefWrapperImpl(
    private val sharedPreferences: SharedPreferences
) : SharedPrefWrapper {
    override fun saveInt(key: String, value: Int) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sharedPreferences.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    override fun saveLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, default: Long): Long {
        return sharedPreferences.getLong(key, default)
    }


    override fun saveBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, default)
    }
    /**
     * A null value makes putString remove the key, so later getString calls return their default.
     */
    override fun saveString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String, defValue: String): String {
        // orEmpty maps a null result to an empty string to satisfy the non-null return type.
        return sharedPreferences.getString(key, defValue).orEmpty()
    }

    override fun getStringOrNull(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    override fun deleteKey(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

}
