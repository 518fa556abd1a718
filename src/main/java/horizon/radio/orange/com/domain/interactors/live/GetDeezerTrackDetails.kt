/*
 * Looks up Deezer details for one song by one artist. Params carries the song and artist strings,
 * and buildUseCaseObservable passes both straight to the repository and returns its Observable.
 */
package horizon.radio.orange.com.domain.interactors.live

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.deezertrack.DeezerTrackResponse
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import io.reactivex.Observable

class GetDeezerTrackDetails(
        private val liveTracksRepository: LiveTracksRepository,
        schedulerThread: PostExecutionThread
)
    : ObservableUseCase<DeezerTrackResponse, GetDeezerTrackDetails.Params>(schedulerThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<DeezerTrackResponse> {
        // A null Params is rejected with IllegalArgumentException before the repository is called.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        // The arguments go in the order song, then artist, matching the Params fields.
        return liveTracksRepository.getDeezerSongDetails(params.song, params.artist)
    }

    data class Params(val song: String, val artist: String) {
        companion object
    }
}
