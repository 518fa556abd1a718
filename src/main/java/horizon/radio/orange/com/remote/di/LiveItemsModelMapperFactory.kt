/*
 * Builds a LiveItemsModelMapper for Koin by resolving its track, status and paginate mappers from
 * the calling scope, each matched by constructor parameter type.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.live.LiveItemsModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveItemsModelMapperFactory : Function2<Scope, DefinitionParameters, LiveItemsModelMapper> {

    /**
     * Named arguments are evaluated in source order, so the three lookups run top to bottom; the
     * definition parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveItemsModelMapper
        = LiveItemsModelMapper(
            liveTrackModelMapper = scope.get(),
            statusModelMapper = scope.get(),
            paginateMapper = scope.get()
        )
}
