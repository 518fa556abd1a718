/*
 * Supplies Koin with a ContinentRemoteDataStore wired to whatever ContinentRemote the scope
 * resolves. Changing the ContinentRemote binding changes the store's source without touching this
 * object.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.continent.ContinentRemote
import horizon.radio.orange.com.data.store.ContinentRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContinentRemoteDataStoreDefinition : (Scope, DefinitionParameters) -> ContinentRemoteDataStore {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ContinentRemoteDataStore(
        continentRemote = scope.get<ContinentRemote>()
    )
}
