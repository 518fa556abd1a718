/*
 * Saves one PodcastItem by wrapping it in Params and passing it to PodcastsRepository.savePodcast,
 * returning that Completable as is.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Completable

class SavePodcast(postExecutionThread: PostExecutionThread,
                         private val podcastsRepository: PodcastsRepository) : CompletableUseCase<SavePodcast.Params>(postExecutionThread) {

    data class Params constructor (val podcast: PodcastItem) {

        companion object {
            /**
             * Calling forPodcast is the same as calling the public constructor, and both give
             * equal data-class instances for the same PodcastItem.
             */
            fun forPodcast(podcast: PodcastItem): SavePodcast.Params {
                return SavePodcast.Params(podcast)
            }
        }

    }

    override fun buildUseCaseCompletable(params: SavePodcast.Params?): Completable {
        // A null params throws IllegalArgumentException, so savePodcast is never called without a
        // podcast.
        requireNotNull(params) { "Params can not be null" }
        return podcastsRepository.savePodcast(params.podcast)
    }
}
