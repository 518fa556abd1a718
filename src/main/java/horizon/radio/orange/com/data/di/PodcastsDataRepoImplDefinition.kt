/*
 * Produces PodcastsDataRepoImpl from the podcasts mapper, the single-item podcast mapper and the
 * podcast data store factory, all resolved from the invoking scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.PodcastsDataRepoImpl
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastsMapper
import horizon.radio.orange.com.data.store.podcasts.PodcastDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsDataRepoImplDefinition : Function2<Scope, DefinitionParameters, PodcastsDataRepoImpl> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): PodcastsDataRepoImpl {
        // EpisodeDataRepoImplDefinition also requests PodcastItemMapper, so both repositories get
        // whatever instance the scope binds for that type.
        return PodcastsDataRepoImpl(
            scope.get<PodcastsMapper>(),
            scope.get<PodcastItemMapper>(),
            scope.get<PodcastDataStoreFactory>(),
        )
    }
}
