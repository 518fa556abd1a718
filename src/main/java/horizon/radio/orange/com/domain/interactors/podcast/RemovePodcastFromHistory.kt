/*
 * Removes one podcast from history by handing its slug to
 * PodcastsRepository.removePodcastFromHistory and returning that Completable unchanged.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Completable

class RemovePodcastFromHistory(postExecutionThread: PostExecutionThread,
                               private val podcastsRepository: PodcastsRepository) :
                                CompletableUseCase<RemovePodcastFromHistory.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null params throws IllegalArgumentException before the repository is reached; after
        // the check, params is smart-cast to non-null.
        requireNotNull(params) { "Params can not be null" }
        return podcastsRepository.removePodcastFromHistory(params.podcastSlug)
    }

    data class Params (val podcastSlug: String) {
        companion object {

            /**
             * The argument named radioSlug is stored as podcastSlug, so
             * forRemoveFromHistory("abc") yields Params(podcastSlug = "abc").
             */
            fun forRemoveFromHistory(radioSlug: String): Params {
                return Params(radioSlug)
            }
        }
    }
}
