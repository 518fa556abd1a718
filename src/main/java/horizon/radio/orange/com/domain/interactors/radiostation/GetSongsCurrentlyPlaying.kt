/*
 * Streams the radios whose songs are currently playing for a country, returning the repository's
 * Observable of Radios unchanged; the slug comes from Params.
 */
package horizon.radio.orange.com.domain.interactors.radiostation

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Observable

class GetSongsCurrentlyPlaying constructor(postExecutionThread: PostExecutionThread, private val radioRepository: RadioRepository) :
        ObservableUseCase<Radios, GetSongsCurrentlyPlaying.Params>(postExecutionThread){

    override fun buildUseCaseObservable(params: GetSongsCurrentlyPlaying.Params?): Observable<Radios> {
        if (params == null) {
            throw IllegalArgumentException("Params can not be null")
        } else {
            return radioRepository.getSongsCurrentlyPlaying(params.countrySlug)
        }
    }

    /**
     * countrySlug is nullable and mutable, and a null slug is handed to the repository as it is;
     * only a null Params is rejected.
     */
    data class Params(var countrySlug: String?) {
        companion object
    }
}
