/*
 * Converts a stream item between its domain form and its presentation form in both directions,
 * copying each field across unchanged. Nested links are converted one by one through the injected
 * LinkPresentationMapper, so the list keeps its order and length. A null links list stays null.
 * Neither direction fails on a null input; it returns an object whose fields are all null.
 */
package com.evtetec.orange.presentation.mapper.stream

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.stream.StreamItemPresentation

import horizon.radio.orange.com.domain.model.stream.StreamItem

class StreamItemPresentationMapper(private val linkPresentationMapper: LinkPresentationMapper)
    : PresentationMapper<StreamItem, StreamItemPresentation> {
    /**
     * Every read uses a safe call, so a null item gives a StreamItemPresentation with all fifteen
     * fields null, links included.
     */
    override fun mapToPresentation(item: StreamItem?): StreamItemPresentation {
        return StreamItemPresentation(
                container = item?.container,
                flag = item?.flag,
                indiceDispo = item?.indiceDispo,
                bitrate = item?.bitrate,
                transport = item?.transport,
                error = item?.error,
                type = item?.type,
                url = item?.url,
                audiocodec = item?.audiocodec,
                lastUpdate = item?.lastUpdate,
                enableCheck = item?.enableCheck,
                id = item?.id,
                lastCheck = item?.lastCheck,
                audiochannels = item?.audiochannels,
                links = item?.links?.map { linkPresentationMapper.mapToPresentation(it) }
        )
    }

    /**
     * This is the reverse of mapToPresentation and also accepts null. Links go through
     * linkPresentationMapper.mapToDomain instead.
     */
    fun mapToDomain(presentation: StreamItemPresentation?): StreamItem {
        return StreamItem(
                container = presentation?.container,
                flag = presentation?.flag,
                indiceDispo = presentation?.indiceDispo,
                bitrate = presentation?.bitrate,
                transport = presentation?.transport,
                error = presentation?.error,
                type = presentation?.type,
                url = presentation?.url,
                audiocodec = presentation?.audiocodec,
                lastUpdate = presentation?.lastUpdate,
                enableCheck = presentation?.enableCheck,
                id = presentation?.id,
                lastCheck = presentation?.lastCheck,
                audiochannels = presentation?.audiochannels,
                links = presentation?.links?.map { linkPresentationMapper.mapToDomain(it) }
        )
    }
}
