/*
 * Sets or clears a podcast's favorite flag by handing the podcast and the flag to the repository,
 * and returns its Completable unchanged, so callers learn only of completion or error.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Completable

class AddToFavorite constructor(
        postExecutionThread: PostExecutionThread,
        private val podcastsRepository: PodcastsRepository
) : CompletableUseCase<AddToFavorite.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null Params throws before any repository call; the podcast inside it may still be null
        // and is passed on as is.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return podcastsRepository.markPodcastAsFavorite(params.podcast, params.isFavorite)
    }

    data class Params(val podcast: PodcastItem?, val isFavorite: Boolean) {
        companion object
    }
}
