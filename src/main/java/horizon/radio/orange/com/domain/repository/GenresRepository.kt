/*
 * Declares genre lookups in two parallel pairs, one for radios and one for podcasts: a top-level
 * Genres list, then GenreDetails for one genre string.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.genre.GenreDetails
import horizon.radio.orange.com.domain.model.genre.Genres
import io.reactivex.Observable

interface GenresRepository {
    fun getRadiosGenresType():Observable<Genres>
    fun getSubGenresRadio(genre: String):Observable<GenreDetails>
    fun getAllPodcastGenres():Observable<Genres>
    fun getSubGenresPodcast(genre: String):Observable<GenreDetails>
}
