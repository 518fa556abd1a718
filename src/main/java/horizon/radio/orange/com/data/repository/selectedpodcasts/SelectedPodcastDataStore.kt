/*
 * Single contract that joins the remote podcast queries and the local cache operations, so either
 * side can be served through one store type. The paged list queries match the shape of
 * PodcastRemote, and the favourite, history and subscription operations match PodcastCache.
 */
package horizon.radio.orange.com.data.repository.selectedpodcasts

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Interface contains all data flow methods whether local or remote
 */
interface SelectedPodcastDataStore {

    fun getSelectedPodcasts(country: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getSimilarPodcasts(podcastSlug: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getTopPodcastByCountry(country: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getRadioRelatedPodcast(country: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getPodcasts(continentCode: String, countryCode: String, genreSlug: String, page: Int, size: Int, sort: String?): Observable<PodcastsEntity>
    fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity>
    /**
     * Unlike the paged queries, returns the whole cached list with no page or size.
     */
    fun getAllPodcasts(): Observable<List<PodcastItemEntity>>
    fun savePodcast(podcastEntity: PodcastItemEntity): Completable
    fun updatePodcastCashedDate(podcastSlug: String, cachedDate: Long): Completable

    fun addToFavorite(podcast: PodcastItemEntity): Completable

    fun removeFromFavorite(podcast: PodcastItemEntity): Completable
    fun removePodcastFromHistory(podcastSlug: String): Completable
    /**
     * A Flowable rather than an Observable, the same as in PodcastCache.
     */
    fun getPodcastsSubscriptions(): Flowable<List<PodcastItemEntity>>
    fun checkSubscriptionStatus(podcastSlug: String): Flowable<Boolean>
}
