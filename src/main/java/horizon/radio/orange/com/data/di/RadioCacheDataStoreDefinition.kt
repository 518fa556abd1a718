/*
 * Creates a RadioCacheDataStore for Koin and passes it the RadioStationsCache resolved from the
 * scope handed to invoke.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.radios.RadioStationsCache
import horizon.radio.orange.com.data.store.radio.RadioCacheDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioCacheDataStoreDefinition : Function2<Scope, DefinitionParameters, RadioCacheDataStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioCacheDataStore {
        // The cache is resolved inline, so an unregistered RadioStationsCache makes this
        // definition throw before construction.
        return RadioCacheDataStore(
            radioStationsCache = scope.get<RadioStationsCache>()
        )
    }
}
