/*
 * Constructs EpisodeDataRepoImpl from five collaborators resolved from the calling Koin scope: the
 * two episode mappers, the podcast item mapper, the episode data store factory and a Logger.
 */
package horizon.radio.orange.com.data.di

import com.org.loggerapi.Logger
import horizon.radio.orange.com.data.EpisodeDataRepoImpl
import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodesMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.store.episodes.EpisodeDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeDataRepoImplDefinition : Function2<Scope, DefinitionParameters, EpisodeDataRepoImpl> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): EpisodeDataRepoImpl {
        // Arguments are positional, so their order must match the constructor's parameters; each
        // get runs in turn, and a missing binding makes Koin throw before the constructor is
        // reached.
        return EpisodeDataRepoImpl(
            scope.get<EpisodesMapper>(),
            scope.get<EpisodeMapper>(),
            scope.get<PodcastItemMapper>(),
            scope.get<EpisodeDataStoreFactory>(),
            scope.get<Logger>(),
        )
    }
}
