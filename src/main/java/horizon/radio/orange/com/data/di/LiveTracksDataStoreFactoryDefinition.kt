/*
 * Builds LiveTracksDataStoreFactory from the remote store and the cached store, resolved from the
 * invoking Koin scope in that order.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.live.LiveTracksCachedDataStore
import horizon.radio.orange.com.data.store.live.LiveTracksDataStoreFactory
import horizon.radio.orange.com.data.store.live.LiveTracksRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveTracksDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, LiveTracksDataStoreFactory> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): LiveTracksDataStoreFactory {
        // The remote store type matches what LiveTracksRemoteDataStoreDefinition produces, while
        // the cached store needs its own binding in the scope for this get to succeed.
        return LiveTracksDataStoreFactory(
            scope.get<LiveTracksRemoteDataStore>(),
            scope.get<LiveTracksCachedDataStore>()
        )
    }
}
