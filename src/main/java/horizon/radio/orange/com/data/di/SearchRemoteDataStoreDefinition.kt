/*
 * Builds a SearchRemoteDataStore for Koin around a SearchRemoteRepository taken from the calling
 * scope by type, and reads nothing from the definition parameters.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.search.SearchRemoteRepository
import horizon.radio.orange.com.data.store.search.SearchRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, SearchRemoteDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchRemoteDataStore {
        val remote = scope.get<SearchRemoteRepository>()
        return SearchRemoteDataStore(
            remote
        )
    }
}
