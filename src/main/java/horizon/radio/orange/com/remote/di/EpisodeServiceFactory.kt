/*
 * Produces an EpisodeService as a Retrofit-generated proxy of the interface, taken from
 * RetrofitClient.retrofit, without reading anything from the scope or parameters.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.EpisodeService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeServiceFactory : Function2<Scope, DefinitionParameters, EpisodeService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodeService =
        RetrofitClient.retrofit.create(EpisodeService::class.java)

}
