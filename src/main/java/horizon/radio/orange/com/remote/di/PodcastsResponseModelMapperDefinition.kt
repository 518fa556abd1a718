/*
 * Builds a PodcastsResponseModelMapper for Koin from a PodcastItemModelMapper plus a
 * PaginateModelMapper and a StatusModelMapper. All three are resolved from the scope and passed in
 * the constructor's order.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsResponseModelMapperDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, PodcastsResponseModelMapper> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper {
	        // When PodcastItemModelMapperDefinition supplies this mapper, resolving it also
	        // resolves a LinkModelMapper and an EpisodeMapper.
	        val podcastItemModelMapper: horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper = scope.get()
	        // RadioStationResultResponseModelMapperDefinition also requests PaginateModelMapper
	        // and StatusModelMapper, so both response mappers depend on these same two types.
	        val paginateModelMapper: horizon.radio.orange.com.remote.mapper.PaginateModelMapper = scope.get()
	        val statusModelMapper: horizon.radio.orange.com.remote.mapper.StatusModelMapper = scope.get()

	        return horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper(
	            podcastItemModelMapper,
	            paginateModelMapper,
	            statusModelMapper
	        )
	    	}
}
