/*
 * Fetches a page of selected podcasts for a country code, passing code, page and size unchanged to
 * the repository and emitting the Podcasts it returns.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

/**
 * UseCase used to get the selected podcasts for a country.
 */
class GetSelectedPodcastUseCase constructor(
    postExecutionThread: PostExecutionThread,
    private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<Podcasts, GetSelectedPodcastUseCase.Params>(postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params?): Observable<Podcasts> {
        // A null Params throws IllegalArgumentException before the repository is called.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        // Arguments go in the order country, page, size; page and size are both Int, so the
        // compiler would not catch them being swapped.
        return podcastsRepository.getSelectedPodcast(
            params.countryCode,
            params.page,
            params.size
        )
    }

    data class Params (val countryCode: String, val page: Int, val size: Int) {
        companion object {
            /**
             * Builds Params exactly as the constructor does, with no check of the country code or
             * the paging values.
             */
            fun forSelectedPodcast(
                countryCode: String,
                page: Int,
                size: Int
            ): Params {
                return Params(
                    countryCode,
                    page,
                    size
                )
            }
        }
    }
}
