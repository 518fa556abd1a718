/*
 * Maps a track response entity to the domain response, keeping its total and converting each data
 * item.
 */
package horizon.radio.orange.com.data.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.domain.model.deezertrack.DeezerTrackResponse

class DeezerTrackEntityMapper(private val dataItemEntityMapper: DeezerDataItemEntityMapper) {

    /**
     * A null data list stays null, while its items each go through DeezerDataItemEntityMapper.
     */
    fun mapToDomain(entity: DeezerTrackEntity?) = DeezerTrackResponse(
        total = entity?.total,
        data = entity?.data?.map { dataItemEntityMapper.mapToDomain(it) }
    )
}
