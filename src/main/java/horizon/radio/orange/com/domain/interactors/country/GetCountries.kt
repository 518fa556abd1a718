/*
 * Fetches the countries of one continent, named by the slug in Params, from the continent
 * repository.
 */
package horizon.radio.orange.com.domain.interactors.country

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.country.Countries
import horizon.radio.orange.com.domain.repository.ContinentRepository
import io.reactivex.Observable

class GetCountries(postExecutionThread: PostExecutionThread,
                   private val continentRepository: ContinentRepository) : ObservableUseCase<Countries, GetCountries.Params?>(postExecutionThread) {


    override fun buildUseCaseObservable(params: Params?): Observable<Countries> {
        // The parameter type allows null, but a null Params throws synchronously here before any
        // Observable exists.
        if (params == null) {
            throw IllegalArgumentException("PARAMS CAN NOT BE NULL ")
        }

        return continentRepository.getCountries(params.continentSlug)
    }

    /**
     * Carries only the continent slug passed to getCountries; as a data class, two Params with
     * equal slugs are equal.
     */
    data class Params(val continentSlug: String) {
        companion object
    }
}
