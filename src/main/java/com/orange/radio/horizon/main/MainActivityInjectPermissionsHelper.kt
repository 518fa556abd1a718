/*
 * Looks up a PermissionsHelper in the Koin container reached through the given ComponentCallbacks
 * each time it is invoked, passing along the stored qualifier and parameter definition. Nothing is
 * resolved until the first call.
 */
package com.orange.radio.horizon.main

import android.content.ComponentCallbacks
import com.orange.radio.horizon.util.PermissionsHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityInjectPermissionsHelper(private val callbacks : ComponentCallbacks, private val qualifier : Qualifier?, private val function : ParametersDefinition?) : Function0<PermissionsHelper> {
   override operator fun invoke() : PermissionsHelper {
      return callbacks.getKoin().get(PermissionsHelper::class, qualifier, function)
   }
}
