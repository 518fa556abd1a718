/*
 * Builds a LiveMapper around a TrackMapper resolved from the Koin scope. dataModule binds that
 * TrackMapper through TrackMapperDefinition as a fresh instance per lookup.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.TrackMapper
import horizon.radio.orange.com.data.mapper.live.LiveMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LiveMapperDefinition : (Scope, DefinitionParameters) -> LiveMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = LiveMapper(
        trackMapper = scope.get<TrackMapper>()
    )
}
