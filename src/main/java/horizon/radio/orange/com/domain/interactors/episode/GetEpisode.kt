/*
 * Loads a single episode by its slug: buildUseCaseObservable checks that Params were supplied and
 * forwards episodeSlug to EpisodeRepository.getEpisode, returning its Observable unchanged.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Observable

class GetEpisode (private val episodeRepository: EpisodeRepository,
                              postExecutionThread: PostExecutionThread) :ObservableUseCase<Episode,GetEpisode.Params>(postExecutionThread) {

    override fun buildUseCaseObservable(params: Params?): Observable<Episode> {
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return episodeRepository.getEpisode(params.episodeSlug)
    }

    /**
     * The companion object declares no factory, so callers build Params with the constructor
     * directly; null Params throw IllegalArgumentException.
     */
    data class Params(val episodeSlug: String) {
        companion object
    }
}
