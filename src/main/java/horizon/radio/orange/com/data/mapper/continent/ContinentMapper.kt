/*
 * Turns a nullable continent entity into a domain Continent, converting each of its links through
 * the injected LinkMapper.
 */
package horizon.radio.orange.com.data.mapper.continent

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.model.continent.ContinentEntity
import horizon.radio.orange.com.domain.model.continent.Continent

class ContinentMapper(private val linkMapper: LinkMapper) {

    /**
     * A null entity still produces a Continent with every value null, and a null links list stays
     * null rather than becoming empty.
     */
    fun mapToDomain(entity: ContinentEntity?) = Continent(
        entity?.code,
        entity?.name,
        entity?.links?.map { linkMapper.mapToDomain(it) },
        entity?.type
    )
}
