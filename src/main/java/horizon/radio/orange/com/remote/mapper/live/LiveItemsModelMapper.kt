/*
 * Converts a remote live items response into a LiveItemsEntity. Status and paginate go to their
 * own mappers, and each item goes through LiveModelMapper, which maps its track in turn.
 */
package horizon.radio.orange.com.remote.mapper.live

import horizon.radio.orange.com.data.model.live.LiveItemsEntity
import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.live.LiveItemsResponseModel

class LiveItemsModelMapper(private val liveTrackModelMapper: LiveModelMapper,
                           private val statusModelMapper: StatusModelMapper,
                           private val paginateMapper: PaginateModelMapper) {
  fun mapFromModel(model: LiveItemsResponseModel?): LiveItemsEntity {

    val status = statusModelMapper.mapFromModel(model?.status)
    // A null items list stays null. A null element still yields a LiveEntity whose track
    // TrackModelMapper builds from null.
    val track = model?.items?.map { liveTrackModelMapper.mapFromModel(it) }
    val paginate = paginateMapper.mapFromModel(model?.paginate)

    return LiveItemsEntity(items = track, status = status, paginate = paginate)
  }
}
