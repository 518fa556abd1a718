/*
 * Supplies Koin with a DeezerArtistMapper made by its no-argument constructor. Both scope and
 * parameters are ignored, so nothing has to be registered first.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerArtistMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeezerArtistMapperFactory : Lambda<DeezerArtistMapper>(2), Function2<Scope, DefinitionParameters, DeezerArtistMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeezerArtistMapper {
        return DeezerArtistMapper()
    }
}
