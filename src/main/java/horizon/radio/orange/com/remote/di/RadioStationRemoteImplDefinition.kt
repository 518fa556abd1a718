/*
 * Creates a RadioStationRemoteImpl for Koin from five dependencies resolved from the scope: two
 * station mappers, a RadioStationService, a RadioStreamService and a StreamModelMapper. They are
 * passed in the order the constructor declares them.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.RadioStationRemoteImpl
import horizon.radio.orange.com.remote.mapper.RadioStationModelMapper
import horizon.radio.orange.com.remote.mapper.RadioStationsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper
import horizon.radio.orange.com.remote.service.RadioStationService
import horizon.radio.orange.com.remote.service.RadioStreamService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStationRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, RadioStationRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.RadioStationRemoteImpl {
	        // The lookups run top to bottom. If several definitions are missing, Koin fails on the
	        // first one, the responses mapper.
	        val radioStationsResponseModelMapper: horizon.radio.orange.com.remote.mapper.RadioStationsResponseModelMapper = scope.get()
	        val radioStationModelMapper: horizon.radio.orange.com.remote.mapper.RadioStationModelMapper = scope.get()
	        val radioStationService: horizon.radio.orange.com.remote.service.RadioStationService = scope.get()
	        val radioStreamService: horizon.radio.orange.com.remote.service.RadioStreamService = scope.get()
	        // StreamRemoteImplDefinition also requests StreamModelMapper, so this class and
	        // StreamRemoteImpl receive a mapper of the same type.
	        val streamModelMapper: horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper = scope.get()

	        // The services sit between the mappers in this argument list, matching the
	        // constructor's order.
	        return horizon.radio.orange.com.remote.RadioStationRemoteImpl(
	            radioStationsResponseModelMapper,
	            radioStationModelMapper,
	            radioStationService,
	            radioStreamService,
	            streamModelMapper
	        )
	    	}
}
