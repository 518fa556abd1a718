/*
 * Builds a StreamRemoteImpl for Koin by resolving a StreamModelMapper and a PodcastStreamService
 * from the scope and passing them in that order.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.StreamRemoteImpl
import horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper
import horizon.radio.orange.com.remote.service.PodcastStreamService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, StreamRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.StreamRemoteImpl {
	        // RadioStationRemoteImplDefinition requests the same mapper type. Here it is paired
	        // with the podcast stream service instead of the radio one.
	        val streamModelMapper: horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper = scope.get()
	        val podcastStreamService: horizon.radio.orange.com.remote.service.PodcastStreamService = scope.get()

	        return horizon.radio.orange.com.remote.StreamRemoteImpl(
	            streamModelMapper,
	            podcastStreamService
	        )
	    	}
}
