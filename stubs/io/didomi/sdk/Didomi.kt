// Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served here): a plain consent
// service that lets the app run. It is ready once initialized, shows no UI of its own (showNotice
// only reports the event), and stores and reports the consent choices that it is given.
package io.didomi.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener

class Didomi private constructor() {

    private val listeners = mutableListOf<DidomiEventListener>()
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private var preferences: SharedPreferences? = null

    var isReady = false
        private set
    var isNoticeVisible = false
        private set

    val enabledPurposeIds: Set<String> get() = read(ENABLED_PURPOSES)
    val disabledPurposeIds: Set<String> get() = read(DISABLED_PURPOSES)
    val enabledVendorIds: Set<String> get() = read(ENABLED_VENDORS)

    fun addEventListener(listener: DidomiEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun initialize(application: Application) {
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        isReady = true
        listeners.toList().forEach { it.ready(ReadyEvent()) }
        val callbacks = readyCallbacks.toList()
        readyCallbacks.clear()
        callbacks.forEach { it() }
    }

    fun onReady(callback: () -> Unit) {
        if (isReady) callback() else readyCallbacks.add(callback)
    }

    /**
     * True until the user has made a choice.
     */
    fun shouldConsentBeCollected(): Boolean = preferences?.contains(ENABLED_PURPOSES) != true

    fun setupUI(activity: FragmentActivity) {
        if (shouldConsentBeCollected()) showNotice(activity)
    }

    fun showNotice(activity: FragmentActivity?) {
        isNoticeVisible = true
        listeners.toList().forEach { it.showNotice(ShowNoticeEvent()) }
    }

    fun hideNotice() {
        if (!isNoticeVisible) return
        isNoticeVisible = false
        listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }
    }

    fun setUserConsentStatus(
        enabledPurposeIds: Set<String>,
        disabledPurposeIds: Set<String>,
        enabledVendorIds: Set<String>,
        disabledVendorIds: Set<String>
    ): Boolean {
        val editor = preferences?.edit() ?: return false
        editor.putStringSet(ENABLED_PURPOSES, enabledPurposeIds)
            .putStringSet(DISABLED_PURPOSES, disabledPurposeIds)
            .putStringSet(ENABLED_VENDORS, enabledVendorIds)
            .apply()
        listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
        return true
    }

    private fun read(key: String): Set<String> = preferences?.getStringSet(key, null)?.toSet() ?: emptySet()

    companion object {
        private const val PREFERENCES = "didomi"
        private const val ENABLED_PURPOSES = "enabled_purposes"
        private const val DISABLED_PURPOSES = "disabled_purposes"
        private const val ENABLED_VENDORS = "enabled_vendors"

        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
