package horizon.radio.orange.com.domain.interactors.suggestions

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.search.SearchSuggestions
import horizon.radio.orange.com.domain.repository.SearchRepository

/**
 * Base use case for getting search suggestions.
 */
abstract class BaseGetSuggestionsUseCase(
    postExecutionThread: PostExecutionThread,
    protected val searchRepository: SearchRepository
) : ObservableUseCase<SearchSuggestions, BaseGetSuggestionsUseCase.Params>(postExecutionThread) {

    /**
     * An instance of this class represents a param passed to this [BaseGetSuggestionsUseCase]
     *
     * You should always instantiate this class with one of the static factory functions, for
     * example [.forSearchSlug]. The constructor is private
     * to enforce this.
     */
    class Params private constructor(val searchSlug: String) {

        companion object {
            /**
             * Factory method.
             *
             * @param countrySlug the search slug to get suggestions for
             */
            fun forSearchSlug(countrySlug: String): Params {
                // The slug is stored as given, with no check. An empty or blank slug is accepted
                // here and reaches the repository unchanged, since the use cases check Params for
                // null but never inspect the slug.
                return Params(countrySlug)
            }
        }
    }
}
