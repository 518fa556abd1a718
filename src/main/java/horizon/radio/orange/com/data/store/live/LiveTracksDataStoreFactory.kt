/*
 * Hands out both live-track stores as the shared LiveTracksDataStore type. Use getRemote for live
 * feeds and Deezer lookups and getCached for favourites, since each store throws on the other's
 * operations.
 */
package horizon.radio.orange.com.data.store.live

import horizon.radio.orange.com.data.repository.live.LiveTracksDataStore

/**
 * used in order to get live tracks data stores
 */
class LiveTracksDataStoreFactory(
    private val liveTracksRemoteDataStore: LiveTracksRemoteDataStore,
    private val liveTracksCacheDataStore: LiveTracksCachedDataStore
) {

    fun getRemote(): LiveTracksDataStore =
        liveTracksRemoteDataStore

    fun getCached(): LiveTracksDataStore =
        liveTracksCacheDataStore
}
