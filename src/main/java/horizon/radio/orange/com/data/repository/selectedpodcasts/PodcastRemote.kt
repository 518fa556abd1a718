/*
 * Contract for remote podcast requests. Every list query takes a page and a size and yields a
 * PodcastsEntity, while a single podcast is fetched by slug as a PodcastItemEntity.
 */
package horizon.radio.orange.com.data.repository.selectedpodcasts

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import io.reactivex.Observable

/**
 * Interface for classes that handle remote interactions.
 */

interface PodcastRemote {
    fun getSelectedPodcasts(country: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getSimilarPodcasts(podcastSlug: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getTopPodcastsByCountry(country: String, page: Int, size: Int): Observable<PodcastsEntity>
    fun getRadioRelatedPodcasts(radioSlug: String, page: Int, size: Int): Observable<PodcastsEntity>
    /**
     * sort is the only nullable parameter here; the other filters are non-null strings.
     */
    fun getPodcasts(continentCode: String, countryCode: String, genreSlug: String, page: Int, size: Int, sort: String?): Observable<PodcastsEntity>
    fun getPodcast(podcastSlug: String): Observable<PodcastItemEntity>
}
