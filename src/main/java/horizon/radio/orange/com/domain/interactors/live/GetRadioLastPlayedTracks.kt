/*
 * Fetches one page of a radio's recently played tracks. Params can only be built through forRadio
 * and holds the radio slug and paging values. buildUseCaseObservable forwards these values to
 * getLastLiveTracks and returns its Observable of LiveItems.
 */
package horizon.radio.orange.com.domain.interactors.live

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.live.LiveItems
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import io.reactivex.Observable

class GetRadioLastPlayedTracks(
        private val liveTracksRepository: LiveTracksRepository,
        schedulerThread: PostExecutionThread
) : ObservableUseCase<LiveItems, GetRadioLastPlayedTracks.Params>(schedulerThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<LiveItems> {
        // A null Params throws IllegalArgumentException instead of reaching the repository.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return liveTracksRepository.getLastLiveTracks(params.radioSlug, params.page, params.size)
    }

    data class Params private constructor(val radioSlug: String, val page: Int, val size: Int) {
        companion object {
            /**
             * The pageSize argument is stored as size. For example, forRadio("slug", 2, 20)
             * becomes Params("slug", 2, 20), which is later passed on as page 2 and size 20.
             */
            fun forRadio(radioSlug: String, page: Int, pageSize: Int) = Params(radioSlug, page, pageSize)
        }
    }
}
