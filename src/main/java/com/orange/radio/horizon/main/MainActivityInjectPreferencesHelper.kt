/*
 * Looks up a PreferencesHelper in the Koin container reached through the given ComponentCallbacks
 * each time it is invoked, passing along the stored qualifier and parameter definition. Nothing is
 * resolved until the first call.
 */
package com.orange.radio.horizon.main

import android.content.ComponentCallbacks
import horizon.radio.orange.com.data.pref.PreferencesHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectPreferencesHelper(private val callbacks : ComponentCallbacks, private val qualifier : Qualifier?, private val function : ParametersDefinition?) : Function0<PreferencesHelper> {
   override operator fun invoke() : PreferencesHelper {
      return callbacks.getKoin().get(PreferencesHelper::class, qualifier, function)
   }
}
