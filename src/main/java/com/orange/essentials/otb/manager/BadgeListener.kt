package com.orange.essentials.otb.manager

import androidx.appcompat.app.AppCompatActivity
import com.orange.essentials.otb.model.TrustBadgeElement
import com.orange.essentials.otb.model.type.DidomiType

/**
 * Hears the user's changes on the trust badge screen and the consent choices that Didomi reports.
 */
interface BadgeListener {
    /**
     * The user switched a toggleable element on the trust badge screen.
     */
    fun onBadgeChange(trustBadgeElement: TrustBadgeElement, value: Boolean, callingActivity: AppCompatActivity)

    /**
     * A saved consent for a Didomi purpose.
     */
    fun onDidomiPreferenceChange(didomiType: DidomiType, value: Boolean, activity: AppCompatActivity?) {}

    /**
     * A purpose switched on the consent preferences screen, not saved yet.
     */
    fun onDidomiPreferenceChangeTemporary(didomiType: DidomiType, value: Boolean, activity: AppCompatActivity?) {}

    /**
     * Didomi synchronised the consent of an organization user; finished is false when the notice
     * was launched again for it.
     */
    fun onDidomiMutualizationReceived(organizationUserId: String?, finished: Boolean) {}
}
