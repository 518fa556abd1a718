package com.orange.essentials.otb.manager

import androidx.appcompat.app.AppCompatActivity

/**
 * Hears the user's choices about single vendors on the Didomi preferences screen.
 */
interface DidomiVendorListener {
    fun preferencesClickVendorAgree(vendorId: String, activity: AppCompatActivity?)

    fun preferencesClickVendorDisagree(vendorId: String, activity: AppCompatActivity?)

    fun preferencesClickVendorSaveChoices(activity: AppCompatActivity?)
}
