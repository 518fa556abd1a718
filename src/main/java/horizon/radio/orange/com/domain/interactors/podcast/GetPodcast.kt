/*
 * Loads one podcast by its slug, forwarding the slug to the repository and emitting whatever
 * PodcastItem observable it returns.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

class GetPodcast constructor(
    postExecutionThread: PostExecutionThread,
    private val podcastsRepository: PodcastsRepository
) : ObservableUseCase<PodcastItem, GetPodcast.Params>(postExecutionThread) {

    public override fun buildUseCaseObservable(params: Params?): Observable<PodcastItem> {
        // Throws IllegalArgumentException for null params when the observable is built, before the
        // repository is touched.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return podcastsRepository.getPodcast(params.podcastSlug)
    }

    data class Params(val podcastSlug: String) {
        companion object {
            /**
             * Gives the same result as calling the constructor directly; the slug is not checked
             * for blank values or format here.
             */
            fun forPodcast(
                podcastSlug: String
            ): Params {
                return Params(
                    podcastSlug
                )
            }
        }
    }
}
