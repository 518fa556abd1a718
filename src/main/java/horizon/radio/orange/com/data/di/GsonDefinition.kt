/*
 * Supplies Gson with default settings and ignores scope and parameters; each call to invoke
 * constructs a fresh instance.
 */
package horizon.radio.orange.com.data.di

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonDefinition : Function2<Scope, DefinitionParameters, Gson> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson {
        return Gson()
    }
}
