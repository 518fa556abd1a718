/*
 * Koin definition function that builds a TokenRepoImp over the container's PreferencesHelper,
 * sharing that helper instead of constructing its own.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.TokenRepoImp
import horizon.radio.orange.com.data.pref.PreferencesHelper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenRepoImpDefinition : Function2<Scope, DefinitionParameters, TokenRepoImp> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenRepoImp {
        val preferencesHelper: PreferencesHelper = scope.get()
        return TokenRepoImp(preferencesHelper)
    }
}
