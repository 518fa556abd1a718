/*
 * Declares local storage of favourite tracks: inserting a track and removing one by its id, both
 * as Completables, and a Flowable of all stored favourites.
 */
package horizon.radio.orange.com.data.repository.live

import horizon.radio.orange.com.data.model.track.TrackEntity

import io.reactivex.Completable
import io.reactivex.Flowable

interface LiveTracksCached {

    fun insertTrackAsFavourite(track: TrackEntity): Completable
    fun getAllCachedFavouriteTracks(): Flowable<List<TrackEntity>>
    fun unFavouriteTrack(trackId: String): Completable
}
