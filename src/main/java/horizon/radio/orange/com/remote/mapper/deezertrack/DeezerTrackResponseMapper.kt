/*
 * Maps a Deezer track response into a DeezerTrackEntity, keeping total as is and converting each
 * data item through DeezerDataItemMapper.
 */
package horizon.radio.orange.com.remote.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.DataItemEntity
import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.remote.model.deezertrack.DeezerTrackResponseModel

class DeezerTrackResponseMapper(private val dataItemMapper: DeezerDataItemMapper) {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: DeezerTrackResponseModel?): DeezerTrackEntity {
        // A null model or null data gives null data. Each element, even a null one, becomes a
        // non-null DataItemEntity despite the nullable element type.
        return DeezerTrackEntity(
            total = model?.total,
            data = model?.data?.map { dataItemMapper.mapFromModel(it) } as ArrayList<DataItemEntity?>?
        )
    }
}
