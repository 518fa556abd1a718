/*
 * Stand-in for com.google.firebase:firebase-analytics (not served here; an analytics backend): one
 * instance for the process that keeps the logged events in memory, and only while collection is
 * enabled.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    class Event(val name: String, val params: Bundle?)

    @get:Synchronized
    var isCollectionEnabled = true
        private set

    private val loggedEvents = mutableListOf<Event>()

    /** The events logged while collection was enabled, oldest first. */
    val events: List<Event>
        @Synchronized get() = loggedEvents.toList()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        if (!isCollectionEnabled) return
        Log.d(TAG, "logEvent $name $params")
        loggedEvents.add(Event(name, params))
    }

    @Synchronized
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val analytics by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = analytics

        internal fun getInstance(): FirebaseAnalytics = analytics
    }
}
