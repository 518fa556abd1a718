/*
 * Builds a DeezerDataItemEntityMapper from an artist mapper and an album mapper, both resolved
 * from the Koin scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.deezertrack.DeezerAlbumEntityMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerArtistEntityMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerDataItemEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeezerDataItemEntityMapperDefinition : (Scope, DefinitionParameters) -> DeezerDataItemEntityMapper {
    /**
     * When dataModule is loaded, the two leaf mappers come from DeezerArtistEntityMapperDefinition
     * and DeezerAlbumEntityMapperDefinition, which places this mapper in the middle of the Deezer
     * chain.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DeezerDataItemEntityMapper(
        artistEntityMapper = scope.get<DeezerArtistEntityMapper>(),
        albumEntityMapper = scope.get<DeezerAlbumEntityMapper>()
    )
}
