/*
 * Implements PodcastCache on the RadioDatabase podcast DAO, using CachedPodcastMapper between
 * PodcastItemEntity and CachedPodcast. Favourites are a flag on the cached row, set on insert by
 * addToFavorite and cleared by slug in removeFromFavorite. The history list is read eagerly, then
 * filtered and sorted in memory by cashedDate.
 */
package horizon.radio.orange.com.cache

import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.cache.mappers.podcast.CachedPodcastMapper
import horizon.radio.orange.com.cache.models.podcast.CachedPodcast
import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PodcastsCacheImpl(
    private val radioDataBase: RadioDatabase,
    private val cachedPodcastMapper: CachedPodcastMapper,
) : PodcastCache {

    override fun removePodcastFromHistory(podcastSlug: String): Completable {
        return radioDataBase.cachedPodcastDao().removePodcastFromHistory(podcastSlug)
    }

    override fun getAllPodcasts(): Observable<List<PodcastItemEntity>> {
        // fromCallable runs the query, filter, sort and mapping on each subscription and emits the
        // one resulting list.
        return Observable.fromCallable {

            // Only podcasts cached within the last 30 days, newest first
            radioDataBase.cachedPodcastDao().getAllPodcasts()
                .filter {
                    // The window is rebuilt for every row. With 30 days as 2,592,000,000 ms, a row
                    // cached 31 days ago falls below oldestDate and is dropped, and so is a date
                    // later than the clock reading.
                    val oldestDate =
                        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
                    val dateRange = oldestDate..System.currentTimeMillis()
                    it.cashedDate in dateRange
                }.sortedByDescending { it.cashedDate }
                .map { podcast ->
                    cachedPodcastMapper.mapFromCached(podcast)
                }
        }
    }

    /**
     * Overwrites the cashedDate that getAllPodcasts filters and sorts on.
     */
    override fun updatePodcastCashedDate(podcastSlug: String, cachedDate: Long): Completable {
        return radioDataBase.cachedPodcastDao().updatePodcastCashedDate(podcastSlug, cachedDate)
    }

    /**
     * Maps the whole entity only to read its slug, then clears the subscription flag for that
     * slug.
     */
    override fun removeFromFavorite(podcastItemEntity: PodcastItemEntity): Completable {
        return cachedPodcastMapper.mapToCached(podcastItemEntity).let {
            radioDataBase.cachedPodcastDao().updateSubscriptionStatus(it.slug, false)
        }
    }

    override fun addToFavorite(podcastEntity: PodcastItemEntity): Completable {
        return cachedPodcastMapper.mapToCached(podcastEntity).let {
            // apply sets isFavourite on the mapped object before insertion, so the stored row is
            // marked favourite.
            radioDataBase.cachedPodcastDao().insertPodcast(it.apply { isFavourite = true }
            )
        }
    }

    override fun savePodcast(podcastEntity: PodcastItemEntity): Completable =
        radioDataBase.cachedPodcastDao()
            .insertPodcast(cachedPodcastMapper.mapToCached(podcastEntity))


    /**
     * When the DAO list is empty, a CachedPodcast built with an empty slug and default fields is
     * mapped instead, so the stream still emits.
     */
    override fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity> =
        radioDataBase.cachedPodcastDao().getPodcast(podcastSlug).toObservable()
            .map { cachedPodcastMapper.mapFromCached(it.firstOrNull() ?: CachedPodcast(slug = "")) }

    override fun getPodcastsSubscriptions(): Flowable<List<PodcastItemEntity>> =
        radioDataBase.cachedPodcastDao().getAllPodcastSubscriptions()
            .map {
                it.map { cachedPodcast ->
                    cachedPodcastMapper.mapFromCached(cachedPodcast)
                }
            }

    /**
     * Only a status of 1 maps to true, so 0 or any other value reads as not subscribed.
     */
    override fun checkSubscriptionStatus(podcastSlug: String): Flowable<Boolean> =
        radioDataBase.cachedPodcastDao().getSubscriptionStatus(podcastSlug).map { it == 1 }

}
