/*
 * Builds analytics backends by type. FIREBASE_ANALYTICS yields a new FirebaseAnalyticsManager
 * tagged with that type, and any other value yields null. AnalyticsTypeDef is only a marker
 * annotation.
 */
package com.dorlalor.device.analytics

import com.dorlalor.device.analytics.firebaseanalytics.FirebaseAnalyticsManager

const val FIREBASE_ANALYTICS = 0

object AnalyticsFactory {

    fun getEngagement(@AnalyticsTypeDef analyticsType: Int): Analytics? {

        return when (analyticsType) {
            FIREBASE_ANALYTICS -> {
                val firebaseAnalyticsManager = FirebaseAnalyticsManager()
                firebaseAnalyticsManager.setAnalyticsTypeDef(analyticsType)
                firebaseAnalyticsManager
            }
            else -> null
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AnalyticsTypeDef
}
