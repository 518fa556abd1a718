/*
 * Reads and writes the saved first-launch flag for onboarding, passing each call straight to
 * PreferencesHelper.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.ViewModel

import horizon.radio.orange.com.data.pref.PreferencesHelper

class OnBoardingViewModel(private val preferencesHelper: PreferencesHelper) : ViewModel() {
    fun isFirstLunch() = preferencesHelper.isFirstTimeStartAPP()

    fun setFirstTimeStartStatus(status: Boolean) = preferencesHelper.setFirstTimeStartStatus(status)
}
