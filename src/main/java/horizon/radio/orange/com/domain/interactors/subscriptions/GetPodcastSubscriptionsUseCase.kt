/*
 * Wraps podcastsRepository.getPodcastSubscriptions as an ObservableUseCase that emits lists of
 * PodcastItem. It needs no input, so the Void parameter type leaves null as the only argument.
 */
package horizon.radio.orange.com.domain.interactors.subscriptions

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

class GetPodcastSubscriptionsUseCase constructor(postExecutionThread: PostExecutionThread,
                                                      private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<List<PodcastItem>, Void>(postExecutionThread) {

    /**
     * The params value is ignored, and the repository Observable is returned directly, without a
     * null check.
     */
    override fun buildUseCaseObservable(params: Void?): Observable<List<PodcastItem>> {
        return podcastsRepository.getPodcastSubscriptions()
    }

}
