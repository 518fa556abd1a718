/*
 * Serves the network half of LiveTracksDataStore: last tracks, live tracks per radio and Deezer
 * song details delegate to LiveTracksRemote. The favourite operations throw, mirroring
 * LiveTracksCachedDataStore.
 */
package horizon.radio.orange.com.data.store.live

import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.data.model.live.LiveItemsEntity
import horizon.radio.orange.com.data.model.track.TrackEntity
import horizon.radio.orange.com.data.repository.live.LiveTracksDataStore
import horizon.radio.orange.com.data.repository.live.LiveTracksRemote

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * used to get live tracks data from remote data store
 */

class LiveTracksRemoteDataStore (private val liveRemote: LiveTracksRemote) : LiveTracksDataStore {

    /**
     * limit, offset and page are forwarded in that order, with no validation or defaults.
     */
    override fun getLastLiveTracks(
        radioSlug: String,
        limit: Int,
        offset: Int,
        page: Int
    ): Observable<LiveItemsEntity> =
        liveRemote.getLastLiveTracks(radioSlug, limit, offset, page)


    /**
     * Named arguments keep title and artist from being swapped, since both are plain Strings.
     */
    override fun getDeezerSongDetails(
        title: String,
        artist: String
    ): Observable<DeezerTrackEntity> =
        liveRemote.getDeezerSongDetails(title = title, artist = artist)


    override fun getLiveTracksForRadio(radioSlug: String): Observable<LiveItemsEntity> =
        liveRemote.getLiveTracksForRadio(radioSlug)

    /**
     * These block bodies throw as soon as they are called, before any Completable or Flowable is
     * built, so a subscriber never sees these failures as stream errors.
     */
    override fun unFavouriteTrack(trackSlugPermlink: String): Completable {
        throw UnsupportedOperationException("illegal  Exception ")
    }

    override fun insertTrackAsFavourite(trackEntity: TrackEntity): Completable {
        throw UnsupportedOperationException("illegal  Exception ")
    }

    override fun getAllCachedFavouriteTracks(): Flowable<List<TrackEntity>> {
        throw UnsupportedOperationException("illegal  Exception ")
    }
}
