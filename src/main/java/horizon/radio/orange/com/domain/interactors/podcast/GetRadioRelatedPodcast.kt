/*
 * Fetches one page of podcasts related to a radio, identified by its slug, by passing slug, page
 * and size straight to the repository and returning its Podcasts observable.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

class GetRadioRelatedPodcast constructor(
        postExecutionThread: PostExecutionThread,
        private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<Podcasts, GetRadioRelatedPodcast.Params>(postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params?): Observable<Podcasts> {
        // Null params are rejected with IllegalArgumentException; page and size are not
        // range-checked here.
        if (params == null) throw IllegalArgumentException("Params can not be null")

        return podcastsRepository.getRadioRelatedPodcast(
                params.radioslug,
                params.page,
                params.size
        )
    }

    /**
     * The field is named radioslug while the factory argument is radioSlug; both hold the same
     * value.
     */
    data class Params (val radioslug: String, val page: Int, val size: Int) {
        companion object {
            fun forRadioRelatedPodcast(
                    radioSlug: String,
                    page: Int,
                    size: Int
            ): Params {
                return Params(
                        radioSlug,
                        page,
                        size
                )
            }
        }
    }
}
