/*
 * Fetches the new episodes of one podcast through episodeRepository as an ObservableUseCase of
 * Episodes. Callers create Params with forPodcastSlug, and buildUseCaseObservable passes that slug
 * unchanged to getPodcastNewEpisodes.
 */
package horizon.radio.orange.com.domain.interactors.subscriptions

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Observable

class GetPodcastNewEpisodesUseCase constructor(postExecutionThread: PostExecutionThread,
                                               private val episodeRepository: EpisodeRepository
) : ObservableUseCase<Episodes, GetPodcastNewEpisodesUseCase.Params>(postExecutionThread) {

    /**
     * The private constructor makes forPodcastSlug the only factory, so the slug is always a
     * non-null String.
     */
    class Params private constructor(val podcastSlug: String) {
        companion object {
            fun forPodcastSlug(podcastSlug: String): Params {
                return Params(podcastSlug)
            }
        }
    }

    /**
     * Both a null params and a null Observable from the repository end in the same
     * IllegalArgumentException. It is thrown from this method, not delivered through the stream.
     */
    override fun buildUseCaseObservable(params: Params?): Observable<Episodes> {
        if(params == null) {
            throw IllegalArgumentException("Params cannot be null. You must provide a podcast slug!")
        } else {
            return episodeRepository.getPodcastNewEpisodes(params.podcastSlug)
                ?: throw IllegalArgumentException("Params cannot be null. You must provide a podcast slug!")
        }
    }

}
