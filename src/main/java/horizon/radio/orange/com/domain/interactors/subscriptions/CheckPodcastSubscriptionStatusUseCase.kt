/*
 * Reports whether a podcast is subscribed, as a Flowable of Boolean rather than a one-shot
 * Observable. Callers wrap the slug with Params.forPodcastSlug, and flowableUseCase passes it
 * unchanged to podcastsRepository.checkSubscriptionStatus.
 */
package horizon.radio.orange.com.domain.interactors.subscriptions

import horizon.radio.orange.com.domain.executor.FlowableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Flowable

class CheckPodcastSubscriptionStatusUseCase(postExecutionThread: PostExecutionThread,
                                                 private val podcastsRepository: PodcastsRepository
) : FlowableUseCase<Boolean, CheckPodcastSubscriptionStatusUseCase.Params>(postExecutionThread) {

    /**
     * The private constructor makes forPodcastSlug the only way to build Params, so every Params
     * holds a non-null slug.
     */
    class Params private constructor(val podcastSlug: String) {
        companion object {
            fun forPodcastSlug(podcastSlug: String): Params {
                return Params(podcastSlug)
            }
        }
    }

    /**
     * This method throws IllegalArgumentException, with one shared message, when params is null or
     * when the repository returns null instead of a Flowable.
     */
    override fun flowableUseCase(params: Params?): Flowable<Boolean> {
        if(params == null) {
            throw IllegalArgumentException("Params cannot be null. You must provide a podcast slug!")
        } else {
            return podcastsRepository.checkSubscriptionStatus(params.podcastSlug)
                ?: throw IllegalArgumentException("Params cannot be null. You must provide a podcast slug!")
        }
    }

}
