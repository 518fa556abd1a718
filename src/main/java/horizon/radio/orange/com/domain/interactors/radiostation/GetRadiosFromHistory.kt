/*
 * Returns the repository's getAllRadios stream as a use case that takes no input and emits a list
 * of Radio. The post-execution thread is passed on to the ObservableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetRadiosFromHistory(postExecutionThread: PostExecutionThread,
                           private val radioRepository: RadioRepository) : ObservableUseCase<List<Radio>, Unit>(postExecutionThread) {

    /**
     * params is never read, so null is accepted.
     */
    override fun buildUseCaseObservable(params: Unit?): Observable<List<Radio>> {
        return radioRepository.getAllRadios()
    }
}
