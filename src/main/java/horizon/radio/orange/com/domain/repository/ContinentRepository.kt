/*
 * Declares two lookups, the continent list and the countries of one named continent, each returned
 * as an RxJava Observable.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.continent.Continents
import horizon.radio.orange.com.domain.model.country.Countries
import io.reactivex.Observable

interface ContinentRepository {
    fun getContinent(): Observable<Continents>
    fun getCountries(continent: String): Observable<Countries>
}
