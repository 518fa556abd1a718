/*
 * Turns a nullable country entity into a domain Country, converting each of its links through the
 * injected LinkMapper.
 */
package horizon.radio.orange.com.data.mapper.countries

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.model.country.CountryEntity
import horizon.radio.orange.com.domain.model.country.Country

class CountryMapper(private val linkMapper: LinkMapper) {

    /**
     * With a null entity every value is null; a null links list stays null, not empty.
     */
    fun mapToDomain(entity: CountryEntity?) = Country(
        entity?.code,
        entity?.name,
        entity?.links?.map { linkMapper.mapToDomain(it) },
        entity?.type
    )
}
