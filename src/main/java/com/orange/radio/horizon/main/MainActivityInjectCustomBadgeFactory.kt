/*
 * Looks up a CustomBadgeFactory in the Koin container reached through the given ComponentCallbacks
 * each time it is invoked, passing along the stored qualifier and parameter definition. Nothing is
 * resolved until the first call.
 */
package com.orange.radio.horizon.main

import android.content.ComponentCallbacks
import com.orange.radio.horizon.about.CustomBadgeFactory
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectCustomBadgeFactory(private val callbacks : ComponentCallbacks, private val qualifier : Qualifier?, private val function : ParametersDefinition?) : Function0<CustomBadgeFactory> {
   override operator fun invoke() : CustomBadgeFactory {
      return callbacks.getKoin().get(CustomBadgeFactory::class, qualifier, function)
   }
}
