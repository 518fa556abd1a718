/*
 * Unsubscribes from a podcast as a CompletableUseCase. Params.forPodcast wraps the PodcastItem,
 * and buildUseCaseCompletable calls podcastsRepository.markPodcastAsFavorite with the flag set to
 * false.
 */
package horizon.radio.orange.com.domain.interactors.subscriptions

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Completable

class UnsubscribeFromPodcastUseCase(postExecutionThread: PostExecutionThread,
                                       private val podcastsRepository: PodcastsRepository
) : CompletableUseCase<UnsubscribeFromPodcastUseCase.Params>(postExecutionThread) {

    /**
     * The private constructor leaves forPodcast as the only way to build Params around a non-null
     * PodcastItem.
     */
    class Params private constructor(val podcast: PodcastItem) {
        companion object {
            fun forPodcast(podcast: PodcastItem): Params {
                return Params(podcast)
            }
        }
    }

    /**
     * This method throws IllegalArgumentException, with one shared message, when params is null or
     * when the repository returns null instead of a Completable.
     */
    override fun buildUseCaseCompletable(params: Params?): Completable {
        if(params == null) {
            throw IllegalArgumentException("Params cannot be null. You must provide a podcast!")
        } else {
            // SubscribeToPodcastUseCase makes the same call with true, so unsubscribing here means
            // clearing the favorite flag.
            return podcastsRepository.markPodcastAsFavorite(params.podcast, false)
                ?: throw IllegalArgumentException("Params cannot be null. You must provide a podcast!")
        }
    }

}
