/*
 * Runs a paged radio search. It hands the inherited Params fields (slug, page, size) unchanged to
 * searchRepository.searchForRadios and returns that Observable of Radios to ObservableUseCase.
 */
package horizon.radio.orange.com.domain.interactors.search

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.SearchRepository

import io.reactivex.Observable

class SearchForRadiosUseCase(postExecutionThread: PostExecutionThread,
                                   searchRepository: SearchRepository
) : BaseSearchUseCase<Radios>(postExecutionThread, searchRepository) {

    /**
     * This method itself throws IllegalArgumentException, with one shared message, in two cases:
     * when params is null, and when the repository returns null instead of an Observable.
     */
    override fun buildUseCaseObservable(params: Params?): Observable<Radios> {
        if(params == null) {
            throw IllegalArgumentException("Params cannot be null. You must provide a search slug!")
        } else {
            // The elvis throw is the only guard against a null result from the repository.
            return searchRepository.searchForRadios(params.searchSlug, params.page, params.size)
                ?: throw IllegalArgumentException("Params cannot be null. You must provide a search slug!")
        }
    }

}
