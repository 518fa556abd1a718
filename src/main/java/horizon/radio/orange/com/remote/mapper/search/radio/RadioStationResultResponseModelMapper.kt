/*
 * Builds a RadiosEntity from a radio search response by mapping every result item through
 * RadioStationResultModelMapper.
 */
package horizon.radio.orange.com.remote.mapper.search.radio

import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.search.radio.RadiosResultResponseModel

class RadioStationResultResponseModelMapper (
    private val statusModelMapper: StatusModelMapper,
    private val radioStationsMapper: RadioStationResultModelMapper,
    private val paginateModelMapper: PaginateModelMapper
) {
    fun mapFromModel(model: RadiosResultResponseModel?): RadiosEntity {
        val paginate: PaginateEntity = paginateModelMapper.mapFromModel(model?.paginate)

        // Items is null when the model or its result is null.
        val items = model?.result?.map { one -> radioStationsMapper.mapFromModel(one) }

        val status = statusModelMapper.mapFromModel(model?.status)

        // RadiosEntity takes paginate before the item list, the reverse of the order
        // PodcastsEntity uses.
        return RadiosEntity(paginate, items, status)
    }
}
