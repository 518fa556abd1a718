/*
 * Retrofit endpoints for radio stations: lookup by slug or raw path, similar stations, tops,
 * selections, browsing and live listings. Most list calls page with `page` and `size` query
 * parameters and return `RadiosResponseModel`.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.RequestModelResponse
import horizon.radio.orange.com.remote.model.radio.RadioItemModel
import horizon.radio.orange.com.remote.model.radio.RadioResponseModel
import horizon.radio.orange.com.remote.model.radio.RadiosResponseModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RadioStationService {
    /**
     * With `encoded` set to true, slashes in `radioPath` stay path separators, so "radios/x"
     * requests that relative path.
     */
    @GET("{radioPath}")
    fun getRadioDetailsByPath(@Path(value = "radioPath",encoded = true) radioPath:String):Observable<RequestModelResponse<RadioItemModel>>

    @GET("radios/{radioSlug}/similar")
    fun getSimilarRadioStation(
        @Path("radioSlug") radioSlug:String,
        @Query("page") page:Int,
        @Query("size") size:Int
    ):Observable<RadiosResponseModel>

    /**
     * Tops and selections also send a `catalog` query parameter.
     */
    @GET("tops/radios/{countrySlug}/")
    fun getTopRadiosByCountry(
        @Path("countrySlug") countrySlug: String, @Query("page") page: Int, @Query(
            "size"
        ) size: Int, @Query("catalog") catalog: String
    ): Observable<RadiosResponseModel>

    @GET("selections/{selectionSlug}/radios")
    fun getSelectedRadios(
        @Path("selectionSlug") selectionSlug: String, @Query(
            "page"
        ) page: Int, @Query("size") size: Int, @Query("catalog") catalog: String
    ): Observable<RadiosResponseModel>

    /**
     * Browsing fills four slug path segments.
     */
    @GET("browsing/radios/{genreSlug}/{continentCode}/{countryCode}/{citySlug}")
    fun browsingRadios(
        @Path("genreSlug")
        genreSlug: String,
        @Path("continentCode") continentCode: String,
        @Path("countryCode") countryCode: String,
        @Path("citySlug") citySlug: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<RadiosResponseModel>

    /**
     * Uses the same URL as `browsingRadios`, adding a required `sort` query parameter.
     */
    @GET("browsing/radios/{genreSlug}/{continentCode}/{countryCode}/{citySlug}")
    fun browsingMostRecentRadios(
        @Path("genreSlug") genreSlug: String,
        @Path("continentCode") continentCode: String,
        @Path("countryCode") countryCode: String,
        @Path("citySlug") citySlug: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<RadiosResponseModel>

    /**
     * Retrofit writes `filter` as "true" or "false".
     */
    @GET("live/{countrySlug}/")
    fun getCurrentlyPlayingSong(
        @Path("countrySlug")
        countrySlug: String,
        @Query("filter") filter:Boolean
    ):Observable<RadiosResponseModel>

    /**
     * Returns `RadioResponseModel` for one station.
     */
    @GET("radios/{radioSlug}")
    fun getRadioBySlug( @Path("radioSlug") radioSlug:String):Observable<RadioResponseModel>


}
