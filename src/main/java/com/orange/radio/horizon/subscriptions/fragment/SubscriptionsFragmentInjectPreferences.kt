/*
 * Resolves a PreferencesHelper from the Koin container that the given component callbacks reach,
 * using the stored qualifier and optional parameter factory.
 */
package com.orange.radio.horizon.subscriptions.fragment

import android.content.ComponentCallbacks
import horizon.radio.orange.com.data.pref.PreferencesHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class SubscriptionsFragmentInjectPreferences(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> PreferencesHelper {
    /**
     * Each call runs a fresh lookup, so the container's definition decides whether the instance is
     * shared.
     */
    public override fun invoke(): PreferencesHelper = callbacks.getKoin().get(clazz = PreferencesHelper::class, qualifier = qualifier, parameters = function)
}
