/*
 * Retrofit endpoints for a radio's track data: what is playing now, and a paged history.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.deezertrack.DeezerTrackResponseModel
import horizon.radio.orange.com.remote.model.live.LiveItemsResponseModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveTracksService {
    @GET("radios/{radioSlug}/now")
    fun getLiveTracks(@Path("radioSlug") radioSlug:String):Observable<LiveItemsResponseModel>

    /**
     * `precision`, `page` and `size` are sent unchanged as query parameters.
     */
    @GET("radios/{radioSlug}/history")
    fun getLastLiveTracks(
        @Path("radioSlug") radioSlug:String,
        @Query("precision") precision:Int,
        @Query("page") page:Int,
        @Query("size") size:Int
    ):Observable<LiveItemsResponseModel>

    @GET("externals/scriptRebondDeezer.php/{title}/{artist}/{encoding}")
    fun getDeezerSongDetails(
        @Query("title") title:String,
        @Query("artist") artist:String,
        @Query("encoding") encoding:String
    ):Observable<DeezerTrackResponseModel>
}
