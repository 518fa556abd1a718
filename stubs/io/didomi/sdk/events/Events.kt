// Stand-in for the Didomi consent SDK's events (io.didomi.sdk:android, not served here): the event
// classes that the app's DidomiEventListener receives, with the fields it reads.
package io.didomi.sdk.events

class ConsentChangedEvent
class ErrorEvent(val errorMessage: String?)
class HideNoticeEvent
class NoticeClickAgreeEvent
class NoticeClickDisagreeEvent
class NoticeClickMoreInfoEvent
class NoticeClickPrivacyPolicyEvent
class NoticeClickViewVendorsEvent
class PreferencesClickAgreeToAllEvent
class PreferencesClickAgreeToAllPurposesEvent
class PreferencesClickAgreeToAllVendorsEvent
class PreferencesClickCategoryAgreeEvent(val categoryId: String?)
class PreferencesClickCategoryDisagreeEvent(val categoryId: String?)
class PreferencesClickDisagreeToAllEvent
class PreferencesClickDisagreeToAllPurposesEvent
class PreferencesClickDisagreeToAllVendorsEvent
class PreferencesClickPurposeAgreeEvent(val purposeId: String?)
class PreferencesClickPurposeDisagreeEvent(val purposeId: String?)
class PreferencesClickResetAllPurposesEvent
class PreferencesClickSaveChoicesEvent
class PreferencesClickVendorAgreeEvent(val vendorId: String)
class PreferencesClickVendorDisagreeEvent(val vendorId: String)
class PreferencesClickVendorSaveChoicesEvent
class PreferencesClickViewPurposesEvent
class PreferencesClickViewVendorsEvent
class ReadyEvent
class ShowNoticeEvent
class SyncDoneEvent(val organizationUserId: String?)
