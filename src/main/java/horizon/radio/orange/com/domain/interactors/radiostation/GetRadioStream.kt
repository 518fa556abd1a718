/*
 * Gets a radio's stream as a use case whose parameter is the bare slug String rather than a Params
 * wrapper. The post-execution thread goes to the ObservableUseCase base.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.stream.Stream
import horizon.radio.orange.com.domain.repository.RadioRepository

import io.reactivex.Observable

class GetRadioStream(postExecutionThread: PostExecutionThread,
                     private val radioRepository: RadioRepository) : ObservableUseCase<Stream, String>(postExecutionThread) {

    /**
     * The parameter is named slug here while the base names it params. A null slug throws
     * IllegalArgumentException; otherwise the Observable from getRadioStream is returned.
     */
    override fun buildUseCaseObservable(slug: String?): Observable<Stream> {
        if (slug ==null){
            throw IllegalArgumentException("Slug can't be null")
        }
        else{
            return radioRepository.getRadioStream(slug)
        }
    }
}
