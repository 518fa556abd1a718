/*
 * Fetches the radio genre types from the repository as an Observable of Genres, the same shape as
 * the podcast genre use case but calling getRadiosGenresType.
 */
package horizon.radio.orange.com.domain.interactors.genres

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.genre.Genres
import horizon.radio.orange.com.domain.repository.GenresRepository

import io.reactivex.Observable

import kotlin.Unit

class GetRadiosGenresType(private val genresRepository: GenresRepository, postExecutionThread: PostExecutionThread)
    : ObservableUseCase<Genres, Unit>(postExecutionThread) {

    /**
     * The Unit input is ignored, so a null argument is fine here.
     */
    public override fun buildUseCaseObservable(unit: Unit?): Observable<Genres> {
        return genresRepository.getRadiosGenresType()
    }
}
