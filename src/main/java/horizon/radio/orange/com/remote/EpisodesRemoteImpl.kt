/*
 * Fetches one page of a podcast's episodes from the episode service, maps each response to an
 * EpisodesEntity, and sends the stream through adaptExceptionError.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.episode.EpisodesEntity
import horizon.radio.orange.com.data.repository.episodes.EpisodeRemote
import horizon.radio.orange.com.remote.extension.adaptExceptionError
import horizon.radio.orange.com.remote.mapper.episodes.EpisodesMapper
import horizon.radio.orange.com.remote.service.EpisodeService

import io.reactivex.Observable

class EpisodesRemoteImpl constructor(
    private val episodeService: EpisodeService,
    private val episodesMapper: EpisodesMapper
) : EpisodeRemote {
    /**
     * page and size go to the service as given, with no range check here.
     */
    override fun getEpisodes(podcastSlug: String, page: Int, size: Int): Observable<EpisodesEntity> = episodeService.getEpisodes(podcastSlug, page, size).map {
        episodesMapper.mapFromModel(it)
    }.adaptExceptionError()
}
