/*
 * Base class for paged search use cases, which are ObservableUseCase subclasses that share
 * searchRepository. Callers build a Params with forSearchSlug to carry the slug, page and size,
 * and each subclass turns it into one repository search call.
 */
package horizon.radio.orange.com.domain.interactors.search

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.SearchContent
import horizon.radio.orange.com.domain.repository.SearchRepository

abstract class BaseSearchUseCase<T: SearchContent>(
    postExecutionThread: PostExecutionThread,
    protected val searchRepository: SearchRepository) :
    ObservableUseCase<T, BaseSearchUseCase.Params>(postExecutionThread) {

    /**
     * The private constructor means forSearchSlug is the only way to create Params.
     */
    class Params private constructor(val searchSlug: String, val page: Int, val size: Int) {
        companion object {
            /**
             * The argument named countrySlug becomes searchSlug, and page and size are stored
             * unchanged with no range check.
             */
            fun forSearchSlug(countrySlug: String, page: Int, size: Int): Params {
                return Params(countrySlug, page, size)
            }
        }
    }
}
