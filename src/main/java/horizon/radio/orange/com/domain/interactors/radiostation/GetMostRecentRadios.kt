/*
 * Works like the genre browse use case but adds a sort value. A Params built by
 * forMostRecentRadios is turned into a getMostRecentRadios call, and that call's Radios Observable
 * is returned unchanged.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetMostRecentRadios(postExecutionThread: PostExecutionThread,
                          private val radioRepository: RadioRepository) : ObservableUseCase<Radios, GetMostRecentRadios.Params>(postExecutionThread) {


    override fun buildUseCaseObservable(params: Params?): Observable<Radios> {
        // A null Params throws IllegalArgumentException instead of reaching the repository.
        if (params == null ){
            throw IllegalArgumentException("Params can not be null")
        }else{
            // The argument order must match the repository signature: continent, country, page,
            // size, genre slug, sort. Four of these are Strings, so swapping two of them would
            // still compile.
            return radioRepository.getMostRecentRadios(params.continentCode,params.countryCode,params.page,params.size,params.genreSlug,params.sort)
        }
    }

    data class Params(val continentCode:String,val countryCode:String,val page:Int
                      ,val size:Int,val genreSlug:String,val sort:String) {
        companion object {
            fun forMostRecentRadios(continentCode: String, countryCode: String,
                                    page: Int, size: Int,genreSlug: String,sort: String) = Params(continentCode,countryCode,page,size,genreSlug,sort)
        }
    }

}
