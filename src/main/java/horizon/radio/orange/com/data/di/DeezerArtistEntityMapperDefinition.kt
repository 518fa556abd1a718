/*
 * Supplies Koin with a DeezerArtistEntityMapper that takes no dependencies, so it is constructed
 * directly without reading the scope or parameters.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.deezertrack.DeezerArtistEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeezerArtistEntityMapperDefinition : (Scope, DefinitionParameters) -> DeezerArtistEntityMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DeezerArtistEntityMapper()
}
