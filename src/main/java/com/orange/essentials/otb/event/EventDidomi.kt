/*
 * Turns Didomi consent SDK callbacks into trust badge behaviour. Most handlers log an analytics
 * event through the manager's proxyData, tagged with the customization's abTestVersion, then pass
 * the event to the Didomi, vendor or badge listeners held by the manager. Every listener walk
 * happens on a fresh copy of the list while holding trustBadgeManager.didomiListenersLock. The
 * caller should set activity before events arrive: while it is null, listeners receive null and
 * the notice display and delayed launch are skipped. Final consent comes from the Didomi singleton
 * in consentChanged, while single purpose clicks in the preferences screen are reported as
 * temporary changes.
 */
package com.orange.essentials.otb.event

import androidx.appcompat.app.AppCompatActivity

import com.orange.essentials.otb.manager.TrustBadgeManager
import com.orange.essentials.otb.model.type.DidomiType

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener

/**
 * Registered with the Didomi SDK as its event listener; it keeps no listener lists itself and
 * reads them from trustBadgeManager on each event.
 */
class EventDidomi(private val trustBadgeManager: TrustBadgeManager) : DidomiEventListener{

    /**
     * Context handed to listeners and used for UI work; it must be kept current by the owner,
     * because a finishing or stale activity is checked only in syncDone.
     */
    var activity : AppCompatActivity? = null
    /**
     * Set by the caller and read only in syncDone; it is reset on the UI thread once launchDidomi
     * has run, so a second syncDone arriving before then posts another launch.
     */
    var showNoticeOnSyncDone: Boolean = false

