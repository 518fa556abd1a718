/*
 * Converts a paged station response into a RadiosEntity by running paginate, each result station
 * and status through their own mappers.
 */
package horizon.radio.orange.com.remote.mapper

import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.remote.model.radio.RadiosResponseModel

class RadioStationsResponseModelMapper (private val statusModelMapper: StatusModelMapper, private val radioStationsMapper: RadioStationModelMapper, private val paginateModelMapper: PaginateModelMapper) {

    fun mapFromModel(model: RadiosResponseModel?) = RadiosEntity(paginateModelMapper.mapFromModel(model?.paginate),
        model?.result?.map {
            radioStationsMapper.mapFromModel(it)
        }, statusModelMapper.mapFromModel(model?.status))

}
