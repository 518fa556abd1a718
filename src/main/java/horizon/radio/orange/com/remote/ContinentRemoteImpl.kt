/*
 * Fetches continents, and the countries of one continent by slug, from the continent service. Each
 * emitted response is converted to a data-layer entity by its mapper, and the stream then goes
 * through adaptExceptionError before it reaches the data layer.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.continent.ContinentsEntity
import horizon.radio.orange.com.data.model.country.CountriesEntity
import horizon.radio.orange.com.data.repository.continent.ContinentRemote
import horizon.radio.orange.com.remote.extension.adaptExceptionError
import horizon.radio.orange.com.remote.mapper.continent.ContinentsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountriesResponseModelMapper
import horizon.radio.orange.com.remote.service.ContinentService

import io.reactivex.Observable

class ContinentRemoteImpl constructor(
    private val continentService: ContinentService,
    private val continentMapper: ContinentsResponseModelMapper,
    private val countryMapper: CountriesResponseModelMapper
) : ContinentRemote {
    /**
     * adaptExceptionError is applied after map, so errors from the service call and from the
     * mapper both reach it.
     */
    override fun getContinent(): Observable<ContinentsEntity> = continentService.continentList.map {
        continentMapper.mapFromModel(it)
    }.adaptExceptionError()

    /**
     * The slug is passed to the service unchanged.
     */
    override fun getCountries(continentSlug: String): Observable<CountriesEntity> =
        continentService.getCountryList(continentSlug).map {
            countryMapper.mapFromModel(it)
        }.adaptExceptionError()
}
