/*
 * Looks up a single radio by its slug as a use case. buildUseCaseObservable unwraps Params and
 * returns the Observable from getRadioBySlug, and the post-execution thread is passed to the
 * ObservableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetRadio(postExecutionThread: PostExecutionThread,
               private val radioRepository: RadioRepository) : ObservableUseCase<Radio, GetRadio.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Radio> {
        // A null Params throws IllegalArgumentException.
        if (params == null ){
            throw IllegalArgumentException("Params can not be null")
        }else{
            return radioRepository.getRadioBySlug(params.radioSlug)
        }
    }


    /**
     * The companion object is empty, so callers construct Params directly.
     */
    data class Params(val radioSlug:String){
        companion object {  }
    }

}
