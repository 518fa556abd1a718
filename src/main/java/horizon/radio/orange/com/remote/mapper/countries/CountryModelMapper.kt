/*
 * Copies a country model into a CountryEntity field by field, converting each of its links through
 * LinkModelMapper.
 */
package horizon.radio.orange.com.remote.mapper.countries

import horizon.radio.orange.com.data.model.country.CountryEntity
import horizon.radio.orange.com.data.model.link.LinkEntity
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.model.country.CountryModel

class CountryModelMapper(private val linkMapper: LinkModelMapper) {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: CountryModel?): CountryEntity {
        // A null model gives an entity with all four fields null. An empty links list gives an
        // empty list, not null.
        return CountryEntity(
            code = model?.code,
            name = model?.name,
            links = model?.links?.map { linkMapper.mapFromModel(it) } as ArrayList<LinkEntity>?,
            type = model?.type
        )
    }
}
