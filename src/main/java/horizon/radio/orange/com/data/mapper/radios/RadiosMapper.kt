/*
 * Builds a Radios page from a nullable RadiosEntity, mapping each result through RadioMapper and
 * paginate and status through their own mappers.
 */
package horizon.radio.orange.com.data.mapper.radios

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.domain.model.radio.Radios

class RadiosMapper(
    private val statusMapper: StatusMapper,
    private val radioStationsMapper: RadioMapper,
    private val paginateModelMapper: PaginateMapper
) {

    /**
     * A result entry that is null or has a null favouriteOrder makes RadioMapper throw, so one
     * such entry makes this whole call throw.
     */
    fun mapToDomain(entity: RadiosEntity?) = Radios(
        paginate = paginateModelMapper.mapToDomain(entity?.paginate),
        result = entity?.result?.map { radioStationsMapper.mapToDomain(it) },
        status = statusMapper.mapToDomain(entity?.status)
    )

}
