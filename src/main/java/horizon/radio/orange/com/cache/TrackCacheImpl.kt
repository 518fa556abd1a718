/*
 * Connects the track DAO to LiveTracksCached, converting between TrackEntity and stored rows
 * through CachedTrackMapper. The write methods return the DAO's own Completable, so nothing
 * executes until it is subscribed.
 */
package horizon.radio.orange.com.cache

import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.cache.mappers.radio.CachedTrackMapper
import horizon.radio.orange.com.data.model.track.TrackEntity
import horizon.radio.orange.com.data.repository.live.LiveTracksCached
import io.reactivex.Completable
import io.reactivex.Flowable

class TrackCacheImpl (
        private val trackMapper: CachedTrackMapper,
        private val radioDataBase: RadioDatabase):LiveTracksCached
{
        override fun unFavouriteTrack(trackSlugPermlink: String): Completable {
                return radioDataBase.cachedTrackDao().unFavouriteTrack(trackSlugPermlink)
        }

        override fun insertTrackAsFavourite(trackEntity: TrackEntity): Completable {
                return radioDataBase.cachedTrackDao()
                        .insertTrackAsFavourite(trackMapper.mapToCached(trackEntity))
        }

        override fun getAllCachedFavouriteTracks(): Flowable<List<TrackEntity>> {
                return  radioDataBase.cachedTrackDao()
                                .getAllCachedFavouriteTracks().map {
                                    it.map { trackMapper.mapFromCached(it) }
                                }
        }

}
