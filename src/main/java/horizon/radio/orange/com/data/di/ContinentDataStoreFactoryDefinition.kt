/*
 * Builds a ContinentDataStoreFactory for Koin by taking its ContinentRemoteDataStore from the
 * scope passed in, so the remote store comes from the container rather than being created here.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.ContinentDataStoreFactory
import horizon.radio.orange.com.data.store.ContinentRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContinentDataStoreFactoryDefinition : (Scope, DefinitionParameters) -> ContinentDataStoreFactory {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ContinentDataStoreFactory(
        continentRemoteDataStore = scope.get<ContinentRemoteDataStore>()
    )
}