    /**
     * Listeners are notified before the purpose sets are read. Disabled ids are processed before
     * enabled ones, so an id in both sets ends up true in the map. Example: disabled {a}, enabled
     * {b, c} gives consents {a=false, b=true, c=true}, sent with enabledVendorIds. Unlike
     * changePreference, the map keeps ids that DidomiType does not recognise.
     */
    override fun consentChanged(event: ConsentChangedEvent?) {
        val didomi = Didomi.getInstance()
        val consents = HashMap<String, Boolean>()
        // Iterating a copy lets a listener add or remove itself from the manager's list during its
        // callback without disturbing this loop.
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.consentChanged(activity) }
        }
        didomi.disabledPurposeIds.forEach() {
            changePreference(it, false)
            consents[it] = false
        }
        didomi.enabledPurposeIds.forEach() {
            changePreference(it, true)
            consents[it] = true
        }
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        // With no proxyData, neither the consent update nor its log is sent, but listeners have
        // already been told.
        trustBadgeManager.proxyData?.updateConsents(consents, didomi.enabledVendorIds)
        trustBadgeManager.proxyData?.logConsentUpdate(consents, didomi.enabledVendorIds, abTestVersion)
    }

    /**
     * A null event forwards a null message rather than skipping the listeners.
     */
    override fun error(event: ErrorEvent?) {
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.error(event?.errorMessage) }
        }
    }

    override fun hideNotice(event: HideNoticeEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        // Logged before the listeners run, so the event is recorded even if a listener throws.
        trustBadgeManager.proxyData?.logEvent("fermeture", "bandeau_cmp", "", abTestVersion)
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.hideNotice(activity) }
        }
    }

    /**
     * The notice click callbacks take no action here.
     */
    override fun noticeClickAgree(event: NoticeClickAgreeEvent?) {}

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent?) {}

    override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent?) {}

    override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent?) {}

    override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent?) {}

    override fun ready(event: ReadyEvent?) {
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.ready() }
        }
    }

    override fun showNotice(event: ShowNoticeEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logEvent("affichage", "bandeau_cmp", "", abTestVersion)
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.showNotice(activity) }
        }
        // The custom notice is shown after the listeners are notified, and only when an activity
        // is attached.
        activity?.let { trustBadgeManager.showCustomNotice(it) }
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logEvent("accepter_tout", "preferences_cmp_1", "", abTestVersion)
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.preferencesClickAgreeToAll(activity) }
        }
    }

    /**
     * No action is taken for bulk purpose or vendor clicks, purpose reset or viewing purposes.
     */
    override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent?) {

    }

    override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent?) {

    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logEvent("refuser_tout", "preferences_cmp_1", "", abTestVersion)
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.preferencesClickDisagreeToAll(activity) }
        }
    }

    override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent?) {

    }

    override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent?) {

    }

    override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent?) {

    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logEvent("enregistrer", "preferences_cmp_1", "", abTestVersion)
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.preferencesClickSaveChoices(activity) }
        }
    }

    /**
     * A null event is ignored. The vendor listeners are guarded by the same lock as the Didomi
     * listeners. Inside the loop, it still refers to the event, which is why the listener has its
     * own name.
     */
    override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent?) {
        event?.let {
            synchronized(trustBadgeManager.didomiListenersLock) {
                trustBadgeManager.didomiVendorListeners.toMutableList().forEach { vendorListener -> vendorListener.preferencesClickVendorAgree(it.vendorId, activity) }
            }
        }
    }

    override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent?) {
        event?.let {
            synchronized(trustBadgeManager.didomiListenersLock) {
                trustBadgeManager.didomiVendorListeners.toMutableList().forEach { vendorListener -> vendorListener.preferencesClickVendorDisagree(it.vendorId, activity) }
            }
        }
    }

    /**
     * Unlike the vendor agree and disagree handlers, this one notifies vendor listeners even when
     * the event is null.
     */
    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent?) {
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiVendorListeners.toMutableList().forEach { it.preferencesClickVendorSaveChoices(activity) }
        }
    }

    override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent?) {

    }

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logEvent("partenaires", "preferences_cmp_1", "", abTestVersion)
        synchronized(trustBadgeManager.didomiListenersLock) {
            trustBadgeManager.didomiListeners.toMutableList().forEach { it.preferencesClickViewVendors(activity) }
        }
    }

    /**
     * Nothing happens, and no badge listener is called, unless both the event and its
     * organizationUserId are non-null.
     */
    override fun syncDone(event: SyncDoneEvent?) {
        if (null != event) {
            event.organizationUserId?.let {
                synchronized(trustBadgeManager.didomiListenersLock) {
                    // Cleared when a Didomi notice launch is posted to the UI thread
                    var finished = true
                    // A launch is posted only when the flag is set and the activity exists and is
                    // not finishing. Called on the UI thread, runOnUiThread runs the block at
                    // once, so launchDidomi then runs while the lock is held.
                    if (showNoticeOnSyncDone) {
                        activity?.let {
                            if(it.isFinishing) {
                                // This leaves only the let block, so finished stays true and the
                                // badge listeners are still called.
                                return@let
                            }
                            finished = false
                            it.runOnUiThread {
                                trustBadgeManager.launchDidomi(it)
                                showNoticeOnSyncDone = false
                            }
                        }
                    }
                    // finished is false only when a launch was posted. For example, a set flag
                    // with a live activity gives false, and an unset flag or a null or finishing
                    // activity gives true.
                    trustBadgeManager.badgeListeners.toMutableList().forEach { it.onDidomiMutualizationReceived(event.organizationUserId, finished) }
                }
            }
        }
    }

    /**
     * A null event passes a null id, and whatever findDidomiType returns decides if anything
     * happens.
     */
    override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent?) {
        changePreferenceTemporary(event?.purposeId, false)
    }

    override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent?) {
        changePreferenceTemporary(event?.purposeId, true)
    }

    /**
     * Category clicks are only logged and are never forwarded to listeners.
     */
    override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logCategoryUpdate(event?.categoryId, true, abTestVersion)
    }

    override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent?) {
        val abTestVersion = trustBadgeManager.customization.abTestVersion
        trustBadgeManager.proxyData?.logCategoryUpdate(event?.categoryId, false, abTestVersion)
    }

    /**
     * Ids that findDidomiType does not map to a type are dropped, so badge listeners only hear
     * about recognised purposes. Nothing is logged here, because consentChanged logs the whole
     * consent set itself.
     */
    private fun changePreference(s: String?, enabled: Boolean) {
        val type = DidomiType.findDidomiType(s)
        type?.let {
            synchronized(trustBadgeManager.didomiListenersLock) {
                trustBadgeManager.badgeListeners.toMutableList().forEach { it.onDidomiPreferenceChange(type, enabled, activity) }
            }
        }
    }

    /**
     * Unlike changePreference, this logs each recognised preference change before telling badge
     * listeners, and it reports the change through the temporary callback.
     */
    private fun changePreferenceTemporary(s: String?, enabled: Boolean) {
        val type = DidomiType.findDidomiType(s)
        type?.let {
            val abTestVersion = trustBadgeManager.customization.abTestVersion
            trustBadgeManager.proxyData?.logPreferenceUpdate(type, enabled, abTestVersion)
            synchronized(trustBadgeManager.didomiListenersLock) {
                trustBadgeManager.badgeListeners.toMutableList().forEach { it.onDidomiPreferenceChangeTemporary(type, enabled, activity) }
            }
        }
    }
}
