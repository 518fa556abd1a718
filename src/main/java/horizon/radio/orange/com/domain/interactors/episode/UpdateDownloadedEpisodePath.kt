/*
 * Saves a file path against an episode, keyed by the episode's slug, as a Completable use case:
 * callers build Params, usually through forEpisode, and the override below hands both strings to
 * the repository.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Completable

class UpdateDownloadedEpisodePath(private val episodeRepository: EpisodeRepository, postExecutionThread: PostExecutionThread)
    : CompletableUseCase<UpdateDownloadedEpisodePath.Params>(postExecutionThread) {

    public override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null Params throws here, synchronously, so no Completable is ever built for it.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return episodeRepository.updateDownloadedEpisodePath(params.path, params.episodeSlug)
    }

    data class Params(val path: String, val episodeSlug: String) {
        companion object {
            /**
             * Path comes before slug, the same order the repository call takes.
             */
            fun forEpisode(path: String, episodeSlug: String): Params {
                return Params(path, episodeSlug)
            }
        }
    }
}
