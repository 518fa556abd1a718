/*
 * Wraps the scope's EpisodeRemote binding in a new EpisodeRemoteDataStore, the remote store type
 * that EpisodeDataStoreFactoryDefinition later asks for; a missing EpisodeRemote binding makes
 * Koin throw here.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.episodes.EpisodeRemote
import horizon.radio.orange.com.data.store.episodes.EpisodeRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, EpisodeRemoteDataStore> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): EpisodeRemoteDataStore {
        return EpisodeRemoteDataStore(
            scope.get<EpisodeRemote>()
        )
    }
}
