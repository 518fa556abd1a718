/*
 * Constructs a ContinentsMapper from two scope lookups, a ContinentMapper and a StatusMapper.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.continent.ContinentMapper
import horizon.radio.orange.com.data.mapper.continent.ContinentsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContinentsMapperDefinition : (Scope, DefinitionParameters) -> ContinentsMapper {
    /**
     * Both dependencies are resolved on every call. When dataModule is loaded, ContinentMapper in
     * turn pulls its LinkMapper through ContinentMapperDefinition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ContinentsMapper(
        continentMapper = scope.get<ContinentMapper>(),
        statusMapper = scope.get<StatusMapper>()
    )
}
