/*
 * Remote counterpart of GenresDataStore, with the same four methods and signatures in a different
 * order; list calls return GenresEntity and lookups by genre id return GenreDetailsEntity.
 */
package horizon.radio.orange.com.data.repository.genres

import horizon.radio.orange.com.data.model.genre.GenreDetailsEntity
import horizon.radio.orange.com.data.model.genre.GenresEntity

import io.reactivex.Observable

interface GenresRemote {

    fun getAllPodcastGenres(): Observable<GenresEntity>
    fun getRadiosGenresTypes(): Observable<GenresEntity>
    fun getSubGenresPodcast(genreId:String): Observable<GenreDetailsEntity>
    fun getGenresRadios(genreId: String): Observable<GenreDetailsEntity>

}
