/*
 * Serves podcast and radio genre data to the domain layer. Each call asks the factory for a genre
 * data store, fetches entity data as an Observable, and maps every emission to a domain model.
 * Listings go through the genres mapper, and slug lookups go through the details mapper.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.genre.GenreDetailsEntityMapper
import horizon.radio.orange.com.data.mapper.genre.GenresMapper
import horizon.radio.orange.com.data.store.genre.GenresDataStoreFactory
import horizon.radio.orange.com.domain.model.genre.GenreDetails
import horizon.radio.orange.com.domain.model.genre.Genres
import horizon.radio.orange.com.domain.repository.GenresRepository

import io.reactivex.Observable

class GenresDataRepoImpl(
    private val genresDataStoreFactory: GenresDataStoreFactory,
    private val genresMapper: GenresMapper,
    private val genreDetailsMapper: GenreDetailsEntityMapper
) : GenresRepository {

    override fun getSubGenresPodcast(genreSlug: String): Observable<GenreDetails> =
        genresDataStoreFactory.getGenresDataStore()
            .getSubGenresPodcast(genreSlug)
            .map(genreDetailsMapper::mapToDomain)

    override fun getAllPodcastGenres(): Observable<Genres> =
        genresDataStoreFactory.getGenresDataStore()
            .getAllPodcastGenres()
            .map(genresMapper::mapToDomain)

    /**
     * The domain method name differs from the store method it delegates to, getRadiosGenresTypes.
     */
    override fun getRadiosGenresType(): Observable<Genres> =
        genresDataStoreFactory.getGenresDataStore()
            .getRadiosGenresTypes()
            .map(genresMapper::mapToDomain)

    /**
     * Delegates to the store's getGenresRadios with the same slug.
     */
    override fun getSubGenresRadio(genreSlug: String): Observable<GenreDetails> =
        genresDataStoreFactory.getGenresDataStore()
            .getGenresRadios(genreSlug)
            .map(genreDetailsMapper::mapToDomain)


}
