/*
 * Supplies a ContinentService by having the shared RetrofitClient.retrofit instance generate an
 * implementation of the service interface; definition parameters are ignored.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.ContinentService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentServiceFactory : Function2<Scope, DefinitionParameters, ContinentService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContinentService =
        RetrofitClient.retrofit.create(ContinentService::class.java)
}
