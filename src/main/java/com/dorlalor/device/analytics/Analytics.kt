/*
 * Declares the contract each analytics backend implements: setup, event logging, enabling
 * collection and tagging with an analytics type.
 */
package com.dorlalor.device.analytics

import android.content.Context

interface Analytics {
    fun logEvent(eventName: String = "", key: String = "", value: String)
    fun setup(context: Context)

    @AnalyticsFactory.AnalyticsTypeDef
    fun setAnalyticsTypeDef(typeDef: Int)

    @AnalyticsFactory.AnalyticsTypeDef
    fun getAnalyticsTypeDef(): Int
    fun enabledAnalytics(enabled: Boolean)
}
