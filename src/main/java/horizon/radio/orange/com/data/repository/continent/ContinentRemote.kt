/*
 * Declares the remote source contract for continents and their countries; both methods have the
 * same signatures as ContinentDataStore's, so each call can be forwarded unchanged.
 */
package horizon.radio.orange.com.data.repository.continent

import horizon.radio.orange.com.data.model.continent.ContinentsEntity
import horizon.radio.orange.com.data.model.country.CountriesEntity

import io.reactivex.Observable

interface ContinentRemote {

    fun getContinent(): Observable<ContinentsEntity>
    fun getCountries(continentId : String): Observable<CountriesEntity>
}
