/*
 * Loads one page of radio stations similar to a given radio. forSimilarRadioStation builds Params
 * from a radio slug, page and size. buildUseCaseObservable forwards them to getSimilarRadioStation
 * and returns its Radios Observable.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetSimilarRadioStation(postExecutionThread: PostExecutionThread,
                             private val radioRepository: RadioRepository) : ObservableUseCase<Radios, GetSimilarRadioStation.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Radios> {
        // A null Params throws IllegalArgumentException before the repository is reached.
        if (params == null){
            throw IllegalArgumentException("Params can not be null")
        }
        else{
            return radioRepository.getSimilarRadioStation(params.radioslug,params.page,params.size)
        }
    }


    /**
     * The field is spelled radioslug while the factory parameter is radioSlug, so named arguments
     * to this constructor must use the lower-case form.
     */
    data class Params(val radioslug:String,val page:Int,val size: Int) {

        companion object {

            fun forSimilarRadioStation(radioSlug: String,page: Int,size: Int) = Params(radioSlug,page,size)
        }
    }
}
