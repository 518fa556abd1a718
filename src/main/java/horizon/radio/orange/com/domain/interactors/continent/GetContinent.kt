/*
 * Exposes the repository's continent Observable as a use case; params is typed Any and ignored, so
 * callers may pass nothing.
 */
package horizon.radio.orange.com.domain.interactors.continent

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.continent.Continents
import horizon.radio.orange.com.domain.repository.ContinentRepository

class GetContinent(postExecutionThread: PostExecutionThread,
                   private val continentRepository: ContinentRepository) : ObservableUseCase<Continents, Any>(postExecutionThread) {

    /**
     * The inferred return type must be Observable<Continents> to match the base class.
     */
    override fun buildUseCaseObservable(params: Any?) = continentRepository.getContinent()
}
