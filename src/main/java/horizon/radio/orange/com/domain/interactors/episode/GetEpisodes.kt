/*
 * Requests one page of a podcast's episodes: Params carry the podcast slug, page index and page
 * size, and buildUseCaseObservable passes all three unchanged to EpisodeRepository.getEpisodes.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Observable

class GetEpisodes (private val episodeRepository: EpisodeRepository,
                              postExecutionThread: PostExecutionThread) :ObservableUseCase<Episodes,GetEpisodes.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Episodes> {
        if (params == null) throw IllegalArgumentException("Params can not be null")
        // No range check is made on page or size here; whatever values the caller supplied,
        // including zero or negative ones, reach the repository as given.
        return episodeRepository.getEpisodes(params.podcastSlug, params.page, params.size)
    }

    data class Params(val podcastSlug: String,val page: Int, val size: Int) {
        companion object {
            fun forEpisodeDetails(podcastSlug: String, page: Int, size: Int) = Params(podcastSlug, page, size)
        }
    }
}
