/*
 * Supplies Koin with a DeezerAlbumMapper made by its no-argument constructor. Both scope and
 * parameters are ignored, so nothing has to be registered first.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerAlbumMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeezerAlbumMapperFactory : Lambda<DeezerAlbumMapper>(2), Function2<Scope, DefinitionParameters, DeezerAlbumMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeezerAlbumMapper {
        return DeezerAlbumMapper()
    }
}
