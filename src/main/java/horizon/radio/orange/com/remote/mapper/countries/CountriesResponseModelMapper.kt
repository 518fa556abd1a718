/*
 * Builds a CountriesEntity from a countries API response, mapping every country with
 * CountryModelMapper and the response status with StatusModelMapper.
 */
package horizon.radio.orange.com.remote.mapper.countries

import horizon.radio.orange.com.data.model.country.CountriesEntity
import horizon.radio.orange.com.data.model.country.CountryEntity
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.country.CountriesResponse

class CountriesResponseModelMapper(
    private val countryMapper: CountryModelMapper,
    private val statusMapper: StatusModelMapper
) {

    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(response: CountriesResponse?): CountriesEntity {
        // A null response or result yields a null list rather than an empty one. A result of two
        // countries yields an ArrayList of two CountryEntity objects in the same order.
        return CountriesEntity(
            result = response?.result?.map { countryMapper.mapFromModel(it) } as ArrayList<CountryEntity>?,
            status = statusMapper.mapFromModel(response?.status)
        )
    }
}
