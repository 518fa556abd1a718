package com.orange.essentials.otb.manager

import androidx.appcompat.app.AppCompatActivity

/**
 * Hears the Didomi consent notice and preferences events, with the activity that launched Didomi.
 */
interface DidomiListener {
    fun showNotice(activity: AppCompatActivity?)

    fun hideNotice(activity: AppCompatActivity?)

    fun preferencesClickViewVendors(activity: AppCompatActivity?)

    fun consentChanged(activity: AppCompatActivity?)

    fun ready()

    fun preferencesClickAgreeToAll(activity: AppCompatActivity?)

    fun preferencesClickDisagreeToAll(activity: AppCompatActivity?)

    fun preferencesClickSaveChoices(activity: AppCompatActivity?)

    fun error(message: String?)
}
