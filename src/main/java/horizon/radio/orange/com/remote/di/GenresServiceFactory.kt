/*
 * Supplies a GenresService, a Retrofit-generated implementation obtained from
 * RetrofitClient.retrofit; GenresRemoteFactory resolves this definition when building
 * GenresRemoteImpl.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.GenresService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresServiceFactory : Function2<Scope, DefinitionParameters, GenresService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenresService =
        RetrofitClient.retrofit.create(GenresService::class.java)

}
