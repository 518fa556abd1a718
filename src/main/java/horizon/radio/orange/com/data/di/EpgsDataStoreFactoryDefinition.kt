/*
 * Resolves an EpgsRemoteDataStore from the Koin scope and wraps it in a new EpgsDataStoreFactory
 * each time this definition runs, and the definition parameters play no part.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.epg.EpgsDataStoreFactory
import horizon.radio.orange.com.data.store.epg.EpgsRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgsDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, EpgsDataStoreFactory> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EpgsDataStoreFactory {
        val store = scope.get<EpgsRemoteDataStore>()
        return EpgsDataStoreFactory(store)
    }
}
