/*
 * Saves a Radio by wrapping it in Params and returning RadioRepository.updateHistoryFromFav as a
 * Completable, so the caller learns only of completion or error.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Completable

class InsertUpdateRadio constructor(postExecutionThread: PostExecutionThread, private val radioRepository: RadioRepository) :
        CompletableUseCase<InsertUpdateRadio.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: InsertUpdateRadio.Params?): Completable {
        if (params == null) {
            throw IllegalArgumentException("Params can not be null")
        }

        return radioRepository.updateHistoryFromFav(params.radio)
    }

    data class Params(val radio: Radio) {
        companion object {

            /**
             * Both factories build the same Params holding only the radio, so adding a favorite
             * and updating its position run through the identical repository call; any new
             * position can only travel inside the Radio object.
             */
            fun forAddFavoriteRadio(radio: Radio): Params {
                return Params(radio)
            }

            fun forUpdatePositionFavoriteRadio(radio: Radio): Params {
                return Params(radio)
            }
        }
    }
}
