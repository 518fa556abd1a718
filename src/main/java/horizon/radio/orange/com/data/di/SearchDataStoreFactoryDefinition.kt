/*
 * Wraps the SearchRemoteDataStore resolved from the Koin scope in a new SearchDataStoreFactory on
 * every invocation, and the definition parameters play no part in construction.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.search.SearchDataStoreFactory
import horizon.radio.orange.com.data.store.search.SearchRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, SearchDataStoreFactory> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchDataStoreFactory {
        val store = scope.get<SearchRemoteDataStore>()
        return SearchDataStoreFactory(store)
    }
}
