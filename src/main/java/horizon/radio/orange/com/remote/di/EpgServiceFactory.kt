/*
 * Supplies an EpgService generated by Retrofit from RetrofitClient.retrofit, the same source every
 * service factory in this package uses; parameters are unused.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.EpgService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgServiceFactory : Function2<Scope, DefinitionParameters, EpgService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgService =
        RetrofitClient.retrofit.create(EpgService::class.java)

}
