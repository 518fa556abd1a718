/*
 * Creates a PodcastRemoteDataStore for Koin around the PodcastRemote resolved from the calling
 * scope. This follows the same pattern as the cache data store, which receives its PodcastCache.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastRemote
import horizon.radio.orange.com.data.store.podcasts.PodcastRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, PodcastRemoteDataStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastRemoteDataStore {
        // If PodcastRemote has no definition, the inline scope.get throws before the constructor
        // runs.
        return PodcastRemoteDataStore(
            podcastRemote = scope.get<PodcastRemote>()
        )
    }
}
