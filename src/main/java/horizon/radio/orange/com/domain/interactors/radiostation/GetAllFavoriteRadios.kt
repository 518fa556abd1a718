/*
 * Exposes the repository's favourite radios list as a use case that takes no input. The
 * post-execution thread goes to the ObservableUseCase base, and each build returns the Observable
 * from getAllFavoriteRadios directly.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetAllFavoriteRadios(postExecutionThread: PostExecutionThread,
                                  private val radioRepository: RadioRepository) : ObservableUseCase<List<Radio>, Unit>(postExecutionThread) {

    /**
     * params is never read, so null and Unit give the same result.
     */
    override fun buildUseCaseObservable(params: Unit?): Observable<List<Radio>> {
        return radioRepository.getAllFavoriteRadios()
    }
}
