/*
 * Implements SelectedPodcastDataStore over PodcastCache for locally stored podcast state: history
 * removal, the full podcast list, cached dates, favourites, saving, single-podcast reads and
 * subscriptions all delegate to it. Every catalogue query that takes limit and offset throws
 * UnsupportedOperationException and is left to PodcastRemoteDataStore. getPodcast is the only
 * operation both stores support, so users of PodcastDataStoreFactory must choose the store per
 * operation.
 */
package horizon.radio.orange.com.data.store.podcasts

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastCache
import horizon.radio.orange.com.data.repository.selectedpodcasts.SelectedPodcastDataStore

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * used to get podcasts data from cache data store
 */
class PodcastCacheDataStore(private val podcastCache: PodcastCache) : SelectedPodcastDataStore {
    override fun removePodcastFromHistory(podcastSlug: String): Completable {
        return podcastCache.removePodcastFromHistory(podcastSlug)
    }

    override fun getAllPodcasts(): Observable<List<PodcastItemEntity>> {
        return podcastCache.getAllPodcasts()
    }

    /**
     * The cachedDate Long is passed through untouched; its unit and meaning are decided by
     * PodcastCache, not here.
     */
    override fun updatePodcastCashedDate(podcastSlug: String, cachedDate: Long): Completable {
        return podcastCache.updatePodcastCashedDate(podcastSlug,cachedDate)
    }

    /**
     * The four unsupported queries throw directly from the method body, so the failure happens at
     * call time rather than as an Observable error.
     */
    override fun getTopPodcastByCountry(
        countrySlug: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> {
        throw UnsupportedOperationException("ge TopPodcast operation isn't supported")
    }

    override fun getRadioRelatedPodcast(
        radioSlug: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> {
        throw UnsupportedOperationException("get RelatedPodcast operation isn't supported")
    }

    /**
     * Favourite changes take the whole PodcastItemEntity, while history removal and lookups take
     * only the slug.
     */
    override fun removeFromFavorite(podcastItemEntity: PodcastItemEntity): Completable =
        podcastCache.removeFromFavorite(podcastItemEntity)


    override fun addToFavorite(podcastEntity: PodcastItemEntity): Completable =
        podcastCache.addToFavorite(podcastEntity)


    override fun savePodcast(podcastEntity: PodcastItemEntity): Completable =
        podcastCache.savePodcast(podcastEntity)


    override fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity> =
        podcastCache.getPodcast(podcastSlug)

    override fun getSimilarPodcasts(
        podcastSlug: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> {
        throw UnsupportedOperationException("get similar podcasts operation isn't supported")
    }

    override fun getPodcasts(
        continentCode: String,
        countryCode: String,
        genreSlug: String,
        limit: Int,
        offset: Int,
        sort: String?
    ): Observable<PodcastsEntity> {
        throw UnsupportedOperationException("get podcasts operation isn't supported")
    }

    override fun getSelectedPodcasts(
        countryCode: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> {
        throw UnsupportedOperationException("get selected podcasts operation isn't supported")
    }

    /**
     * Subscriptions and subscription status come back as Flowable, while the other reads here
     * return Observable, exactly as PodcastCache hands them back.
     */
    override fun getPodcastsSubscriptions(): Flowable<List<PodcastItemEntity>> =
        podcastCache.getPodcastsSubscriptions()

    override fun checkSubscriptionStatus(podcastSlug: String): Flowable<Boolean> =
        podcastCache.checkSubscriptionStatus(podcastSlug)
}
