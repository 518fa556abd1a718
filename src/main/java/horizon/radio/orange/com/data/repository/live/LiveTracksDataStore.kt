/*
 * Declares the live-track data-store contract, which combines the remote lookups of
 * LiveTracksRemote with the favourite-track operations of LiveTracksCached, using the same
 * signatures except for the song-details lookup.
 */
package horizon.radio.orange.com.data.repository.live

import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.data.model.live.LiveItemsEntity
import horizon.radio.orange.com.data.model.track.TrackEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface LiveTracksDataStore {

    fun getLiveTracksForRadio(radioId: String): Observable<LiveItemsEntity>
    fun getLastLiveTracks(radioId: String, page: Int, limit: Int,short: Int): Observable<LiveItemsEntity>
    fun insertTrackAsFavourite(track: TrackEntity): Completable
    fun getAllCachedFavouriteTracks(): Flowable<List<TrackEntity>>
    fun unFavouriteTrack(trackId: String): Completable
    /**
     * Takes the artist before the title, whereas LiveTracksRemote.getDeezerSongDetails takes the
     * title first; both are Strings, so a swapped pair between the two still compiles.
     */
    fun getDeezerSongDetails(artist: String, title: String): Observable<DeezerTrackEntity>
}
