/*
 * Retrofit endpoints returning podcasts. Most of them page with `page` and `size` query parameters
 * and return `PodcastsResponseModel`.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.podcasts.PodcastSearchItem
import horizon.radio.orange.com.remote.model.podcasts.PodcastsResponseModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PodcastService {
    /**
     * The trailing slash is part of the requested path.
     */
    @GET("tops/podcasts/{countrySlug}/")
    fun getTopPodcastsByCountry( @Path("countrySlug") countrySlug:String, @Query("page") page:Int, @Query("size") size :Int):Observable<PodcastsResponseModel>

    /**
     * Selections take an extra `catalog` query parameter.
     */
    @GET("selections/{selectionSlug}/podcasts")
    fun getSelectedPodcasts(@Path("selectionSlug") selectionSlug :String, @Query("page") page:Int, @Query("size") size:Int, @Query("catalog") catalog:String):Observable<PodcastsResponseModel>

    /**
     * The four location and genre slugs each fill one path segment. Retrofit omits a null `sort`
     * from the query.
     */
    @GET("browsing/podcasts/{genreSlug}/{continentCode}/{countryCode}/{citySlug}")
    fun browsePodcasts(@Path("genreSlug" )genreSlug:String,
                               @Path("continentCode") continentCode:String,
                               @Path("countryCode") countryCode:String,
                        @Path("citySlug") citySlug:String,
                        @Query("page") page:Int,
                        @Query("size") size:Int,
                        @Query("sort") sort: String?
    ):Observable<PodcastsResponseModel>

    @GET("podcasts/{podcastSlug}/similar")
    fun getSimilarPodcast( @Path("podcastSlug") podcastSlug:String, @Query("page") page:Int, @Query("size") size:Int):Observable<PodcastsResponseModel>


    /**
     * Returns a single `PodcastSearchItem` rather than a paged response.
     */
    @GET("podcasts/{podcastSlug}/")
    fun getPodcast(@Path("podcastSlug") podcastSlug:String):Observable<PodcastSearchItem>

    /**
     * Podcasts linked to a radio, paged the same way.
     */
    @GET("radios/{radioSlug}/podcasts")
    fun getRadioRelatedPodcasts(
        @Path("radioSlug") radioSlug:String,
        @Query("page") page:Int,
        @Query("size") size:Int
    ):Observable<PodcastsResponseModel>


}
