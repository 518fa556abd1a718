/*
 * Supplies Koin with a DeezerAlbumEntityMapper that takes no dependencies, so it is built directly
 * without reading the scope or the parameters.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.deezertrack.DeezerAlbumEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeezerAlbumEntityMapperDefinition : (Scope, DefinitionParameters) -> DeezerAlbumEntityMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DeezerAlbumEntityMapper()
}
