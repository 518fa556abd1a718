/*
 * Sets the favorite flag of a radio identified by its slug, handing the flag and then the slug to
 * RadioRepository.setRadioUnFavorite and returning its Completable.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Completable

class SetRadioUnFavorite constructor(private val postExecutionThread: PostExecutionThread, private val radioRepository: RadioRepository) :
        CompletableUseCase<SetRadioUnFavorite.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: SetRadioUnFavorite.Params?): Completable {
        if (params == null) {
            throw IllegalArgumentException("Params can not be null")
        }

        return radioRepository.setRadioUnFavorite(params.isFavorite, params.radioSlug)
    }

    /**
     * Both fields are mutable and a null radioSlug is forwarded as it is; the empty companion
     * offers no factory, so callers use the constructor.
     */
    data class Params(var isFavorite: Boolean,
                      var radioSlug: String?) {
        companion object
    }
}
