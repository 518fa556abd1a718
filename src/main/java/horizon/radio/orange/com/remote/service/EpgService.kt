/*
 * A Retrofit endpoint for one radio's EPG entries between two date strings, both sent as query
 * parameters in whatever format the caller supplies.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.epg.EpgItemsResponseModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EpgService {
    @GET("radios/{radioSlug}/epgs")
    fun getNextEpgsForRadios(
        @Path("radioSlug") radioSlug:String,
        @Query("beginDate" )beginDate:String,
        @Query("endDate") endDate:String
    ):Observable<EpgItemsResponseModel?>
}
