/*
 * Declares live and recent track listings per radio, Deezer lookups by title and artist, and a
 * favourite-track store exposed as a Flowable list with insert and removal.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.deezertrack.DeezerTrackResponse
import horizon.radio.orange.com.domain.model.live.LiveItems
import horizon.radio.orange.com.domain.model.track.Track
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

 interface  LiveTracksRepository {
    fun getLastLiveTracks(slug: String,page:Int,per:Int):Observable<LiveItems>
    fun getDeezerSongDetails(title:String,artist:String):Observable<DeezerTrackResponse>
    fun getLiveTracks(id:String):Observable<LiveItems>
    fun getAllFavouriteTracks():Flowable<List<Track>>
    fun insertFavouriteTrack(track: Track): Completable
    /**
     * Takes a single string rather than a Track, unlike insertFavouriteTrack, so callers must pass
     * whatever key the implementation matches on.
     */
    fun unFavouriteTrack(word:String) : Completable
}
