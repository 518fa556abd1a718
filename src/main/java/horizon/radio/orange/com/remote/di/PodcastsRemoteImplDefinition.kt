/*
 * Supplies Koin with a PodcastsRemoteImpl built from two podcast mappers and a PodcastService
 * taken from the scope. They are passed in the constructor's order, mappers first and service
 * last.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.PodcastsRemoteImpl
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper
import horizon.radio.orange.com.remote.service.PodcastService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, PodcastsRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.PodcastsRemoteImpl {
	        // When PodcastsResponseModelMapper comes from PodcastsResponseModelMapperDefinition,
	        // this lookup itself resolves a PodcastItemModelMapper. The next line then resolves
	        // one again.
	        val podcastsResponseModelMapper: horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper = scope.get()
	        val podcastItemModelMapper: horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper = scope.get()
	        val podcastService: horizon.radio.orange.com.remote.service.PodcastService = scope.get()

	        // Whether those two item mappers are one object or two depends on how
	        // PodcastItemModelMapper is registered with Koin.
	        return horizon.radio.orange.com.remote.PodcastsRemoteImpl(
	            podcastsResponseModelMapper,
	            podcastItemModelMapper,
	            podcastService
	        )
	    	}
}
