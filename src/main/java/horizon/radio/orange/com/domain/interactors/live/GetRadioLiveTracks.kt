/*
 * Fetches the live tracks for one radio, identified by its slug, as an Observable of LiveItems
 * from the repository. Params can only be made through forRadio because its constructor is
 * private.
 */
package horizon.radio.orange.com.domain.interactors.live

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.live.LiveItems
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import io.reactivex.Observable

class GetRadioLiveTracks(
        private val liveTracksRepository: LiveTracksRepository,
        schedulerThread: PostExecutionThread
)
    : ObservableUseCase<LiveItems, GetRadioLiveTracks.Params>(schedulerThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<LiveItems> {
        // A null Params is rejected with IllegalArgumentException, so the call throws rather than
        // returning any stream.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return liveTracksRepository.getLiveTracks(params.radioSlug)
    }

    data class Params private constructor(val radioSlug: String) {
        companion object {
            fun forRadio(radioSlug: String) = Params(radioSlug)
        }
    }
}
