/*
 * Fetches one page of top radio stations for a country as an Observable of Radios. It forwards the
 * slug, page and size from Params to RadioRepository.getTopRadiosByCountry without checking them.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Observable

class GetTopRadioStationsByCountry constructor(postExecutionThread: PostExecutionThread, private val radioRepository: RadioRepository) :
        ObservableUseCase<Radios, GetTopRadioStationsByCountry.Params>(postExecutionThread){

    override fun buildUseCaseObservable(params: GetTopRadioStationsByCountry.Params?): Observable<Radios> {
        if (params == null) {
            throw IllegalArgumentException("country code can't be null")
        } else {
            return radioRepository.getTopRadiosByCountry(params.countrySlug, params.page, params.size)
        }
    }

    /**
     * page and size reach the repository unchanged, so forTopRadio(slug, 2, 20) asks for page 2
     * with 20 entries; whether pages count from zero or one is up to the repository.
     */
    data class Params(val countrySlug: String, val page: Int, val size: Int) {
        companion object {
            fun forTopRadio(countrySlug: String, page: Int, size: Int): Params {
                return Params(countrySlug, page, size)
            }
        }
    }
}
