/*
 * Supplies Koin with a DownloadFileDataImpl by resolving its five collaborators from the given
 * scope by type and handing them to the constructor in positional order, without reading the
 * definition parameters.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.DownloadFileDataImpl
import horizon.radio.orange.com.data.device.DownloadManager
import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.store.episodes.EpisodeDataStoreFactory
import horizon.radio.orange.com.domain.interactors.episode.UpdateEpisodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadFileDataImplDefinition : Function2<Scope, DefinitionParameters, DownloadFileDataImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadFileDataImpl {

        // Each scope.get resolves by type alone, so Koin throws and this definition fails if any
        // of the five types has no registration reachable from the scope.
        val store = scope.get<EpisodeDataStoreFactory>()
        val episodeMapper = scope.get<EpisodeMapper>()
        val podcastMapper = scope.get<PodcastItemMapper>()
        val manager = scope.get<DownloadManager>()
        val updateEpisodeUseCase = scope.get<UpdateEpisodeUseCase>()

        return DownloadFileDataImpl(
            store,
            episodeMapper,
            podcastMapper,
            manager,
            updateEpisodeUseCase,
        )
    }
}
