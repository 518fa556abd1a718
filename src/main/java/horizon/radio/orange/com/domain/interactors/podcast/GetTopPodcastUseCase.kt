/*
 * Streams a country's top podcasts by passing the country slug, page and size from Params straight
 * to PodcastsRepository.getTopPodcastByCountry, with no paging arithmetic of its own.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

class GetTopPodcastUseCase(postExecutionThread: PostExecutionThread, private val podcastsRepository: PodcastsRepository) :
                                ObservableUseCase<Podcasts, GetTopPodcastUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Podcasts> {
        // A null params throws IllegalArgumentException before the repository is called; after
        // this line Kotlin smart-casts params to non-null.
        requireNotNull(params) { "country code can't be null" }
        return podcastsRepository.getTopPodcastByCountry(params.countrySlug, params.page, params.size)
    }


    data class Params(val countrySlug: String, val page: Int, val size: Int) {
        companion object {

            /**
             * The arguments are copied unchanged, so forTopPodcast("fr", 2, 20) equals
             * Params("fr", 2, 20).
             */
            fun forTopPodcast(countrySlug: String, page: Int, size: Int): Params {
                return Params(countrySlug, page, size)
            }
        }
    }
}
