/*
 * Assembles a PodcastsMapper for Koin from the item, pagination and status mappers, all resolved
 * from the scope given to invoke.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsMapperDefinition : Function2<Scope, DefinitionParameters, PodcastsMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastsMapper {
        val podcastItemMapper = scope.get<PodcastItemMapper>()
        val paginateMapper = scope.get<PaginateMapper>()
        val statusMapper = scope.get<StatusMapper>()
        // The StatusMapper goes into the constructor parameter spelled statueMapper. The mappers
        // are fetched in a different order than they are passed, but because the arguments are
        // named, the three cannot be swapped by mistake.
        return PodcastsMapper(
            podcastItemMapper = podcastItemMapper,
            paginateMapper = paginateMapper,
            statueMapper = statusMapper
        )
    }
}
