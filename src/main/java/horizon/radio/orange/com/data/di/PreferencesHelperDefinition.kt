/*
 * Koin definition function that builds a PreferencesHelper from a SharedPrefWrapper and a Gson,
 * both resolved from the calling scope.
 */
package horizon.radio.orange.com.data.di

import com.google.gson.Gson

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.data.pref.SharedPrefWrapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreferencesHelperDefinition : Function2<Scope, DefinitionParameters, PreferencesHelper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesHelper {
        val sharedPrefWrapper: SharedPrefWrapper = scope.get()
        // Gson is taken from the container rather than created here, so the helper uses whatever
        // Gson is registered.
        val gson: Gson = scope.get()
        return PreferencesHelper(sharedPrefWrapper, gson)
    }
}
