/*
 * Retrofit endpoints for geography: the continent list, and the countries of one continent chosen
 * by slug.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.continent.ContinentsResponse
import horizon.radio.orange.com.remote.model.country.CountriesResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ContinentService {
    @get:GET("localisations")
    val continentList:Observable<ContinentsResponse>

    /**
     * The slug is inserted as one URL path segment.
     */
    @GET("localisations/{continentSlug}/countries")
    fun getCountryList(@Path("continentSlug") continentSlug: String):Observable<CountriesResponse>

}
