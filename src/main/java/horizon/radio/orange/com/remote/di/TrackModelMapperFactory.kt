/*
 * Supplies Koin with a TrackModelMapper made by its no-argument constructor. Scope and parameters
 * are unused, so it resolves no other definitions.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.track.TrackModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackModelMapperFactory : Lambda<TrackModelMapper>(2), Function2<Scope, DefinitionParameters, TrackModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackModelMapper {
        return TrackModelMapper()
    }
}
