/*
 * Fetches the next EPG items for one radio station, named by its slug, by delegating to
 * EpgRepository and exposing the result as an Observable of EpgItems.
 */
package horizon.radio.orange.com.domain.interactors.epg

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.epg.EpgItems
import horizon.radio.orange.com.domain.repository.EpgRepository

import io.reactivex.Observable

class GetNextEpgForRadio(private val epgRepository: EpgRepository, schedulerThread : PostExecutionThread) : ObservableUseCase<EpgItems,GetNextEpgForRadio.Params>(schedulerThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<EpgItems> {
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return epgRepository.getNextEpgsForRadio(params.radioSlug)
    }

    /**
     * The constructor is private, so Params can only be made through forRadio, and a missing
     * Params is rejected with IllegalArgumentException.
     */
    data class Params private constructor(val radioSlug: String) {
        companion object {
            fun forRadio(radioSlug: String) = Params(radioSlug)
        }
    }
}
