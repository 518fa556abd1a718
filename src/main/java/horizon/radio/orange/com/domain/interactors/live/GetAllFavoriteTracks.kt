/*
 * Exposes the repository's stream of all favourite tracks as a use case, handing the
 * PostExecutionThread up to FlowableUseCase.
 */
package horizon.radio.orange.com.domain.interactors.live

import horizon.radio.orange.com.domain.executor.FlowableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.track.Track
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import io.reactivex.Flowable

class GetAllFavoriteTracks(
        private val postExecutionThread: PostExecutionThread,
        private val liveTrackRepository: LiveTracksRepository)
    : FlowableUseCase<List<Track>, Unit>(postExecutionThread) {
    /**
     * Params is ignored, so null and Unit give the same result, and the repository's Flowable is
     * returned unchanged.
     */
    override fun flowableUseCase(params: Unit?): Flowable<List<Track>> =
            liveTrackRepository.getAllFavouriteTracks()
}
