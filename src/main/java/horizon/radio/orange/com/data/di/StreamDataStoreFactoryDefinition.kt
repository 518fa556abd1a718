/*
 * Koin definition function that builds a StreamDataStoreFactory from one StreamRemoteDataStore
 * resolved from the calling scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.stream.StreamDataStoreFactory
import horizon.radio.orange.com.data.store.stream.StreamRemoteDataStore

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, StreamDataStoreFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamDataStoreFactory {
        // Resolution throws in Koin if no StreamRemoteDataStore is registered; parameters are
        // ignored.
        val streamRemoteDataStore: StreamRemoteDataStore = scope.get()
        return StreamDataStoreFactory(streamRemoteDataStore)
    }
}
