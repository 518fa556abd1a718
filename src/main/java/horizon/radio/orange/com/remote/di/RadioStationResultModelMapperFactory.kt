/*
 * Builds a RadioStationResultModelMapper from a link mapper and a live mapper. Both are resolved
 * from the Koin scope by the constructor's declared parameter types.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStationResultModelMapperFactory : Function2<Scope, DefinitionParameters, RadioStationResultModelMapper> {

    /**
     * The definition parameters are not consulted; both arguments come from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioStationResultModelMapper
            = RadioStationResultModelMapper(
                linkMapper = scope.get(),
                liveMapper = scope.get()
    )
}
