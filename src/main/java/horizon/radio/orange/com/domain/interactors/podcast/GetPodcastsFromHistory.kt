/*
 * Emits the podcasts kept in history by returning the repository's list observable directly; it
 * takes no input, so Unit is the parameter type.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.PodcastsRepository

import io.reactivex.Observable

import kotlin.Unit

class GetPodcastsFromHistory constructor(
    postExecutionThread: PostExecutionThread,
    private val podcastsRepository: PodcastsRepository) :
    ObservableUseCase<List<PodcastItem>, Unit>(postExecutionThread) {

    /**
     * params is ignored, so null and Unit behave the same and no null check is needed.
     */
    override fun buildUseCaseObservable(params: Unit?): Observable<List<PodcastItem>> {
        return podcastsRepository.getPodcastFromHistory()
    }
}
