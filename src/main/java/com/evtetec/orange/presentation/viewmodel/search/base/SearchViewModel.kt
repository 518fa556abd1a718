/*
 * Runs paged searches and type-ahead suggestions for one content type, maps domain results into
 * presentation objects and reports progress through Resource states on two LiveData streams.
 * searchForItems starts a query, and a request for page 1 resets paging. Each
 * SearchForItemsSubscriber writes its page and then either records the next page number or flags
 * the end. getNextPage reuses the stored slug and page. Subclasses supply getLastPageResults,
 * which the subscriber reads right after writing the mapped page to choose between more pages and
 * NO_RESULTS or END_OF_RESULTS. Suggestions are skipped for text under two characters, while a
 * first search is loading, or when the text equals the current slug.
 */
package com.evtetec.orange.presentation.viewmodel.search.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.model.PresentationSearchContent
import com.evtetec.orange.presentation.model.PresentationSearchItem
import com.evtetec.orange.presentation.model.search.SearchSuggestionsPresentation

import horizon.radio.orange.com.domain.interactors.search.BaseSearchUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.BaseGetSuggestionsUseCase
import horizon.radio.orange.com.domain.model.SearchContent
import horizon.radio.orange.com.domain.model.search.SearchSuggestions

import io.reactivex.observers.DisposableObserver

import java.net.UnknownHostException

