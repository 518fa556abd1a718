/*
 * Copies the nine track fields between the data-layer TrackEntity and the domain Track in both
 * directions, one field at a time in the same order.
 */
package horizon.radio.orange.com.data.mapper

import horizon.radio.orange.com.data.model.track.TrackEntity
import horizon.radio.orange.com.domain.model.track.Track

class TrackMapper {

    /**
     * Null-safe: a null entity produces a Track with every field null rather than throwing.
     */
    fun mapToDomain(trackEntity: TrackEntity?) =
            Track(
                    trackEntity?.arrayUrls,
                    trackEntity?.artist,
                    trackEntity?.credit,
                    trackEntity?.permalink,
                    trackEntity?.song,
                    trackEntity?.type,
                    trackEntity?.urlImage,
                    trackEntity?.wikiBio,
                    trackEntity?.isFavourite
            )

    /**
     * Arguments are positional, so this order must match the TrackEntity constructor; two
     * neighbouring fields of the same type swapped here would still compile.
     */
    fun mapFromDomain(track: Track?): TrackEntity =
            TrackEntity(
                    track?.arrayUrls,
                    track?.artist,
                    track?.credit,
                    track?.permalink,
                    track?.song,
                    track?.type,
                    track?.urlImage,
                    track?.wikiBio,
                    track?.isFavourite
            )
}
