package horizon.radio.orange.com.remote.mapper.stream

import horizon.radio.orange.com.data.model.stream.StreamItemEntity
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.model.stream.StreamItemModel

/**
 * Class StreamItemModelMapper : mapper distant class
 * Map StreamItemModel to StreamItemEntity
 *
 * @param linkModelMapper the LinkModelMapper
 *
 * @see StreamItemModel
 * [horizon.radio.orange.com.data.model.stream.StreamItemEntity]
 */
class StreamItemModelMapper(
    private val linkModelMapper: LinkModelMapper
) {
    /**
     * Function mapFromModel : map distant model to entity
     *
     * @param model the distant model
     *
     * @return StreamItemEntity the entity
     *
     * @see StreamItemModel
     * [horizon.radio.orange.com.data.model.stream.StreamItemEntity]
     */
    fun mapFromModel(model: StreamItemModel?): StreamItemEntity =
        StreamItemEntity(
            model?.container,
            model?.flag,
            model?.indiceDispo,
            model?.bitrate,
            model?.transport,
            model?.error,
            model?.type,
            model?.url,
            model?.audiocodec,
            model?.lastUpdate,
            model?.enableCheck,
            model?.id,
            model?.lastCheck,
            model?.audiochannels,
            model?.links?.map { link ->
                linkModelMapper.mapFromModel(link)
            }
        )
}
