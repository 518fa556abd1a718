/*
 * Wires a LiveItemsEntityMapper for Koin from a LiveMapper, a StatusMapper and a PaginateMapper,
 * each resolved from the scope given to invoke.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.live.LiveItemsEntityMapper
import horizon.radio.orange.com.data.mapper.live.LiveMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveItemsEntityMapperDefinition : Function2<Scope, DefinitionParameters, LiveItemsEntityMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveItemsEntityMapper {
        // The three lookups do not depend on each other, so their order does not matter. If any of
        // these types is missing from the Koin graph, scope.get throws and the whole definition
        // fails.
        val liveMapper = scope.get<LiveMapper>()
        val statusMapper = scope.get<StatusMapper>()
        val paginateMapper = scope.get<PaginateMapper>()
        return LiveItemsEntityMapper(
            liveMapper = liveMapper,
            statusMapper = statusMapper,
            paginateMapper = paginateMapper
        )
    }
}
