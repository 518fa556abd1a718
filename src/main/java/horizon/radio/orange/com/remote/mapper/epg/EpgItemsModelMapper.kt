/*
 * Builds an EpgItemsEntity from an EPG response, converting each item with EpgModelMapper and the
 * status with StatusModelMapper.
 */
package horizon.radio.orange.com.remote.mapper.epg

import horizon.radio.orange.com.data.model.epg.EpgEntity
import horizon.radio.orange.com.data.model.epg.EpgItemsEntity
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.epg.EpgItemsResponseModel

class EpgItemsModelMapper(
    private val epgMapper: EpgModelMapper,
    private val statusMapper: StatusModelMapper
) {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: EpgItemsResponseModel?): EpgItemsEntity {
        // Missing items give a null list, not an empty one. Status is mapped on its own, so a
        // response that has a status but no items still carries that status.
        return EpgItemsEntity(
            items = model?.items?.map { epgMapper.mapFromModel(it) } as ArrayList<EpgEntity>?,
            status = statusMapper.mapFromModel(model?.status)
        )
    }
}
