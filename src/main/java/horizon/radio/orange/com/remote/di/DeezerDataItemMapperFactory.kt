/*
 * Builds a DeezerDataItemMapper from the artist and album mappers in the scope. The album and
 * artist factories here need no dependencies of their own, so this object sits one level above
 * them in the Deezer mapping chain.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerAlbumMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerArtistMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerDataItemMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeezerDataItemMapperFactory : Lambda<DeezerDataItemMapper>(2), Function2<Scope, DefinitionParameters, DeezerDataItemMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeezerDataItemMapper {
        // The constructor takes the artist mapper first and then the album mapper, so keep this
        // order if the signature changes. If either type is not registered without a qualifier,
        // Koin fails.
        val artistMapper = scope.get<DeezerArtistMapper>(DeezerArtistMapper::class, null, null)
        val albumMapper = scope.get<DeezerAlbumMapper>(DeezerAlbumMapper::class, null, null)
        return DeezerDataItemMapper(artistMapper, albumMapper)
    }
}
