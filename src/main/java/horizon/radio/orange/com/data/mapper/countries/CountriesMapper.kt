/*
 * Builds the domain Countries wrapper from a countries entity, mapping each country in the result
 * list and the status separately.
 */
package horizon.radio.orange.com.data.mapper.countries

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.country.CountriesEntity
import horizon.radio.orange.com.domain.model.country.Countries

class CountriesMapper(
    private val countryMapper: CountryMapper,
    private val statusMapper: StatusMapper
) {

    /**
     * A null entity or null result gives a null list, but the status still comes from StatusMapper
     * given null.
     */
    fun mapToDomain(entity: CountriesEntity?) = Countries(
        entity?.result?.map { countryMapper.mapToDomain(it) },
        statusMapper.mapToDomain(entity?.status)
    )
}
