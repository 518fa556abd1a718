/*
 * Builds a RadiosMapper for Koin from the status mapper, the single-radio mapper and the
 * pagination mapper, all resolved from the calling scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.radios.RadioMapper
import horizon.radio.orange.com.data.mapper.radios.RadiosMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadiosMapperDefinition : Function2<Scope, DefinitionParameters, RadiosMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadiosMapper {
        val statusMapper = scope.get<StatusMapper>()
        val radioMapper = scope.get<RadioMapper>()
        val paginateMapper = scope.get<PaginateMapper>()
        // The RadioMapper fills the parameter named radioStationsMapper, and the PaginateMapper
        // fills paginateModelMapper. If RadioMapper is built through RadioMapperDefinition,
        // resolving it here also requires its genre, link and live mappers to be registered.
        return RadiosMapper(
            statusMapper = statusMapper,
            radioStationsMapper = radioMapper,
            paginateModelMapper = paginateMapper
        )
    }
}
