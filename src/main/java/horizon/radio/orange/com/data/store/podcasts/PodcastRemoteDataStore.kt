/*
 * Implements SelectedPodcastDataStore over PodcastRemote for catalogue queries: top podcasts by
 * country, radio-related, similar, filtered and selected lists, plus a single podcast by slug.
 * Local-state operations such as history, favourites, saving, cached dates and subscriptions throw
 * UnsupportedOperationException, because PodcastCacheDataStore serves them. Results are
 * PodcastRemote's Observables, returned without mapping or caching.
 */
package horizon.radio.orange.com.data.store.podcasts

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastRemote
import horizon.radio.orange.com.data.repository.selectedpodcasts.SelectedPodcastDataStore

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * used to get podcasts data from remote data store
 */
class PodcastRemoteDataStore(private val podcastRemote: PodcastRemote) : SelectedPodcastDataStore {
    /**
     * Unsupported operations throw from the method body as soon as they are called, so the
     * exception reaches the caller directly instead of arriving through onError.
     */
    override fun removePodcastFromHistory(podcastSlug: String): Completable {
        throw UnsupportedOperationException("removePodcastFromHistory operation isn't supported")
    }

    override fun getAllPodcasts(): Observable<List<PodcastItemEntity>> {
        throw UnsupportedOperationException("getAllPodcasts operation isn't supported")
    }

    override fun updatePodcastCashedDate(podcastSlug: String, cachedDate: Long): Completable {
        throw UnsupportedOperationException("updatePodcastCashedDate  operation isn't supported")
    }

    /**
     * Maps the singular interface name to PodcastRemote's plural getTopPodcastsByCountry;
     * getRadioRelatedPodcast is renamed the same way.
     */
    override fun getTopPodcastByCountry(
        countrySlug: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> =
        podcastRemote.getTopPodcastsByCountry(countrySlug, limit, offset)


    override fun getRadioRelatedPodcast(
        radioSlug: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> =
        podcastRemote.getRadioRelatedPodcasts(radioSlug, limit, offset)


    override fun removeFromFavorite(podcastItemEntity: PodcastItemEntity): Completable {
        throw UnsupportedOperationException("remove favorite podcasts operation isn't supported")
    }


    override fun addToFavorite(podcastEntity: PodcastItemEntity): Completable {
        throw UnsupportedOperationException("add favorite podcasts operation isn't supported")
    }


    override fun savePodcast(podcastEntity: PodcastItemEntity): Completable {
        throw UnsupportedOperationException("Saving podcast operation isn't supported")
    }


    /**
     * This is the only read shared with PodcastCacheDataStore; here the podcast is fetched by slug
     * from PodcastRemote.
     */
    override fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity> =
        podcastRemote.getPodcast(podcastSlug)


    override fun getSimilarPodcasts(
        podcastSlug: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> =
        podcastRemote.getSimilarPodcasts(podcastSlug, limit, offset)


    /**
     * All six filters go to PodcastRemote in the same order. Only sort is nullable and is passed
     * on as null when absent; the String codes are not checked.
     */
    override fun getPodcasts(
        continentCode: String,
        countryCode: String,
        genreSlug: String,
        limit: Int,
        offset: Int,
        sort: String?
    ): Observable<PodcastsEntity> =
        podcastRemote.getPodcasts(continentCode, countryCode, genreSlug, limit, offset, sort)


    /**
     * limit and offset pass through without bounds checks, as in the other paged queries here.
     */
    override fun getSelectedPodcasts(
        countryCode: String,
        limit: Int,
        offset: Int
    ): Observable<PodcastsEntity> =
        podcastRemote.getSelectedPodcasts(countryCode, limit, offset)

    override fun getPodcastsSubscriptions(): Flowable<List<PodcastItemEntity>> {
        throw UnsupportedOperationException("get podcast subscriptions operation isn't supported")
    }

    override fun checkSubscriptionStatus(podcastSlug: String): Flowable<Boolean> {
        throw UnsupportedOperationException("Checking subscription status operation isn't supported")
    }
}
