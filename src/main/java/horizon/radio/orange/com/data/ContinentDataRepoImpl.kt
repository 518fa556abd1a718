/*
 * Implements ContinentRepository by fetching raw continent and country data from the store the
 * factory supplies and mapping each emitted item to its domain type. Errors and timing come
 * straight from the store's Observable, since map only transforms values.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.continent.ContinentsMapper
import horizon.radio.orange.com.data.mapper.countries.CountriesMapper
import horizon.radio.orange.com.data.store.ContinentDataStoreFactory
import horizon.radio.orange.com.domain.model.continent.Continents
import horizon.radio.orange.com.domain.model.country.Countries
import horizon.radio.orange.com.domain.repository.ContinentRepository
import io.reactivex.Observable

/**
 * Provides an implementation of the [ContinentRepository] interface for communicating to and from
 * data sources
 */
class ContinentDataRepoImpl(
        private val continentDataStoreFactory: ContinentDataStoreFactory,
        private val continentMapper: ContinentsMapper,
        private val countriesMapper: CountriesMapper
) : ContinentRepository {

    /**
     * The slug goes to the store as is; each emitted result becomes one domain Countries.
     */
    override fun getCountries(continentSlug: String): Observable<Countries> {
        return continentDataStoreFactory.getDataStore().getCountries(continentSlug).map {
            countriesMapper.mapToDomain(it)
        }
    }

    override fun getContinent(): Observable<Continents> {

        return continentDataStoreFactory.getDataStore().getContinent().map {
            continentMapper.mapToDomain(it)
        }

    }


}
