/*
 * Builds the domain Stream by mapping every result item through StreamItemMapper and the status
 * through StatusMapper.
 */
package horizon.radio.orange.com.data.mapper.stream

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.domain.model.stream.Stream

class StreamMapper(
    private val streamItemMapper: StreamItemMapper,
    private val statusMapper: StatusMapper
) {
    /**
     * A null entity, a null result list or a null item in that list all throw
     * NullPointerException.
     */
    fun mapToDomain(entity: StreamEntity?): Stream =
        entity?.run {
            Stream(
                result = result!!.map { streamItemMapper.mapToDomain(it) },
                status = statusMapper.mapToDomain(status)
            )
        } ?: throw NullPointerException()
}
