/*
 * Adapts GenresService to the GenresRemote contract. Each method makes one service call and maps
 * every emitted response into a data entity. Genre lists use genresMapper, and slug-scoped lookups
 * use genreDetailsMapper. Service errors reach subscribers without any handling here.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.genre.GenreDetailsEntity
import horizon.radio.orange.com.data.model.genre.GenresEntity
import horizon.radio.orange.com.data.repository.genres.GenresRemote
import horizon.radio.orange.com.remote.mapper.genre.GenreDetailsModelMapper
import horizon.radio.orange.com.remote.mapper.genre.GenresModelMapper
import horizon.radio.orange.com.remote.service.GenresService

import io.reactivex.Observable

class GenresRemoteImpl(
    private val genresService: GenresService,
    private val genresMapper: GenresModelMapper,
    private val genreDetailsMapper: GenreDetailsModelMapper
) : GenresRemote {

    /**
     * The slug goes to the service as given, with no check for empty text. The result is a
     * GenreDetailsEntity, so the details mapper applies.
     */
    override fun getSubGenresPodcast(genreSlug: String): Observable<GenreDetailsEntity> {
        return genresService.getSubGenresPodcast(genreSlug).map { genreDetailsMapper.mapFromModel(it) }
    }

    override fun getAllPodcastGenres(): Observable<GenresEntity> {
        return  genresService.allPodcastGenres.map { genresMapper.mapFromModel(it) }
    }

    /**
     * Uses the same mapper as the podcast genre list, so any change to GenresModelMapper affects
     * both radio and podcast genres.
     */
    override fun getRadiosGenresTypes(): Observable<GenresEntity> {
        return genresService.radiosGenresTypes.map { genresMapper.mapFromModel(it) }
    }

    override fun getGenresRadios(genreSlug: String): Observable<GenreDetailsEntity> {
       return genresService.getGenresRadios(genreSlug).map { genreDetailsMapper.mapFromModel(it) }
    }
}
