/*
 * Supplies Koin with an EpisodesRemoteImpl, resolving an EpisodeService and an EpisodesMapper from
 * the scope and handing them to its constructor.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.EpisodesRemoteImpl
import horizon.radio.orange.com.remote.mapper.episodes.EpisodesMapper
import horizon.radio.orange.com.remote.service.EpisodeService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodesRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, EpisodesRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.EpisodesRemoteImpl {
	        // Both lookups run on every invoke, so each new EpisodesRemoteImpl receives whatever
	        // instances the scope returns at that moment.
	        val episodeService: horizon.radio.orange.com.remote.service.EpisodeService = scope.get()
	        val episodesMapper: horizon.radio.orange.com.remote.mapper.episodes.EpisodesMapper = scope.get()

	        return horizon.radio.orange.com.remote.EpisodesRemoteImpl(
	            episodeService,
	            episodesMapper
	        )
	    	}
}
