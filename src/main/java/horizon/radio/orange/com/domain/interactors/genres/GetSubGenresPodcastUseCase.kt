/*
 * Looks up the sub-genres of one podcast genre, given its slug, and emits them as an Observable of
 * GenreDetails; Params wraps the slug and forGenrePodcast is its factory.
 */
package horizon.radio.orange.com.domain.interactors.genres

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.genre.GenreDetails
import horizon.radio.orange.com.domain.repository.GenresRepository

import io.reactivex.Observable

class GetSubGenresPodcastUseCase(private val genresRepository: GenresRepository, postExecutionThread: PostExecutionThread) :
    ObservableUseCase<GenreDetails, GetSubGenresPodcastUseCase.Params>(postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params?): Observable<GenreDetails> {
        // Without a slug there is nothing to query, so a null Params throws
        // IllegalArgumentException.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return genresRepository.getSubGenresPodcast(params.genreSlug)
    }

    data class Params(val genreSlug: String) {

        companion object {
            /**
             * Same as calling Params(genreSlug) directly.
             */
            fun forGenrePodcast(genreSlug: String): Params {
                return Params(genreSlug)
            }
        }
    }
}
