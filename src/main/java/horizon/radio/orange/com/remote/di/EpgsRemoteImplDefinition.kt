/*
 * Supplies Koin with an EpgsRemoteImpl built from an EpgService and an EpgItemsModelMapper, both
 * taken from the resolving scope.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.EpgsRemoteImpl
import horizon.radio.orange.com.remote.mapper.epg.EpgItemsModelMapper
import horizon.radio.orange.com.remote.service.EpgService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and DefinitionParameters gives this object the same shape as a
 * Koin definition lambda, so it can be used where one is expected.
 */
internal object EpgsRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, EpgsRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.EpgsRemoteImpl {
	        val epgService: horizon.radio.orange.com.remote.service.EpgService = scope.get()
	        val epgItemsModelMapper: horizon.radio.orange.com.remote.mapper.epg.EpgItemsModelMapper = scope.get()

	        // Arguments follow the constructor's parameter order: service first, then mapper.
	        return horizon.radio.orange.com.remote.EpgsRemoteImpl(
	            epgService,
	            epgItemsModelMapper
	        )
	    	}
}
