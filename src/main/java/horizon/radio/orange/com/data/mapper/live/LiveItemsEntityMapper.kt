/*
 * Converts a nullable LiveItemsEntity into LiveItems, mapping each live entry, the status and the
 * paginate block through their own mappers.
 */
package horizon.radio.orange.com.data.mapper.live

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.live.LiveItemsEntity
import horizon.radio.orange.com.domain.model.live.LiveItems

class LiveItemsEntityMapper(
    private val liveMapper: LiveMapper,
    private val statusMapper: StatusMapper,
    private val paginateMapper: PaginateMapper
) {

    fun mapToDomain(entity: LiveItemsEntity?): LiveItems {
        // A null entity or null items leaves items null rather than empty; 3 entries give 3 Live
        // objects in the same order.
        return LiveItems(
            items = entity?.items?.map { liveMapper.mapToDomain(it) },
            status = statusMapper.mapToDomain(entity?.status),
            paginate = paginateMapper.mapToDomain(entity?.paginate)
        )
    }

}
