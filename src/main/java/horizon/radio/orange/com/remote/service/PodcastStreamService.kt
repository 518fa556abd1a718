/*
 * A Retrofit endpoint for the stream model of one show, addressed by podcast slug and show slug.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.stream.StreamModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface PodcastStreamService {
    @GET("podcasts/{podcastSlug}/shows/{showSlug}/streams")
    fun getStreamOfPodCastShow(@Path("podcastSlug") podcastSlug:String,@Path("showSlug") showSlug:String):Observable<StreamModel>

}
