/*
 * Loads one page of selected radio stations for a country as a use case. A Params from
 * forSelectedRadio carries the country slug, page and size. buildUseCaseObservable forwards them
 * to getSelectedRadioStation and returns its Radios Observable unchanged.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetSelectedRadioStations(postExecutionThread: PostExecutionThread,
                              private val radioRepository: RadioRepository) : ObservableUseCase<Radios, GetSelectedRadioStations.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Radios> {
        // The message mentions the country code, but the check fires only when the whole Params is
        // null; countrySlug itself cannot be null by type.
        if (params ==null){
            throw  IllegalArgumentException("country code can't be null")
        }
        else{
            return radioRepository.getSelectedRadioStation(params.countrySlug,params.page,params.size)
        }
    }

    /**
     * page and size pass through with no bounds checks.
     */
    data class Params(val countrySlug:String,val page:Int,val size:Int) {

        companion object {
            fun forSelectedRadio(countrySlug: String, page: Int, size: Int) = Params(countrySlug,page,size)
        }

    }
}
