/*
 * Declares the remote live-track lookups for a radio, for the current tracks and for a page of
 * past tracks, and a lookup of song details by title and artist.
 */
package horizon.radio.orange.com.data.repository.live

import horizon.radio.orange.com.data.model.deezertrack.DeezerTrackEntity
import horizon.radio.orange.com.data.model.live.LiveItemsEntity

import io.reactivex.Observable

interface LiveTracksRemote {
    fun getLiveTracksForRadio(radioId: String): Observable<LiveItemsEntity>
    fun getLastLiveTracks(radioId: String, page: Int, limit: Int,short: Int): Observable<LiveItemsEntity>
    /**
     * source defaults to "1" when omitted; in Kotlin an overriding implementation cannot declare
     * its own defaults, so this value applies to every call made through this interface.
     */
    fun getDeezerSongDetails(title: String, artist: String, source: String = "1"): Observable<DeezerTrackEntity>

}
