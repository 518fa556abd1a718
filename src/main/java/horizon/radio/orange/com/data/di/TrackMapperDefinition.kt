/*
 * Creates a TrackMapper with no dependencies. LiveMapperDefinition consumes it through a scope
 * lookup.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.TrackMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackMapperDefinition : (Scope, DefinitionParameters) -> TrackMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = TrackMapper()
}
