/*
 * Creates a TokenGenerator backed by the PreferencesHelper resolved from the Koin scope, so that
 * helper must be registered; definition parameters are unused.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.remote.network.tokengenerator.TokenGenerator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenGeneratorFactory : Function2<Scope, DefinitionParameters, TokenGenerator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenGenerator =
        TokenGenerator(scope.get<PreferencesHelper>())

}
