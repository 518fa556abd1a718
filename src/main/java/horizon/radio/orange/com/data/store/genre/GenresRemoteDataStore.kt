/*
 * Serves the genre lookups of GenresDataStore by passing each call straight to the injected
 * GenresRemote. Every result is the remote's Observable, returned without caching or mapping.
 */
package horizon.radio.orange.com.data.store.genre

import horizon.radio.orange.com.data.model.genre.GenreDetailsEntity
import horizon.radio.orange.com.data.model.genre.GenresEntity
import horizon.radio.orange.com.data.repository.genres.GenresDataStore
import horizon.radio.orange.com.data.repository.genres.GenresRemote

import io.reactivex.Observable

/**
 * used to get genres data from the remote data store
 */
class GenresRemoteDataStore(private val genresRemote: GenresRemote) : GenresDataStore {

    /**
     * The podcast and radio detail lookups both take a genreSlug and return GenreDetailsEntity.
     * The slug is forwarded as given, without checks.
     */
    override fun getSubGenresPodcast(genreSlug: String): Observable<GenreDetailsEntity> =
        genresRemote.getSubGenresPodcast(genreSlug)


    override fun getAllPodcastGenres(): Observable<GenresEntity> =
        genresRemote.getAllPodcastGenres()

    override fun getRadiosGenresTypes(): Observable<GenresEntity> =
        genresRemote.getRadiosGenresTypes()

    override fun getGenresRadios(genreSlug: String): Observable<GenreDetailsEntity> =
        genresRemote.getGenresRadios(genreSlug)

}
