/*
 * Declares podcast access: a single lookup by slug, paged listings by country, genre, radio and
 * similarity, plus locally kept history, subscriptions and favourite state. Paged calls take a
 * page number and page size, and local writes return Completables.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

 interface  PodcastsRepository {
    fun getPodcast(slug:String):Observable<PodcastItem>
    fun getSelectedPodcast(country: String,page:Int,per_page:Int):Observable<Podcasts>
    /**
     * Sort is the only nullable parameter here, while the country and continent codes are both
     * required.
     */
    fun browsePodcastsForCountry(genreSlug: String,page: Int,pageSize:Int,sort: String?,
                                         countryCode:String,continentCode:String):Observable<Podcasts>
    fun getTopPodcastByCountry(country: String,page:Int,per:Int):Observable<Podcasts>
    fun getRadioRelatedPodcast(filter:String,page:Int,per:Int):Observable<Podcasts>
    fun getSimilarPodcsat(filter:String,page:Int,per:Int):Observable<Podcasts>
    fun getPodcastFromHistory():Observable<List<PodcastItem>>
    fun removePodcastFromHistory(id:String):Completable
    fun savePodcast(podcastItem: PodcastItem):Completable
    /**
     * The cache date is passed as a Long and set against the podcast with the given slug.
     */
    fun updatePodcastCashedDate(slug: String,cacheDate:Long):Completable
    /**
     * The podcast itself may be null, while the favourite flag may not.
     */
    fun markPodcastAsFavorite(podcast:PodcastItem?,favorite:Boolean):Completable
    fun getPodcastSubscriptions():Observable<List<PodcastItem>>
    fun checkForSubscriptionsUpdates():Observable<Boolean>
    /**
     * Returns a Flowable, so a subscriber can keep receiving status changes for the id instead of
     * a single answer.
     */
    fun checkSubscriptionStatus(id:String):Flowable<Boolean>
}
