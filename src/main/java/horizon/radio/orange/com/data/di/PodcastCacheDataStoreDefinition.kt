/*
 * Creates a PodcastCacheDataStore for Koin and hands it the PodcastCache resolved from the current
 * scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastCache
import horizon.radio.orange.com.data.store.podcasts.PodcastCacheDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastCacheDataStoreDefinition : Function2<Scope, DefinitionParameters, PodcastCacheDataStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastCacheDataStore {
        // The cache is resolved inline as a named argument, so a missing PodcastCache definition
        // makes this call throw before the store exists.
        return PodcastCacheDataStore(
            podcastCache = scope.get<PodcastCache>()
        )
    }
}
