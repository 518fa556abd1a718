/*
 * Wraps podcastsRepository.checkForSubscriptionsUpdates as an ObservableUseCase that emits Boolean
 * values. The use case takes no parameters; its Void type argument means the only value callers
 * can pass is null.
 */
package horizon.radio.orange.com.domain.interactors.subscriptions

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

class CheckForSubscriptionsUpdatesUseCase constructor(postExecutionThread: PostExecutionThread,
                                                           private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<Boolean, Void>(postExecutionThread) {

    /**
     * The params value is ignored, and the repository Observable is returned as is, without a null
     * check.
     */
    override fun buildUseCaseObservable(params: Void?): Observable<Boolean> {
        return podcastsRepository.checkForSubscriptionsUpdates()
    }

}
