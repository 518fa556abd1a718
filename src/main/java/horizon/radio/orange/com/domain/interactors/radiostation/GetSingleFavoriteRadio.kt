/*
 * Looks up one favorite radio by its slug as a reactive Flowable of Radio. It passes the slug from
 * Params straight to RadioRepository.getSingleFavoriteRadio, and the PostExecutionThread goes to
 * the FlowableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.FlowableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Flowable

class GetSingleFavoriteRadio  constructor(postExecutionThread: PostExecutionThread, private val radioRepository: RadioRepository) :
        FlowableUseCase<Radio, GetSingleFavoriteRadio.Params>(postExecutionThread) {

    override fun flowableUseCase(params: GetSingleFavoriteRadio.Params?): Flowable<Radio> {
        // A null Params fails here with IllegalArgumentException, thrown by this method itself
        // rather than emitted through the returned Flowable.
        if (params == null) {
            throw IllegalArgumentException("Params can not be null")
        }

        return radioRepository.getSingleFavoriteRadio(params.radioSlug)
    }

    data class Params(val radioSlug: String) {
        companion object {
            fun forGetSingleFavoriteRadio(radioSlug: String): Params {
                return Params(radioSlug)
            }
        }
    }
}
