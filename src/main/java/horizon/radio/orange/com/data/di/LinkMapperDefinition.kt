/*
 * Creates a LinkMapper with no dependencies. ContinentMapperDefinition and CountryMapperDefinition
 * both resolve it from the scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LinkMapperDefinition : (Scope, DefinitionParameters) -> LinkMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = LinkMapper()
}
