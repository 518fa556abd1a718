/*
 * Backs the favourite-track half of LiveTracksDataStore with LiveTracksCached: inserting, removing
 * and listing favourites delegate to it, while the three live-feed reads throw.
 * LiveTracksRemoteDataStore supports exactly the opposite set of operations, so callers must pick
 * the store per operation through LiveTracksDataStoreFactory.
 */
package horizon.radio.orange.com.data.store.live

import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.data.model.live.LiveItemsEntity
import horizon.radio.orange.com.data.model.track.TrackEntity
import horizon.radio.orange.com.data.repository.live.LiveTracksCached
import horizon.radio.orange.com.data.repository.live.LiveTracksDataStore

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * used to get live tracks data from cache data store
 */

class LiveTracksCachedDataStore (private val liveTracksCached: LiveTracksCached) : LiveTracksDataStore {

    /**
     * Because the throw is the expression body, the exception is raised as soon as the method is
     * called, before any Observable exists. It therefore reaches the caller directly, not an
     * onError handler.
     */
    override fun getLastLiveTracks(
        radioSlug: String,
        limit: Int,
        offset: Int,
        page: Int
    ): Observable<LiveItemsEntity> =
        throw UnsupportedOperationException("illegal  Exception ")

    override fun getDeezerSongDetails(
        title: String,
        artist: String
    ): Observable<DeezerTrackEntity> =
        throw UnsupportedOperationException("illegal  Exception ")

    override fun unFavouriteTrack(trackSlugPermlink: String): Completable =
        liveTracksCached.unFavouriteTrack(trackSlugPermlink)

    override fun getLiveTracksForRadio(radioSlug: String): Observable<LiveItemsEntity> =
        throw UnsupportedOperationException("illegal  Exception ")

    override fun insertTrackAsFavourite(trackEntity: TrackEntity): Completable =
        liveTracksCached.insertTrackAsFavourite(trackEntity)

    override fun getAllCachedFavouriteTracks(): Flowable<List<TrackEntity>> =
        liveTracksCached.getAllCachedFavouriteTracks()


}
