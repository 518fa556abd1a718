/*
 * Creates a RadioStationService through RetrofitClient.retrofit, which turns the annotated
 * interface into a working implementation; no other dependencies are resolved.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.RadioStationService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStationServiceFactory : Function2<Scope, DefinitionParameters, RadioStationService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioStationService =
        RetrofitClient.retrofit.create(RadioStationService::class.java)
}
