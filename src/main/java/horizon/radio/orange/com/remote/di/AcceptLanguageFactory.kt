/*
 * Builds an AcceptLanguage from a value the caller passes when injecting it, so the caller must
 * supply at least one parameter and it must be a String.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AcceptLanguageFactory : Function2<Scope, DefinitionParameters, AcceptLanguage> {
    // The first definition parameter is the language string.
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AcceptLanguage =
        AcceptLanguage(parameters.component1<String>())

}
