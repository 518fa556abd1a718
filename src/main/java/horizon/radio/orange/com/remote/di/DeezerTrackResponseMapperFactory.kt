/*
 * Builds a DeezerTrackResponseMapper around one DeezerDataItemMapper resolved from the scope. That
 * lookup can in turn resolve the artist and album mappers.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerDataItemMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerTrackResponseMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeezerTrackResponseMapperFactory : Lambda<DeezerTrackResponseMapper>(2), Function2<Scope, DefinitionParameters, DeezerTrackResponseMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeezerTrackResponseMapper {
        // Resolving the item mapper can start a nested lookup chain: this mapper, then the data
        // item mapper, then the artist and album mappers.
        val itemMapper = scope.get<DeezerDataItemMapper>(DeezerDataItemMapper::class, null, null)
        return DeezerTrackResponseMapper(itemMapper)
    }
}
