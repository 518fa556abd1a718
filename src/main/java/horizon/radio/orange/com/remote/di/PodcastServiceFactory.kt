/*
 * Provides a PodcastService built by Retrofit's create call on RetrofitClient.retrofit, so its
 * requests follow whatever configuration that Retrofit instance carries.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.PodcastService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastServiceFactory : Function2<Scope, DefinitionParameters, PodcastService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastService =
        RetrofitClient.retrofit.create(PodcastService::class.java)

}
