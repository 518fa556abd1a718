/*
 * Builds RadioDataStoreFactory from the radio remote store and the radio cache store, resolving
 * each by type from the Koin scope that invokes this definition.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.radio.RadioCacheDataStore
import horizon.radio.orange.com.data.store.radio.RadioDataStoreFactory
import horizon.radio.orange.com.data.store.radio.RadioRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, RadioDataStoreFactory> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): RadioDataStoreFactory {
        // The argument order follows the constructor, with the remote store first and the cache
        // store second.
        return RadioDataStoreFactory(
            scope.get<RadioRemoteDataStore>(),
            scope.get<RadioCacheDataStore>()
        )
    }
}
