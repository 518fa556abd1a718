/*
 * Asks the repository to unfavourite a track by its slug. Params carries the slug, and
 * buildUseCaseCompletable returns the Completable from unFavouriteTrack.
 */
package horizon.radio.orange.com.domain.interactors.live

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import io.reactivex.Completable

class SetTrackUnFavorite(
        postExecutionThread: PostExecutionThread,
        private val liveTrackRepo: LiveTracksRepository)
    : CompletableUseCase<SetTrackUnFavorite.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null Params throws IllegalArgumentException, so the repository never receives a
        // missing slug.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return liveTrackRepo.unFavouriteTrack(params.trackSlug)
    }

    data class Params(val trackSlug: String) {
        companion object {
            /**
             * Wraps the given track slug in Params, the same as the public constructor does.
             */
            fun forUnFavoriteRadio(trackSlug: String) = Params(trackSlug)
        }
    }
}
