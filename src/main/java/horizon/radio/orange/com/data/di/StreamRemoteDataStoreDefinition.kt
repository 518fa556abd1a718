/*
 * Creates a StreamRemoteDataStore for Koin around the StreamRemote resolved by type from the
 * calling scope, and the definition parameters are ignored.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.stream.StreamRemote
import horizon.radio.orange.com.data.store.stream.StreamRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, StreamRemoteDataStore> {

    override fun invoke(scope: Scope, params: DefinitionParameters): StreamRemoteDataStore {
        val remote = scope.get<StreamRemote>()
        return StreamRemoteDataStore(remote)
    }
}
