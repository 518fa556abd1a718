/*
 * Fetches one radio's details by a path value. A Params from forRadio is unwrapped in
 * buildUseCaseObservable, and its radioPath is passed to getRadioDetailsByPath, whose Observable
 * is returned as is.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetRadioDetailsByPath(postExecutionThread: PostExecutionThread,
                            private val radioRepository: RadioRepository) : ObservableUseCase<Radio, GetRadioDetailsByPath.Params>(postExecutionThread) {
    override fun buildUseCaseObservable(params: Params?): Observable<Radio> {
        // The message speaks of the path, but the check is on the whole Params object; radioPath
        // itself is non-null by type.
        if (params == null) {
            throw IllegalArgumentException("Radio path can't be null")
        } else {
            return radioRepository.getRadioDetailsByPath(params.radioPath)
        }
    }


    data class Params(val radioPath: String){

        companion object {

            /**
             * Same as calling the constructor with radioPath.
             */
            fun forRadio(radioPath: String) = Params(radioPath)

        }
    }

}
