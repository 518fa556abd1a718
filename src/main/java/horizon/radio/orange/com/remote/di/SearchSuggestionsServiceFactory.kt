/*
 * Supplies a SearchSuggestionsService generated by RetrofitClient.retrofit from the interface;
 * SearchRemoteRepositoryFactory resolves it as the last constructor argument of its repository.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.SearchSuggestionsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchSuggestionsServiceFactory : Function2<Scope, DefinitionParameters, SearchSuggestionsService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchSuggestionsService =
        RetrofitClient.retrofit.create(SearchSuggestionsService::class.java)

}
