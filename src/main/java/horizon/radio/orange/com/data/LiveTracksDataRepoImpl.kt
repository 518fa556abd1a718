/*
 * Combines remote live-track data with locally cached favourites and returns domain models.
 * Favourite writes and reads use only the cached store, while Deezer lookups and live listings use
 * the remote store. Live listings zip each remote response with the current favourites list, copy
 * favourite flags onto tracks with matching permalinks, drop unusable items, and then map to
 * domain.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.TrackMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerTrackEntityMapper
import horizon.radio.orange.com.data.mapper.live.LiveItemsEntityMapper
import horizon.radio.orange.com.data.store.live.LiveTracksDataStoreFactory
import horizon.radio.orange.com.di.isDateInFuture
import horizon.radio.orange.com.domain.model.deezertrack.DeezerTrackResponse
import horizon.radio.orange.com.domain.model.live.LiveItems
import horizon.radio.orange.com.domain.model.track.Track
import horizon.radio.orange.com.domain.repository.LiveTracksRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class LiveTracksDataRepoImpl(
    private val liveTracksDataStoreFactory: LiveTracksDataStoreFactory,
    private val liveItemsEntityMapper: LiveItemsEntityMapper,
    private val trackEntityMapper: TrackMapper,
    private val deezerTrackEntityMapper: DeezerTrackEntityMapper
) : LiveTracksRepository {

    override fun getDeezerSongDetails(title: String, artist: String): Observable<DeezerTrackResponse> =
        liveTracksDataStoreFactory.getRemote()
            .getDeezerSongDetails(title, artist)
            .map(deezerTrackEntityMapper::mapToDomain)

    override fun unFavouriteTrack(trackSlugPermlink: String): Completable =
        liveTracksDataStoreFactory.getCached().unFavouriteTrack(trackSlugPermlink)

    /**
     * Converts the domain track to its entity form before the cached store persists it.
     */
    override fun insertFavouriteTrack(track: Track): Completable {
        return liveTracksDataStoreFactory.getCached()
            .insertTrackAsFavourite(trackEntityMapper.mapFromDomain(track))
    }

    override fun getAllFavouriteTracks(): Flowable<List<Track>> {
        return liveTracksDataStoreFactory.getCached()
            .getAllCachedFavouriteTracks()
            .defaultIfEmpty(listOf())
            .map { listTracks ->
                listTracks.map { track ->
                    trackEntityMapper.mapToDomain(track)
                }
            }
    }


    /**
     * zipWith pairs remote and favourite emissions one to one, so the result emits only as many
     * items as the shorter source.
     */
    override fun getLiveTracks(radioSlug: String): Observable<LiveItems> =
        liveTracksDataStoreFactory.getRemote()
        .getLiveTracksForRadio(radioSlug).zipWith(getAllFavouriteTracks().toObservable(),
            BiFunction { remoteItems, cacheItems ->
                remoteItems.items?.let {
                    // The nested maps run only for their side effect, and their result lists are
                    // discarded. For example, a cached track with permalink "x" that is marked
                    // favourite sets isFavourite on the remote track with permalink "x".
                    it.map { remoteItem ->
                        cacheItems.map { cacheTrack ->
                            if (cacheTrack.permalink == remoteItem.track?.permalink
                                && remoteItem.track != null
                            ) {
                                remoteItem.track?.isFavourite = cacheTrack.isFavourite
                            }
                        }
                    }
                }
                // Copies the response with only the items whose track has a non-empty permalink
                // and whose date isDateInFuture rejects; a null items list stays null.
                liveItemsEntityMapper.mapToDomain(remoteItems.copy(items = remoteItems.items?.filterNot {
                    it.track?.permalink.isNullOrEmpty() || isDateInFuture(it.date)
                }))
            })


    /**
     * Passes the fixed 1440 argument to the remote store along with the caller's offset and limit.
     */
    override fun getLastLiveTracks(radioSlug: String, offset: Int, limit: Int): Observable<LiveItems> =
        liveTracksDataStoreFactory.getRemote()
            .getLastLiveTracks(radioSlug, 1440, offset, limit)
            .zipWith(getAllFavouriteTracks().toObservable(),
                BiFunction { remoteItems, cacheItems ->
                    remoteItems.items?.let {
                        it.map { remoteItem ->
                            cacheItems.map { cacheTrack ->
                                if (cacheTrack.permalink == remoteItem.track?.permalink
                                    && remoteItem.track != null
                                ) {
                                    remoteItem.track?.isFavourite = cacheTrack.isFavourite
                                }
                            }
                        }
                    }
                    // Unlike getLiveTracks, this drops only items with a null or empty permalink
                    // and applies no date filter.
                    liveItemsEntityMapper.mapToDomain(remoteItems.copy(items = remoteItems.items?.filterNot {
                        it.track?.permalink.isNullOrEmpty()
                    }))
                })

}
