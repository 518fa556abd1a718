/*
 * Handles a mark-as-seen request by checking that Params were given and then returning a
 * Completable that finishes at once, without calling EpisodeRepository.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Completable

class MarkEpisodeAsSeenUseCase(postExecutionThread: PostExecutionThread,
                               private val episodeRepository: EpisodeRepository) :
        CompletableUseCase<MarkEpisodeAsSeenUseCase.Params>(postExecutionThread) {

    /**
     * Because the constructor is private, code outside Params can build one only through
     * forEpisodeAndPodcast.
     */
    class Params private constructor(private val episode: Episode, private val isSeen: Boolean) {
        companion object {

            /**
             * Leaving out isSeen gives true.
             */
            fun forEpisodeAndPodcast(episode: Episode, isSeen: Boolean = true): Params {
                return Params(episode, isSeen)
            }
        }
    }

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null params throws IllegalArgumentException, so the immediate completion is returned
        // only when params is non-null.
        requireNotNull(params) { "Params cannot be null. You must provide a podcast and an episode!" }
        // Nothing is stored yet; the use case completes right away.
        return Completable.complete()
    }
}
