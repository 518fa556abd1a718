/*
 * Wraps the repository's last cached favourite order as a use case that takes no input and emits
 * an Int. The post-execution thread is handed to the ObservableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetLastCachedFavoriteOrder(postExecutionThread: PostExecutionThread,
                              private val radioRepository: RadioRepository) : ObservableUseCase<Int, Unit>(postExecutionThread) {

    /**
     * Ignores params, so a null argument is accepted; the result comes straight from
     * getLastCachedFavoriteOrder.
     */
    override fun buildUseCaseObservable(params: Unit?): Observable<Int> {
        return radioRepository.getLastCachedFavoriteOrder()
    }

}
