/*
 * Builds an EpisodeCacheDataStore on request by resolving the EpisodeCache it wraps from the Koin
 * scope that invoked this definition.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.episodes.EpisodeCache
import horizon.radio.orange.com.data.store.episodes.EpisodeCacheDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeCacheDataStoreDefinition : Function2<Scope, DefinitionParameters, EpisodeCacheDataStore> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): EpisodeCacheDataStore {
        // If the scope has no EpisodeCache binding, Koin throws here and no store is created.
        return EpisodeCacheDataStore(
            scope.get<EpisodeCache>()
        )
    }
}
