/*
 * Creates a RadioStreamService as a Retrofit proxy obtained from RetrofitClient.retrofit; the
 * scope and definition parameters passed in by Koin are not used.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.RadioStreamService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStreamServiceFactory : Function2<Scope, DefinitionParameters, RadioStreamService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioStreamService =
        RetrofitClient.retrofit.create(RadioStreamService::class.java)
}
