/*
 * Saves a track as a favourite. Params wraps the Track, and buildUseCaseCompletable passes it to
 * insertFavouriteTrack and returns the repository's Completable to the CompletableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.live

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.track.Track
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import io.reactivex.Completable

class InsertFavoriteTrack(
        postExecutionThread: PostExecutionThread,
        private val liveTrackRepo: LiveTracksRepository)
    : CompletableUseCase<InsertFavoriteTrack.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null Params throws IllegalArgumentException before any insert is attempted.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return liveTrackRepo.insertFavouriteTrack(params.track)

    }


    data class Params(val track: Track) {
        companion object {
            /**
             * This gives the same result as calling the public constructor directly.
             */
            fun forAddFavoriteTrack(track: Track) = Params(track)
        }
    }


}
