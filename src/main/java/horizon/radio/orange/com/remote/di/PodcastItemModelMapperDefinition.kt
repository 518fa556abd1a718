/*
 * Builds a PodcastItemModelMapper for Koin from a LinkModelMapper and an EpisodeMapper resolved
 * out of the scope.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastItemModelMapperDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, PodcastItemModelMapper> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper {
	        // Both mapper types must have Koin definitions reachable from this scope, or the
	        // lookup throws before construction.
	        val linkModelMapper: horizon.radio.orange.com.remote.mapper.LinkModelMapper = scope.get()
	        val episodeMapper: horizon.radio.orange.com.remote.mapper.episodes.EpisodeMapper = scope.get()

	        // The two mappers go to the constructor in declaration order: the link mapper, then
	        // the episode mapper.
	        return horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper(
	            linkModelMapper,
	            episodeMapper
	        )
	    	}
}
