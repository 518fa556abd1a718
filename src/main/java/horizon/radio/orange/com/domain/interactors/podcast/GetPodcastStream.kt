/*
 * Resolves the stream for one show of a podcast. The podcast slug and show slug travel in Params
 * to the stream repository, and its Stream observable is returned as is.
 */
package horizon.radio.orange.com.domain.interactors.podcast

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.stream.Stream
import horizon.radio.orange.com.domain.repository.StreamRepository

import io.reactivex.Observable

/**
 * postExecutionThread is both kept as a property and passed to the base class as its
 * schedulerThread argument.
 */
class GetPodcastStream constructor(
        private val postExecutionThread: PostExecutionThread,
        private val streamRepository: StreamRepository
) : ObservableUseCase<Stream, GetPodcastStream.Params>(
        schedulerThread = postExecutionThread){

    public override fun buildUseCaseObservable(params: Params?): Observable<Stream> {
        // Null params fail with IllegalArgumentException; both slugs are required, non-null
        // strings.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return streamRepository.getPodcastStreamShow(params.podcastSlug, params.showSlug)
    }

    data class Params (val podcastSlug: String, val showSlug: String) {
        companion object {
            fun forPodcastStream(
                    podcastSlug: String,
                    showSlug: String
            ): Params {
                return Params(
                        podcastSlug,
                        showSlug
                )
            }
        }
    }
}
