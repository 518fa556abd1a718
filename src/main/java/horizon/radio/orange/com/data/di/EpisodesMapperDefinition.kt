/*
 * Builds an EpisodesMapper for Koin. It resolves the episode, status and pagination mappers from
 * the scope handed to invoke and passes them to the constructor.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodesMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodesMapperDefinition : Function2<Scope, DefinitionParameters, EpisodesMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodesMapper {
        val episodeMapper = scope.get<EpisodeMapper>()
        val statusMapper = scope.get<StatusMapper>()
        val paginateMapper = scope.get<PaginateMapper>()
        // The PaginateMapper fills the constructor parameter named paginateModelMapper. The named
        // arguments keep each resolved mapper bound to its matching parameter.
        return EpisodesMapper(
            episodeMapper = episodeMapper,
            statusMapper = statusMapper,
            paginateModelMapper = paginateMapper
        )
    }
}
