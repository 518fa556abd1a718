/*
 * Produces a LiveTracksCachedDataStore for Koin by resolving LiveTracksCached from the scope and
 * passing it straight to the constructor, and the definition parameters are not consulted.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.live.LiveTracksCached
import horizon.radio.orange.com.data.store.live.LiveTracksCachedDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveTracksCachedDataStoreDefinition : Function2<Scope, DefinitionParameters, LiveTracksCachedDataStore> {

    override fun invoke(scope: Scope, params: DefinitionParameters): LiveTracksCachedDataStore {
        val cached = scope.get<LiveTracksCached>()
        return LiveTracksCachedDataStore(cached)
    }

}
