/*
 * A Retrofit endpoint for a podcast's shows, paged by page and size query parameters, with the
 * podcast chosen by slug.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.episode.Episodes
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EpisodeService
{
    @GET("podcasts/{podcastSlug}/shows")
    fun getEpisodes( @Path("podcastSlug") podcastSlug:String,  @Query("page") page:Int,  @Query("size") size:Int ):Observable<Episodes>

}
