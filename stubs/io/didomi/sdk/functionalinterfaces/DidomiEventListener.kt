// Stand-in for the Didomi consent SDK's event listener (io.didomi.sdk:android, not served here):
// one callback for each event of io.didomi.sdk.events.
package io.didomi.sdk.functionalinterfaces

import io.didomi.sdk.events.*

interface DidomiEventListener {
    fun consentChanged(event: ConsentChangedEvent?)
    fun error(event: ErrorEvent?)
    fun hideNotice(event: HideNoticeEvent?)
    fun noticeClickAgree(event: NoticeClickAgreeEvent?)
    fun noticeClickDisagree(event: NoticeClickDisagreeEvent?)
    fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent?)
    fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent?)
    fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent?)
    fun ready(event: ReadyEvent?)
    fun showNotice(event: ShowNoticeEvent?)
    fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent?)
    fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent?)
    fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent?)
    fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent?)
    fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent?)
    fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent?)
    fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent?)
    fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent?)
    fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent?)
    fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent?)
    fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent?)
    fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent?)
    fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent?)
    fun syncDone(event: SyncDoneEvent?)
    fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent?)
    fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent?)
    fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent?)
    fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent?)
}
