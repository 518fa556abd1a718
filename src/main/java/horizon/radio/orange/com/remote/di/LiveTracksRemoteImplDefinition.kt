/*
 * Creates a LiveTracksRemoteImpl for Koin by resolving a LiveTracksService, a LiveItemsModelMapper
 * and a DeezerTrackResponseMapper from the scope. The three are passed positionally in the
 * constructor's order.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.LiveTracksRemoteImpl
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerTrackResponseMapper
import horizon.radio.orange.com.remote.mapper.live.LiveItemsModelMapper
import horizon.radio.orange.com.remote.service.LiveTracksService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveTracksRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, LiveTracksRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.LiveTracksRemoteImpl {
	        // Each scope.get() is typed by its variable, so the three lookups are independent. Any
	        // of them throws if Koin has no matching definition.
	        val liveTracksService: horizon.radio.orange.com.remote.service.LiveTracksService = scope.get()
	        val liveItemsModelMapper: horizon.radio.orange.com.remote.mapper.live.LiveItemsModelMapper = scope.get()
	        val deezerTrackResponseMapper: horizon.radio.orange.com.remote.mapper.deezertrack.DeezerTrackResponseMapper = scope.get()

	        // The service goes first, then the two mappers.
	        return horizon.radio.orange.com.remote.LiveTracksRemoteImpl(
	            liveTracksService,
	            liveItemsModelMapper,
	            deezerTrackResponseMapper
	        )
	    	}
}
