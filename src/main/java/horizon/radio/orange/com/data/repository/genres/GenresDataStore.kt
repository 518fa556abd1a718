/*
 * Declares genre lookups: radio genre types and all podcast genres come back as GenresEntity
 * lists, while podcast sub-genres and the radios of a genre are fetched by genre id as
 * GenreDetailsEntity. Each method returns one Observable.
 */
package horizon.radio.orange.com.data.repository.genres

import horizon.radio.orange.com.data.model.genre.GenreDetailsEntity
import horizon.radio.orange.com.data.model.genre.GenresEntity

import io.reactivex.Observable

interface GenresDataStore {

    fun getRadiosGenresTypes(): Observable<GenresEntity>
    fun getAllPodcastGenres(): Observable<GenresEntity>
    fun getSubGenresPodcast(genreId: String): Observable<GenreDetailsEntity>
    fun getGenresRadios(genreId: String): Observable<GenreDetailsEntity>
}
