package com.orange.essentials.otb.manager

import android.app.Application
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.orange.essentials.otb.OtbActivity
import com.orange.essentials.otb.R
import com.orange.essentials.otb.event.EventDidomi
import com.orange.essentials.otb.model.Term
import com.orange.essentials.otb.model.TrustBadgeElement
import com.orange.essentials.otb.model.type.DidomiType
import com.orange.essentials.otb.model.type.GroupType
import com.orange.essentials.otb.model.type.UserPermissionStatus
import io.didomi.sdk.Didomi

/**
 * Holds the trust badge elements and terms of the app, the listeners of the badge and of the Didomi
 * consent flow, and starts Didomi. The lists live as long as the process.
 */
object TrustBadgeManager {

    /**
     * Guards the badge, Didomi and vendor listener lists.
     */
    val didomiListenersLock = Any()
    val badgeListeners: MutableList<BadgeListener> = mutableListOf()
    val didomiListeners: MutableList<DidomiListener> = mutableListOf()
    val didomiVendorListeners: MutableList<DidomiVendorListener> = mutableListOf()

    var trustBadgeElements: List<TrustBadgeElement> = emptyList()
        private set
    var terms: List<Term> = emptyList()
        private set

    val customization = Customization()

    /**
     * Where consents and consent screen events are stored and logged; none by default.
     */
    var proxyData: ProxyData? = null

    private val eventDidomi = EventDidomi(this)
    private var application: Application? = null

    fun initialize(context: Application, trustBadgeElements: List<TrustBadgeElement>, terms: List<Term>) {
        this.trustBadgeElements = trustBadgeElements
        this.terms = terms
        if (application !== context) {
            application = context
            val didomi = Didomi.getInstance()
            didomi.addEventListener(eventDidomi)
            didomi.initialize(context)
        }
    }

    fun addBadgeListener(listener: BadgeListener) {
        synchronized(didomiListenersLock) { badgeListeners.add(listener) }
    }

    fun addDidomiListener(listener: DidomiListener) {
        synchronized(didomiListenersLock) { didomiListeners.add(listener) }
    }

    fun addDidomiVendorListener(listener: DidomiVendorListener) {
        synchronized(didomiListenersLock) { didomiVendorListeners.add(listener) }
    }

    /**
     * Once Didomi is ready, shows its consent notice over the activity if the user has not chosen
     * yet. Didomi events then reach the listeners with this activity.
     */
    fun launchDidomi(activity: AppCompatActivity) {
        eventDidomi.activity = activity
        val didomi = Didomi.getInstance()
        didomi.onReady { didomi.setupUI(activity) }
    }

    /**
     * The trust badge's own consent notice: accepting or refusing gives Didomi the choice for every
     * purpose of DidomiType, then closes the notice.
     */
    fun showCustomNotice(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.otb_notice_title)
            .setMessage(R.string.otb_notice_message)
            .setCancelable(false)
            .setPositiveButton(R.string.otb_notice_accept) { _, _ -> saveConsent(true) }
            .setNegativeButton(R.string.otb_notice_refuse) { _, _ -> saveConsent(false) }
            .show()
    }

    private fun saveConsent(agree: Boolean) {
        val didomi = Didomi.getInstance()
        val purposes = DidomiType.values().map { it.purposeId }.toSet()
        didomi.setUserConsentStatus(
            if (agree) purposes else emptySet(),
            if (agree) emptySet() else purposes,
            emptySet(),
            emptySet()
        )
        didomi.hideNotice()
    }

    fun getSpecificPermission(groupType: GroupType): TrustBadgeElement? {
        return trustBadgeElements.firstOrNull { it.groupType == groupType }
    }

    /**
     * Sets an element's status from outside the trust badge screen (the listeners are not called)
     * and shows it on that screen when it is the calling activity.
     */
    fun badgeChanged(trustBadgeElement: TrustBadgeElement, value: Boolean, callingActivity: AppCompatActivity) {
        trustBadgeElement.userPermissionStatus =
            if (value) UserPermissionStatus.GRANTED else UserPermissionStatus.NOT_GRANTED
        (callingActivity as? OtbActivity)?.showElements()
    }

    class Customization {
        var abTestVersion: String? = null
    }

    interface ProxyData {
        fun updateConsents(consents: Map<String, Boolean>, enabledVendorIds: Set<String>)

        fun logConsentUpdate(consents: Map<String, Boolean>, enabledVendorIds: Set<String>, abTestVersion: String?)

        fun logEvent(action: String, category: String, label: String, abTestVersion: String?)

        fun logCategoryUpdate(categoryId: String?, enabled: Boolean, abTestVersion: String?)

        fun logPreferenceUpdate(didomiType: DidomiType, enabled: Boolean, abTestVersion: String?)
    }
}
