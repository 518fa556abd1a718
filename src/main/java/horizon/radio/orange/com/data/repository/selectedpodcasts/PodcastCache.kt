/*
 * Contract for local storage of podcasts: reads return an Observable, while writes and removals
 * return a Completable that carries no value. The subscription list and the status check for one
 * slug are exposed as Flowable.
 */
package horizon.radio.orange.com.data.repository.selectedpodcasts

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Interface for caching data
 */

interface PodcastCache {
    fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity>
    fun getAllPodcasts(): Observable<List<PodcastItemEntity>>
    fun removeFromFavorite(podcast: PodcastItemEntity): Completable
    fun savePodcast(podcastEntity: PodcastItemEntity): Completable
    /**
     * Takes the slug and a Long date, not the whole entity.
     */
    fun updatePodcastCashedDate(podcastSlug: String, cachedDate: Long): Completable

    fun addToFavorite(podcast: PodcastItemEntity): Completable
    fun removePodcastFromHistory(podcastSlug: String): Completable
    fun getPodcastsSubscriptions(): Flowable<List<PodcastItemEntity>>
    fun checkSubscriptionStatus(podcastSlug: String): Flowable<Boolean>
}
