/*
 * Builds the domain EpgItems by converting each entity item with EpgMapper and the status with
 * StatusMapper.
 */
package horizon.radio.orange.com.data.mapper.epg

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.epg.EpgItemsEntity
import horizon.radio.orange.com.domain.model.epg.EpgItems

class EpgItemsEntityMapper(
    private val epgMapper: EpgMapper,
    private val statusMapper: StatusMapper
) {
    /**
     * StatusMapper receives null when the entity is null, and null items give a null list.
     */
    fun mapToDomain(entity: EpgItemsEntity?) = EpgItems(
        entity?.items?.map { epgMapper.mapToDomain(it) },
        statusMapper.mapToDomain(entity?.status)
    )
}
