/*
 * Builds a StreamPresentation from a domain Stream. It maps each result entry through
 * StreamItemPresentationMapper and the status through StatusPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.stream

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.stream.StreamPresentation

import horizon.radio.orange.com.domain.model.stream.Stream

class StreamPresentationMapper(private val streamItemPresentationMapper: StreamItemPresentationMapper,
                               private val statusMapper: StatusPresentationMapper)
    : PresentationMapper<Stream, StreamPresentation> {
    /**
     * The stream and its result list must be non-null, or a `!!` assertion throws
     * NullPointerException.
     */
    override fun mapToPresentation(stream: Stream?): StreamPresentation {
        return StreamPresentation(
                result = stream?.result?.map {  streamItemPresentationMapper.mapToPresentation(it) }!!,
                status = statusMapper.mapToPresentation(stream!!.status)
        )
    }
}
