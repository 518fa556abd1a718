/*
 * Builds a RadioStationModelMapper for Koin, resolving its genre, link and live mappers from the
 * calling scope by constructor type.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.RadioStationModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStationModelMapperFactory : Function2<Scope, DefinitionParameters, RadioStationModelMapper> {

    /**
     * If any of the three types has no definition reachable from this scope, the Koin lookup
     * throws and no mapper is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioStationModelMapper
            = RadioStationModelMapper(
                genreMapper = scope.get(),
                linkMapper = scope.get(),
                liveMapper = scope.get()
    )
}
