/*
 * A Retrofit endpoint for search completion suggestions: the partial term is one path segment,
 * with `catalog` and `sort` sent as query parameters.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.search.SearchSuggestionsResponseModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchSuggestionsService {
    @GET("search/completion/{searchSlug}")
    fun getSearchSuggestions(
        @Path("searchSlug") query: String,
        @Query("catalog") catalog:String,
        @Query("sort") sort:String
    ):Observable<SearchSuggestionsResponseModel>
}
