/*
 * Removes a radio from the history by slug, returning the Completable from
 * RadioRepository.removeRadioFromHistory; the PostExecutionThread is passed to the
 * CompletableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Completable

class RemoveRadioFromHistory  constructor(postExecutionThread: PostExecutionThread, private val radioRepository: RadioRepository) :
        CompletableUseCase<RemoveRadioFromHistory.Params>(postExecutionThread) {
    override fun buildUseCaseCompletable(params: RemoveRadioFromHistory.Params?): Completable {
        // A null Params throws IllegalArgumentException from this method before any repository
        // call is made, so no Completable is returned in that case.
        if (params == null){
            throw IllegalArgumentException("Params can not be null")
        }else{
            return radioRepository.removeRadioFromHistory(params.radioSlug)
        }
    }

    data class Params(val radioSlug: String) {
        companion object {
            fun forRemoveFromHistory(radioSlug: String): Params {
                return Params(radioSlug)
            }
        }
    }
}
