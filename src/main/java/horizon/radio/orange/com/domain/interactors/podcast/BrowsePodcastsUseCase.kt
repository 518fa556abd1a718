/*
 * Builds a podcast listing query and forwards it unchanged to the repository's country browse
 * call, emitting the Podcasts that call returns. Params can only be made through its three
 * companion factories, which decide how genre and sort are filled: two fix the sort to the
 * most-popular constant, and one lets the caller choose it.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.di.GlobalConstants
import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

/**
 * UseCase used to browse podcasts by genre for a country and continent.
 */
class BrowsePodcastsUseCase constructor(
    postExecutionThread: PostExecutionThread,
    private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<Podcasts, BrowsePodcastsUseCase.Params>(postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params?): Observable<Podcasts> {
        // Null params are rejected with IllegalArgumentException when the observable is built, so
        // callers must pass one of the factory results.
        if (params == null) throw IllegalArgumentException("Params can not be null")

        return podcastsRepository.browsePodcastsForCountry(
            params.genre,
            params.page,
            params.size,
            params.sort,
            params.countryCode,
            params.continentCode
        )
    }

    /**
     * The constructor is private, so every instance comes from a factory below; sort is the only
     * nullable field.
     */
    data class Params private constructor(
        val genre: String,
        val page: Int,
        val size: Int,
        val sort: String?,
        val countryCode: String,
        val continentCode: String
    ) {
        companion object {
            fun forGenreMostPopular(
                genre: String,
                page: Int,
                size: Int,
                countryCode: String,
                continentCode: String
            ): Params {
                return Params(
                    genre,
                    page,
                    size,
                    GlobalConstants.API_SORT_MOST_POPULAR,
                    countryCode,
                    continentCode
                )
            }

            fun forAllGenresMostPopular(
                page: Int,
                size: Int,
                countryCode: String,
                continentCode: String
            ): Params {
                // Uses the literal genre "all" in place of a real genre, so the repository
                // receives it like any other genre string.
                return Params(
                    "all",
                    page,
                    size,
                    GlobalConstants.API_SORT_MOST_POPULAR,
                    countryCode,
                    continentCode
                )
            }

            fun forPodcast(
                genre: String,
                page: Int,
                size: Int,
                sort: String?,
                countryCode: String,
                continentCode: String
            ): Params {
                // Unlike the other two factories, this one passes sort through as given, including
                // null.
                return Params(genre, page, size, sort, countryCode, continentCode)
            }
        }
    }
}
