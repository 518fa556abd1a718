/*
 * Copies each field of a stream item entity unchanged into the domain StreamItem, and hands link
 * conversion to the injected LinkMapper.
 */
package horizon.radio.orange.com.data.mapper.stream

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.model.stream.StreamItemEntity
import horizon.radio.orange.com.domain.model.stream.StreamItem

class StreamItemMapper(
    private val linkMapper: LinkMapper
) {
    /**
     * Throws NullPointerException on a null entity instead of returning null, so callers get
     * either a complete item or an exception.
     */
    fun mapToDomain(entity: StreamItemEntity?): StreamItem =
        entity?.run {
            // links stays null when the entity has none; otherwise each link is mapped in its
            // original order.
            StreamItem(
                container = container,
                flag = flag,
                indiceDispo = indiceDispo,
                bitrate = bitrate,
                transport = transport,
                error = error,
                type = type,
                url = url,
                audiocodec = audiocodec,
                lastUpdate = lastUpdate,
                enableCheck = enableCheck,
                id = id,
                lastCheck = lastCheck,
                audiochannels = audiochannels,
                links = links?.map { linkMapper.mapToDomain(it) }
            )
        } ?: throw NullPointerException()
}
