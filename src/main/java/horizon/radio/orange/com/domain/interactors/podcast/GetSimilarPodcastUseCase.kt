/*
 * Fetches a page of podcasts similar to the one named by a slug, forwarding slug, page and size to
 * the repository's getSimilarPodcsat and returning its Podcasts observable.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

class GetSimilarPodcastUseCase constructor(
    postExecutionThread: PostExecutionThread,
    private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<Podcasts, GetSimilarPodcastUseCase.Params>(postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params?): Observable<Podcasts> {
        // Null params throw IllegalArgumentException when the observable is built.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        // page and size are both Int, so the compiler would not flag them if they were swapped
        // here.
        return podcastsRepository.getSimilarPodcsat(params.podcastSlug, params.page, params.size)
    }

    data class Params(val podcastSlug: String, val page: Int, val size: Int) {
        companion object {
            fun forSimilarPodcast(
                podcastSlug: String,
                page: Int,
                size: Int
            ): Params {
                return Params(
                    podcastSlug,
                    page,
                    size
                )
            }
        }
    }
}
