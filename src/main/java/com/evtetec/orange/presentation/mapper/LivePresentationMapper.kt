/*
 * Maps live entries between domain and presentation forms in both directions; date and type are
 * copied, and the nested track is converted the same way by the injected TrackPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.live.LivePresentation

import horizon.radio.orange.com.domain.model.live.Live

class LivePresentationMapper(
    private val trackPresentationMapper: TrackPresentationMapper
) : PresentationMapper<Live, LivePresentation> {

    public fun mapToDomain(presentation: LivePresentation?): Live {
        return Live(
            date = presentation?.date,
            track = trackPresentationMapper.mapToDomain(presentation?.track),
            type = presentation?.type
        )

    }


    override fun mapToPresentation(domain: Live?): LivePresentation {
        return LivePresentation(
            date = domain?.date,
            track = trackPresentationMapper.mapToPresentation(domain?.track),
            type = domain?.type

        )
    }

}
