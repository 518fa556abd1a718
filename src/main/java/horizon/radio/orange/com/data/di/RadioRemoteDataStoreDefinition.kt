/*
 * Creates a RadioRemoteDataStore around the RadioStationsRemote resolved by type from the Koin
 * scope, with the remote as its sole dependency and the definition parameters ignored.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.radios.RadioStationsRemote
import horizon.radio.orange.com.data.store.radio.RadioRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, RadioRemoteDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RadioRemoteDataStore {
        val remote = scope.get<RadioStationsRemote>()
        return RadioRemoteDataStore(
            remote
        )
    }
}
