/*
 * Wraps the scope's LiveTracksRemote in a LiveTracksRemoteDataStore, the remote store type that
 * LiveTracksDataStoreFactoryDefinition requests; Koin throws if LiveTracksRemote has no binding.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.live.LiveTracksRemote
import horizon.radio.orange.com.data.store.live.LiveTracksRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveTracksRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, LiveTracksRemoteDataStore> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): LiveTracksRemoteDataStore {
        return LiveTracksRemoteDataStore(scope.get<LiveTracksRemote>())
    }
}
