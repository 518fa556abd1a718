/*
 * Streams one episode, keyed by its slug, from EpisodeRepository.getFlowableEpisode and exposes it
 * through the ObservableUseCase base; the use case applies no transformation of its own.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Observable

class GetFlowableEpisodeUseCase  (private val episodeRepository: EpisodeRepository,
                                  postExecutionThread: PostExecutionThread)
    :ObservableUseCase<Episode, GetFlowableEpisodeUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Episode> {
        // Null params throw IllegalArgumentException, so callers build Params, for example with
        // forEpisode, before executing.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return episodeRepository.getFlowableEpisode(params.episodeSlug)
    }

    data class Params(val episodeSlug: String) {
        companion object {
            /**
             * Shortcut for the public constructor.
             */
            fun forEpisode(episodeSlug: String) = Params(episodeSlug)
        }
    }
}
