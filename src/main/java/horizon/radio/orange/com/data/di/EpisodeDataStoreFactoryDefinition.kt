/*
 * Supplies EpisodeDataStoreFactory with both episode stores, remote first and cache second, each
 * resolved by type from the invoking Koin scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.episodes.EpisodeCacheDataStore
import horizon.radio.orange.com.data.store.episodes.EpisodeDataStoreFactory
import horizon.radio.orange.com.data.store.episodes.EpisodeRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, EpisodeDataStoreFactory> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): EpisodeDataStoreFactory {
        // Each get runs whatever definition the scope holds for that type, so building this
        // factory can also build both stores and their own dependencies unless Koin already has
        // them.
        return EpisodeDataStoreFactory(
            scope.get<EpisodeRemoteDataStore>(),
            scope.get<EpisodeCacheDataStore>()
        )
    }
}
