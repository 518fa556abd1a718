/*
 * Provides a PodcastStreamService generated from the interface by RetrofitClient.retrofit; like
 * the other service factories here, it ignores the Koin scope and parameters.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.PodcastStreamService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastStreamServiceFactory : Function2<Scope, DefinitionParameters, PodcastStreamService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastStreamService =
        RetrofitClient.retrofit.create(PodcastStreamService::class.java)
}
