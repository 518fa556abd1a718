/*
 * Provides a LiveTracksService by asking the shared RetrofitClient.retrofit to create an
 * implementation of the interface; neither scope nor definition parameters are consulted.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.service.LiveTracksService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveTracksServiceFactory : Function2<Scope, DefinitionParameters, LiveTracksService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveTracksService =
        RetrofitClient.retrofit.create(LiveTracksService::class.java)

}
