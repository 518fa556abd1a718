/*
 * Converts tracks between Track and TrackPresentation in both directions. Artist, song, credit,
 * permalink, image, wiki bio, URL array, type and favourite flag are copied unchanged.
 * LivePresentationMapper uses both directions for the track inside each live entry.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.track.TrackPresentation

import horizon.radio.orange.com.domain.model.track.Track

class TrackPresentationMapper : PresentationMapper<Track, TrackPresentation> {

    /**
     * A null presentation gives a Track with every field null. When a field is added, update both
     * methods together so a round trip keeps it.
     */
    public fun mapToDomain(presentation: TrackPresentation?): Track {
        return Track(
            arrayUrls = presentation?.arrayUrls,
            artist = presentation?.artist,
            credit = presentation?.credit,
            permalink = presentation?.permalink,
            song = presentation?.song,
            type = presentation?.type,
            urlImage = presentation?.urlImage,
            wikiBio = presentation?.wikiBio,
            isFavourite = presentation?.isFavourite
        )
    }

    override fun mapToPresentation(domain: Track?): TrackPresentation {
        return TrackPresentation(
            arrayUrls = domain?.arrayUrls,
            artist = domain?.artist,
            credit = domain?.credit,
            permalink = domain?.permalink,
            song = domain?.song,
            type = domain?.type,
            isFavourite = domain?.isFavourite,
            urlImage = domain?.urlImage,
            wikiBio = domain?.wikiBio

        )
    }

}
