/*
 * Retrofit endpoints for genres. The property getters fetch the podcast and radio genre lists.
 */
package horizon.radio.orange.com.remote.service

import horizon.radio.orange.com.remote.model.genre.GenreDetailsModel
import horizon.radio.orange.com.remote.model.genre.GenresModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface GenresService {

    @get:GET("genres/podcasts")
    val allPodcastGenres:Observable<GenresModel>

    @get:GET("genres/radios")
    val radiosGenresTypes:Observable<GenresModel>

    /**
     * Fetches details of one genre by slug, under the radios path or, in the next method, the
     * podcasts path.
     */
    @GET("genres/radios/{genreSlug}")
    fun getGenresRadios( @Path("genreSlug") genreSlug :String):Observable<GenreDetailsModel>

    @GET("genres/podcasts/{genreSlug}")
    fun getSubGenresPodcast( @Path("genreSlug") genreSlug:String):Observable<GenreDetailsModel>

}
