package horizon.radio.orange.com.remote.mapper.stream

import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.stream.StreamModel

/**
 * Class StreamModelMapper : mapper distant class
 * Map Stream to StreamEntity
 *
 * @param streamItemModelMapper the StreamItemModelMapper
 * @param statusModelMapper the StatusModelMapper
 *
 * @see StreamModel
 * [horizon.radio.orange.com.data.model.stream.StreamEntity]
 * [horizon.radio.orange.com.data.model.stream.StreamItemEntity]
 * [horizon.radio.orange.com.remote.mapper.StatusModelMapper]
 * [horizon.radio.orange.com.remote.mapper.stream.StreamItemModelMapper]
 */
class StreamModelMapper(
    private val streamItemModelMapper: StreamItemModelMapper,
    private val statusModelMapper: StatusModelMapper
) {
    /**
     * Function mapFromModel : map distant model to entity
     *
     * @param model the distant model
     *
     * @return StreamEntity the entity
     *
     * @see StreamModel
     * [horizon.radio.orange.com.data.model.stream.StreamEntity]
     */
    fun mapFromModel(model: StreamModel?): StreamEntity {
        // A null model or a null result throws a NullPointerException here, so callers must pass a
        // response that has a result; an empty result maps to an empty list.
        val resultEntityThemesModelMapped = model?.result?.map { theme ->
            streamItemModelMapper.mapFromModel(theme)
        }!!
        // The model is known to be non-null here, because the line above would have thrown
        // otherwise.
        val statusEntityModelMapped = statusModelMapper.mapFromModel(model.status)
        return StreamEntity(
            result = resultEntityThemesModelMapped,
            status = statusEntityModelMapped
        )
    }
}
