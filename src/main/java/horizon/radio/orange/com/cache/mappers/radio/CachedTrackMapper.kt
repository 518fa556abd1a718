/*
 * Copies the same nine track fields between the cache model CachedTrack and the data-layer
 * TrackEntity, one method per direction, with no state kept between calls.
 */
package horizon.radio.orange.com.cache.mappers.radio

import horizon.radio.orange.com.cache.models.radio.CachedTrack
import horizon.radio.orange.com.data.model.track.TrackEntity

class CachedTrackMapper
{
    // Reads each field through a safe call, so a null track yields a TrackEntity whose fields are
    // all null instead of throwing.
    fun mapFromCached(track: CachedTrack?): TrackEntity {
        return TrackEntity(
            arrayUrls = track?.arrayUrls,
            artist = track?.artist,
            credit = track?.credit,
            permalink = track?.permalink,
            song = track?.song,
            type = track?.type,
            urlImage = track?.urlImage,
            wikiBio = track?.wikiBio,
            isFavourite = track?.isFavourite
        )
    }

    fun mapToCached(entity: TrackEntity?): CachedTrack{
        return CachedTrack(
            arrayUrls = entity?.arrayUrls ,
            artist = entity?.artist,
            credit = entity?.credit ,
            permalink = entity?.permalink.toString() ,
            song = entity?.song ,
            type = entity?.type ,
            urlImage =  entity?.urlImage ,
            wikiBio =  entity?.wikiBio,
            isFavourite =  entity?.isFavourite
        )
    }
}
