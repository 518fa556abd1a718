/*
 * Fulfils ContinentDataStore by passing every call straight to the injected ContinentRemote and
 * returning its Observable unchanged. ContinentDataStoreFactory hands out this instance as its
 * only store.
 */
package horizon.radio.orange.com.data.store

import horizon.radio.orange.com.data.model.continent.ContinentsEntity
import horizon.radio.orange.com.data.model.country.CountriesEntity
import horizon.radio.orange.com.data.repository.continent.ContinentDataStore
import horizon.radio.orange.com.data.repository.continent.ContinentRemote
import io.reactivex.Observable

/**
 * Remote implementation for retrieving continent data from an instance of [ContinentRemote].
 */

class ContinentRemoteDataStore constructor(private val continentRemote: ContinentRemote) : ContinentDataStore {
    /**
     * The continent slug is forwarded as is, with no check here for an empty slug.
     */
    override fun getCountries(continentSlug: String): Observable<CountriesEntity> {
        return continentRemote.getCountries(continentSlug)
    }

    override fun getContinent(): Observable<ContinentsEntity> {
        return continentRemote.getContinent()
    }
}
