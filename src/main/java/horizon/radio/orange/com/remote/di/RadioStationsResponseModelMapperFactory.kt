/*
 * Builds a RadioStationsResponseModelMapper for Koin, resolving its status, radio stations and
 * paginate mappers from the calling scope by constructor type.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.RadioStationsResponseModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStationsResponseModelMapperFactory : Function2<Scope, DefinitionParameters, RadioStationsResponseModelMapper> {

    /**
     * The lookups run in the order written, and each must find a definition in scope; the
     * definition parameters play no part.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioStationsResponseModelMapper
            = RadioStationsResponseModelMapper(
                statusModelMapper = scope.get(),
                radioStationsMapper = scope.get(),
                paginateModelMapper = scope.get()
    )
}
