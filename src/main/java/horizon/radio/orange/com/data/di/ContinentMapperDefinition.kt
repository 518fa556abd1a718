/*
 * Creates a ContinentMapper whose LinkMapper is looked up in the given Koin scope. The object
 * itself is handed to the module as the definition function.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.continent.ContinentMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContinentMapperDefinition : (Scope, DefinitionParameters) -> ContinentMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ContinentMapper(
        linkMapper = scope.get<LinkMapper>()
    )
}
