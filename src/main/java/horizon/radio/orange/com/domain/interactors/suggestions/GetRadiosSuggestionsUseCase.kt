/*
 * Builds the radio suggestion stream: the slug carried in Params goes to the repository's radio
 * lookup, whose Observable is returned as is.
 */
package horizon.radio.orange.com.domain.interactors.suggestions

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.search.SearchSuggestions
import horizon.radio.orange.com.domain.repository.SearchRepository

import io.reactivex.Observable

/**
 * This use case gets the radio search suggestions.
 */
class GetRadiosSuggestionsUseCase(postExecutionThread: PostExecutionThread, searchRepository: SearchRepository) : BaseGetSuggestionsUseCase(postExecutionThread, searchRepository) {

    override fun buildUseCaseObservable(params: BaseGetSuggestionsUseCase.Params?): Observable<SearchSuggestions> {
        if (params != null) {
            params.searchSlug.let {
                searchRepository.getRadiosSearchSuggestions(it)?.let { return@buildUseCaseObservable it }
            }
        }
        // Reached when params is null, and also when the repository returns null for the slug.
        throw IllegalArgumentException("Params cannot be null. You must provide a search slug!")
    }
}
