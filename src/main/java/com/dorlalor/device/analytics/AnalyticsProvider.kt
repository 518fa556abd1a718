/*
 * Holds a process-wide list of analytics backends and forwards each call to every non-null entry.
 * Before setupAnalytics runs the list is empty, so logging and enabling do nothing.
 */
package com.dorlalor.device.analytics

import android.content.Context
import org.koin.core.component.KoinComponent

object AnalyticsProvider : KoinComponent {
    @AnalyticsFactory.AnalyticsTypeDef
    var engagementTypeDef: Int = FIREBASE_ANALYTICS
    var analytics: MutableList<Analytics?> = mutableListOf()

    /**
     * Each call appends a new Firebase backend and then calls setup on every entry, including
     * earlier ones.
     */
    fun setupAnalytics(context: Context) {
        val firebaseAnalytics: Analytics? =
            AnalyticsFactory.getEngagement(FIREBASE_ANALYTICS)
        analytics.add(firebaseAnalytics)
        for (analyticsItem in analytics) {
            analyticsItem?.setup(context)
        }
    }

    fun logEvent(eventName: String = "", key: String = "", value: String) {
        for (analyticsItem in analytics) {
            analyticsItem?.logEvent(eventName, key, value)
        }
    }

    fun enabledAnalytics(enabled: Boolean) {
        for (analyticsItem in analytics) {
            analyticsItem?.enabledAnalytics(enabled)
        }
    }
}
