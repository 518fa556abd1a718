/*
 * Adapts LiveTracksService to the LiveTracksRemote contract. Each method makes one service call
 * and maps each emitted response into a data entity. Live track lists go through
 * liveItemsModelMapper, and single-track details go through deezerTrackResponseMapper. Failures
 * from the service or the mappers reach subscribers unchanged.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.data.model.live.LiveItemsEntity
import horizon.radio.orange.com.data.repository.live.LiveTracksRemote
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerTrackResponseMapper
import horizon.radio.orange.com.remote.mapper.live.LiveItemsModelMapper
import horizon.radio.orange.com.remote.service.LiveTracksService

import io.reactivex.Observable

class LiveTracksRemoteImpl (
    private val liveTracksService: LiveTracksService,
    private val liveItemsModelMapper: LiveItemsModelMapper,
    private val deezerTrackResponseMapper: DeezerTrackResponseMapper
) : LiveTracksRemote {

    /**
     * page, limit and count go to the service unchecked and in this order. They are all Int, so
     * swapping two of them would still compile but send the wrong query.
     */
    override fun getLastLiveTracks(
        radioSlug: String,
        page: Int,
        limit: Int,
        count: Int
    ): Observable<LiveItemsEntity> {
        return liveTracksService.getLastLiveTracks(radioSlug, page, limit, count)
            .map(liveItemsModelMapper::mapFromModel)
    }

    override fun getDeezerSongDetails(
        title: String,
        artist: String,
        encodingType: String
    ): Observable<DeezerTrackEntity> {
        return liveTracksService.getDeezerSongDetails(title, artist, encodingType).map{ deezerTrackResponseMapper.mapFromModel(it) }
    }

    /**
     * Uses the same mapper as getLastLiveTracks, so both methods emit LiveItemsEntity of one
     * shape.
     */
    override fun getLiveTracksForRadio(radioSlug: String): Observable<LiveItemsEntity> {
        return liveTracksService.getLiveTracks(radioSlug).map(liveItemsModelMapper::mapFromModel)
    }
}