abstract class SearchViewModel<D : SearchContent, P : PresentationSearchContent, I : PresentationSearchItem>
internal constructor(
    private val searchUseCase: BaseSearchUseCase<D>,
    private val getSuggestionsUseCase: BaseGetSuggestionsUseCase,
    private val itemsMapper: PresentationMapper<D, P>,
    private val searchSuggestionsMapper: SearchSuggestionsPresentationMapper
) : ViewModel() {

    /**
     * Set when a page yields no items and cleared by any page-1 request.
     */
    private var reachedEndOfResults = false
    /**
     * -1 means no page of the current slug has loaded successfully, which blocks getNextPage.
     */
    private var nextPage = -1
    private var searchSlug: String? = null

    val searchResults: MutableLiveData<Resource<P>> = MutableLiveData()
    val searchSuggestions: MutableLiveData<Resource<SearchSuggestionsPresentation>> =
        MutableLiveData()
    private val selectedPositionLivedata: MutableLiveData<Resource<Pair<Int, String>>> =
        MutableLiveData()

    /**
     * A null list from the subclass counts as 0 items.
     */
    private val lastResultsSize: Int
        get() = getLastPageResults()?.size ?: 0

    abstract fun getLastPageResults(): List<I>?

    fun getNextPage() {
        // Paging waits for a first non-empty page, stops after an empty one and skips while a
        // first-page search is LOADING or a later page is LOADING_NEW_PAGE.
        if (nextPage != -1 && !reachedEndOfResults) {
            if (searchResults.value?.state != Resource.State.LOADING &&
                searchResults.value?.state != Resource.State.LOADING_NEW_PAGE
            ) {
                searchForItems(searchSlug, nextPage)
            }
        }
    }

    /**
     * Example: searchForItems("jazz") posts LOADING. A first page of 25 items posts SUCCESS and
     * sets nextPage to 2. getNextPage then requests page 2 with LOADING_NEW_PAGE. If that page is
     * empty, END_OF_RESULTS is posted and further getNextPage calls do nothing.
     */
    open fun searchForItems(searchSlug: String?, page: Int = 1, pageSize: Int = 25) {

        if (page == 1) reachedEndOfResults = false
        if (reachedEndOfResults) {
            searchResults.postValue(Resource(Resource.State.END_OF_RESULTS))
            return
        }
        // The end-of-results check runs first, so an empty slug is only reported once paging has
        // not ended; the stored slug is left unchanged.
        if (searchSlug.isNullOrEmpty()) {
            searchResults.postValue(Resource(Resource.State.TOO_SHORT_TEXT))
            return
        }
        this.searchSlug = searchSlug
        // Clearing nextPage stops getNextPage from asking for a later page of the previous query
        // while the new first page is in flight.
        if (page == 1) nextPage = -1
        searchResults.postValue(
            Resource(
                if (page == 1) Resource.State.LOADING else Resource.State.LOADING_NEW_PAGE
            )
        )
        searchUseCase.execute(SearchForItemsSubscriber(page), BaseSearchUseCase.Params.forSearchSlug(searchSlug, page, pageSize))
    }


    private inner class SearchForItemsSubscriber(private val pageNumber: Int) :
        DisposableObserver<D>() {

        override fun onNext(results: D) {
            // setValue updates synchronously, so lastResultsSize, which both subclasses derive
            // from searchResults, sees this page at once; this requires onNext to run on the main
            // thread.
            searchResults.value = if (pageNumber == 1)
                Resource(itemsMapper.mapToPresentation(results), Resource.State.SUCCESS)
            else
                Resource(itemsMapper.mapToPresentation(results), Resource.State.NEW_PAGE)
            if (lastResultsSize == 0) {
                reachedEndOfResults = true
                // The follow-up state is posted after the mapped page was set, so observers get
                // the page first and then NO_RESULTS or END_OF_RESULTS.
                searchResults.postValue(
                    Resource(
                        if (pageNumber == 1)
                            Resource.State.NO_RESULTS
                        else
                            Resource.State.END_OF_RESULTS
                    )
                )
            } else {
                this@SearchViewModel.nextPage = pageNumber + 1
            }
        }

        override fun onError(throwable: Throwable) {
            // nextPage is left untouched, so after ERROR_LOADING_NEW_PAGE a later getNextPage
            // retries the same page; after a page-1 failure nextPage stays -1 and paging stays
            // blocked.
            searchResults.postValue(
                Resource(
                    null,
                    if (throwable is UnknownHostException)
                        Resource.State.NO_INTERNET_CONNECTION
                    else if (pageNumber == 1)
                        Resource.State.ERROR
                    else
                        Resource.State.ERROR_LOADING_NEW_PAGE,
                    throwable
                )
            )
            throwable.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    open fun getSearchSuggestions(s: String?) {
        // A length of at least 2 implies a non-null, non-empty string; shorter text, and also any
        // call while a first-page search is LOADING, posts TOO_SHORT_TEXT.
        if (searchResults.value?.state != Resource.State.LOADING &&
            !s.isNullOrEmpty() && s.length >= 2
        ) {
            // Text equal to the current search slug posts nothing, so the previous suggestion
            // state remains.
            if (s != searchSlug) {
                searchSuggestions.postValue(Resource.loading())
                getSuggestionsUseCase.execute(GetSearchSuggestionsSubscriber(), BaseGetSuggestionsUseCase.Params.forSearchSlug(s))
            }
        } else {
            searchSuggestions.postValue(Resource(Resource.State.TOO_SHORT_TEXT))
        }
    }


    private inner class GetSearchSuggestionsSubscriber : DisposableObserver<SearchSuggestions>() {

        /**
         * Each emission replaces the suggestions with a mapped SUCCESS Resource.
         */
        override fun onNext(suggestions: SearchSuggestions) =
            searchSuggestions.postValue(
                Resource.success(searchSuggestionsMapper.mapToPresentation(suggestions))
            )

        override fun onError(throwable: Throwable) {
            // A missing host is reported as NO_INTERNET_CONNECTION and every other failure as
            // ERROR, with the throwable kept in the Resource.
            searchSuggestions.postValue(
                Resource(
                    null,
                    if (throwable is UnknownHostException)
                        Resource.State.NO_INTERNET_CONNECTION
                    else
                        Resource.State.ERROR,
                    throwable
                )
            )
            throwable.printStackTrace()
        }

        override fun onComplete() {}
    }

}
