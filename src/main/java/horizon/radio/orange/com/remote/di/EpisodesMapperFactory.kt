/*
 * Builds an EpisodesMapper from three collaborators resolved out of the Koin scope: the episode,
 * status and paginate mappers, each looked up by its constructor type.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.episodes.EpisodesMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodesMapperFactory : Function2<Scope, DefinitionParameters, EpisodesMapper> {

    /**
     * The definition parameters are ignored; every argument comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodesMapper
            = EpisodesMapper(
        episodeMapper = scope.get(),
        statusModelMapper = scope.get(),
        paginateModelMapper = scope.get()
    )
}
