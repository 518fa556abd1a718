/*
 * A Retrofit endpoint for the stream model of one radio, chosen by slug.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.stream.StreamModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface RadioStreamService {
    @GET("radios/{radioSlug}/streams")
    fun getStreamOfPodCastShow(@Path("radioSlug") radioSlug:String):Observable<StreamModel>

}
