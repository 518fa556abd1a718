/*
 * Retrofit search endpoints. Both methods send the term as one path segment plus identical query
 * parameters, and they differ only in the model the body is parsed into.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.podcasts.PodcastsResponseModel
import horizon.radio.orange.com.remote.model.search.radio.RadiosResultResponseModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchService {
    /**
     * Parses the response as `RadiosResultResponseModel`.
     */
    @GET("search/{searchSlug}")
    fun searchForRadios(
        @Path("searchSlug") query: String,
        @Query(
            "typeContent"
        ) typeContent: String,
        @Query("catalog") catalog: String,
        @Query("detectLanguage") detectLanguage: Boolean,
        @Query(
            "durationinterval"
        ) durationinterval: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String
    ): Observable<RadiosResultResponseModel>

    /**
     * Uses the same URL and parameters as `searchForRadios`, but parses the response as
     * `PodcastsResponseModel`.
     */
    @GET("search/{searchSlug}")
    fun searchForPodcasts(
        @Path("searchSlug") query: String,
        @Query(
            "typeContent"
        ) typeContent: String,
        @Query("catalog") catalog: String,
        @Query("detectLanguage") detectLanguage: Boolean,
        @Query(
            "durationinterval"
        ) durationinterval: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String
    ): Observable<PodcastsResponseModel>
}
