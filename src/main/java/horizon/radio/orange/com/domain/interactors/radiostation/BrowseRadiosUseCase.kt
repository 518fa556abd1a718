/*
 * Wraps the repository's genre browse query as a use case. A caller builds a Params, usually
 * through forBrowsingRadios, and buildUseCaseObservable forwards its five fields unchanged to
 * browsingRadiosByGenres. The Radios Observable from that call is returned as is, and the
 * post-execution thread goes to the ObservableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class BrowseRadiosUseCase(postExecutionThread: PostExecutionThread,
                                 private val radioRepository: RadioRepository) : ObservableUseCase<Radios, BrowseRadiosUseCase.Params>(postExecutionThread) {


    override fun buildUseCaseObservable(params: Params?): Observable<Radios> {
        // A null Params throws IllegalArgumentException here, before any repository call, so no
        // Observable is built for it.
        if (params == null ){
            throw IllegalArgumentException("Params can not be null")
        }else{
            return radioRepository.browsingRadiosByGenres(params.continentCode,params.countryCode,params.page,params.size,params.genreSlug)
        }
    }

    /**
     * Data class, so two Params with equal fields compare equal; page and size are forwarded with
     * no range checks.
     */
    data class Params(val continentCode:String,val countryCode:String,val page:Int
                      ,val size:Int,val genreSlug:String) {
        companion object {
            fun forBrowsingRadios(continentCode: String, countryCode: String,
                                  page: Int , size: Int,genreSlug: String) = Params(continentCode,countryCode,page,size,genreSlug)
        }
    }
}
