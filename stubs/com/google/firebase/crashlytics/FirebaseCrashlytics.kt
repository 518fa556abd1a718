/*
 * Stand-in for com.google.firebase:firebase-crashlytics (not served here; a crash-report backend):
 * one instance for the process that keeps the custom keys and the recorded exceptions in memory and
 * writes them to the log.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val keys = mutableMapOf<String, String>()
    private val exceptions = mutableListOf<Throwable>()

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "recordException $keys", throwable)
        exceptions.add(throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val crashlytics by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = crashlytics
    }
}
