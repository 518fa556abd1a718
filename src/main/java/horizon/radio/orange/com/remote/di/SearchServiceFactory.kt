/*
 * Supplies a SearchService created by RetrofitClient.retrofit; SearchRemoteRepositoryFactory pulls
 * this definition from the scope when assembling its repository.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.SearchService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchServiceFactory : Function2<Scope, DefinitionParameters, SearchService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchService =
        RetrofitClient.retrofit.create(SearchService::class.java)

}
