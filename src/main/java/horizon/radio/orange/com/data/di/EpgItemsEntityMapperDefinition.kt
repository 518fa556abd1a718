/*
 * Supplies Koin with an EpgItemsEntityMapper, wired to an EpgMapper and a StatusMapper that are
 * both resolved from the scope passed to invoke.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.epg.EpgItemsEntityMapper
import horizon.radio.orange.com.data.mapper.epg.EpgMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgItemsEntityMapperDefinition : Function2<Scope, DefinitionParameters, EpgItemsEntityMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgItemsEntityMapper {
        val epgMapper = scope.get<EpgMapper>()
        val statusMapper = scope.get<StatusMapper>()
        // Both mappers must be registered in the same Koin graph, or scope.get throws before the
        // constructor runs.
        return EpgItemsEntityMapper(
            epgMapper = epgMapper,
            statusMapper = statusMapper
        )
    }
}
