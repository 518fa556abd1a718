/*
 * Records a new cached date for one podcast by passing its slug and a Long date to
 * PodcastsRepository.updatePodcastCashedDate and returning that Completable directly.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Completable

class UpdatePodcastCashedDate(postExecutionThread: PostExecutionThread,
                         private val podcastsRepository: PodcastsRepository) : CompletableUseCase<UpdatePodcastCashedDate.Params>(postExecutionThread) {


    data class Params constructor (val podcastSlug: String, val date: Long) {

        companion object {
            /**
             * Both values are copied unchanged, so forPodcast("abc", 0L) equals Params("abc", 0L).
             */
            fun forPodcast(podcastSlug: String, date: Long): UpdatePodcastCashedDate.Params {
                return UpdatePodcastCashedDate.Params(podcastSlug, date)
            }
        }
    }

    override fun buildUseCaseCompletable(params: UpdatePodcastCashedDate.Params?): Completable {
        // A null params throws IllegalArgumentException before the repository is called, and
        // params is smart-cast to non-null afterwards.
        requireNotNull(params) { "Params can not be null" }
        return podcastsRepository.updatePodcastCashedDate(params.podcastSlug, params.date)
    }
}
