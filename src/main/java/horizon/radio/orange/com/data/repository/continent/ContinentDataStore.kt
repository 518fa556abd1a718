/*
 * Declares the data-store contract for continents and for the countries inside one continent,
 * chosen by its string id, with each result as an RxJava Observable of a wrapper entity.
 */
package horizon.radio.orange.com.data.repository.continent

import horizon.radio.orange.com.data.model.continent.ContinentsEntity
import horizon.radio.orange.com.data.model.country.CountriesEntity

import io.reactivex.Observable

interface ContinentDataStore {

    fun getContinent(): Observable<ContinentsEntity>
    fun getCountries(continentId: String): Observable<CountriesEntity>

}
