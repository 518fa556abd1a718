/*
 * Shows paged search results and search suggestions for one content type, fed by a type-specific
 * view model V and by a search view model shared with the host activity. Observers registered in
 * onCreate send text typed into the shared view model to suggestion requests, and send slug
 * changes to result searches. The Resource states that come back through LiveData are then mapped
 * onto the visibility of the progress bar, result list, empty-results text and suggestion view.
 * The adapter is a field, so it outlives the view: onViewCreated attaches it together with an
 * endless-scroll listener that asks for the next page, and onDestroyView detaches it. Clicks on a
 * result go back to the shared view model, and clicks on a suggestion start a new search.
 */
package com.orange.radio.horizon.search.fragment.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.Resource.State
import com.evtetec.orange.presentation.model.PresentationSearchContent
import com.evtetec.orange.presentation.model.PresentationSearchItem
import com.evtetec.orange.presentation.model.search.SearchSuggestionsPresentation
import com.evtetec.orange.presentation.viewmodel.search.SearchActivityViewModel
import com.evtetec.orange.presentation.viewmodel.search.base.SearchViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.search.adapter.recycler.SearchResultsAdapter
import com.orange.radio.horizon.search.widget.SearchSuggestionsView
import com.orange.radio.horizon.util.toast
import com.orange.radio.horizon.widgets.EndlessRecyclerOnScrollListener
import com.org.logger.RLog
import horizon.radio.orange.com.domain.model.SearchContent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseSearchResultsFragment<D : SearchContent, P : PresentationSearchContent, I : PresentationSearchItem, V : SearchViewModel<D, P, I>> : Fragment() {
    /**
     * Subclasses supply this, and it must be usable by onCreate, because initializeObservers
     * subscribes to it before any view exists.
     */
    protected abstract val viewModel: V
    /**
     * Koin resolves this from the host activity's scope, so every search fragment in that activity
     * shares one instance carrying the typed text, the slug and the selected item.
     */
    private val sharedViewModel by sharedViewModel<SearchActivityViewModel>()
    /**
     * Built once per fragment instance rather than per view, so loaded items survive view
     * recreation; each row click is routed to onSearchItemClick.
     */
    private val searchResultsAdapter = SearchResultsAdapter<I>(this::onSearchItemClick)
    /**
     * A null resource is ignored. Each branch sets all three of progress bar, list and empty text,
     * so no visibility is left over from the previous state. Each branch also clears the
     * suggestion view, so results always replace the suggestion list.
     */
    private fun onSearchResultsChanged(resource: Resource<P>?) {
        RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: onSearchResultsChanged")
        if (resource != null) {
            val state = resource.state
            val error = resource.throwable
            RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: State: $state")
            when (state) {
                State.ERROR -> {
                    // A failed fresh search hides the list, shows the empty-results text and
                    // passes null to the adapter, as NO_RESULTS and TOO_SHORT_TEXT also do.
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.VISIBLE
                    // The throwable may be null; a new Throwable is logged in its place so RLog.e
                    // always receives one, and the message then reads "null".
                    RLog.e(error ?: Throwable(),
                        "${BaseSearchResultsFragment::class.java.simpleName}: ${error?.message}")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                    searchResultsAdapter.setItems(null)
                }
                // A failure while fetching a further page keeps the already-loaded rows visible
                // and, unlike ERROR, leaves the adapter untouched.
                State.ERROR_LOADING_NEW_PAGE -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    RLog.e(error ?: Throwable(),
                        "${BaseSearchResultsFragment::class.java.simpleName}: ${error?.message}")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                // No more pages exist, so only the progress bar is hidden and the list stays as it
                // is.
                State.END_OF_RESULTS -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: End of results")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                State.NEW_PAGE -> {
                    // The page is read from the view model, not from resource.values. A null page
                    // is logged as size 0.
                    var resultsList = viewModel.getLastPageResults()
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: New page of results retrieved: ${resultsList?.size ?: 0}")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                    // Only the last page is handed over, through addItems, whereas SUCCESS hands
                    // its page to setItems.
                    searchResultsAdapter.addItems(resultsList)
                }
                // The adapter is not cleared here; the item count decides the layout. With 15 rows
                // loaded the list stays visible, while with 0 rows the empty-results text is shown
                // instead.
                State.NO_INTERNET_CONNECTION -> {
                    toast(R.string.not_connected)
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    if (searchResultsAdapter.itemCount > 0) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.VISIBLE
                    }
                    RLog.e(error ?: Throwable(),
                        "${BaseSearchResultsFragment::class.java.simpleName}: ${error?.message}")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                // A fresh search shows the progress bar over a hidden list and empties the
                // adapter, so old results do not reappear beside the new ones.
                State.LOADING -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Loading results")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                    searchResultsAdapter.setItems(null)
                }
                // Unlike LOADING, both the progress bar and the list are visible, so existing rows
                // stay on screen while the next page loads.
                State.LOADING_NEW_PAGE -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Loading more results")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                State.NO_RESULTS -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: No results")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.VISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                    searchResultsAdapter.setItems(null)
                }
                // Same layout as NO_RESULTS, plus a toast asking for search text.
                State.TOO_SHORT_TEXT -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Empty search keyword")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.VISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                    searchResultsAdapter.setItems(null)
                    toast(R.string.enter_search_text)
                }
                // The first page of a search replaces the adapter content through setItems.
                State.SUCCESS -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Search results retrieved: ${viewModel.getLastPageResults()?.size ?: 0}")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.noResultsTextView).visibility = View.INVISIBLE
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                    searchResultsAdapter.setItems(viewModel.getLastPageResults())
                }
                else -> {
                    // Any State not listed above, for example one only meant for suggestions, is
                    // logged and rethrown. Because LiveData observers run on the main thread, this
                    // ends the app.
                    val exception = IllegalStateException("Invalid state!")
                    RLog.e(exception, "${BaseSearchResultsFragment::class.java.simpleName}: ${exception.message}")
                    throw exception
                }
            }
        }
    }
    /**
     * Touches only the suggestion view. Only SUCCESS shows suggestions; ERROR,
     * NO_INTERNET_CONNECTION, LOADING and TOO_SHORT_TEXT clear them, and any other state, such as
     * NEW_PAGE, throws.
     */
    private fun onSearchSuggestionsChanged(resource: Resource<SearchSuggestionsPresentation>?) {
        RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: onSearchSuggestionsChanged")
        if (resource != null) {
            val resultsData = resource.values
            val state = resource.state
            val error = resource.throwable
            when (state) {
                State.ERROR -> {
                    RLog.e(error ?: Throwable(),
                        "${BaseSearchResultsFragment::class.java.simpleName}: ${error?.message}")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                State.NO_INTERNET_CONNECTION -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: No internet connection")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                State.LOADING -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Loading suggestions1")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                State.TOO_SHORT_TEXT -> {
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Too short text")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(null)
                }
                State.SUCCESS -> {
                    // Values or their suggestion list may be null; the log then reports 0 and
                    // setSuggestions receives null.
                    RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Suggestions retrieved: ${resultsData?.suggestions?.size ?: 0}")
                    requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView)
                        .setSuggestions(resultsData?.suggestions)
                }
                else -> {
                    val exception = IllegalStateException("Invalid state!")
                    RLog.e(exception, "${BaseSearchResultsFragment::class.java.simpleName}: ${exception.message}")
                    throw exception
                }
            }
        }
    }
    /**
     * Observers are bound to the fragment's own lifecycle rather than the view's, and are
     * registered once per instance, so recreating the view does not add duplicates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Registering observers")
        initializeObservers()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.i("${BaseSearchResultsFragment::class.java.simpleName}: Initializing views")
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            // Fills an empty adapter from the view model's last page before it is attached. A
            // recreated view keeps the items the adapter already holds.
            if (searchResultsAdapter.itemCount == 0) {
                searchResultsAdapter.setItems(viewModel.getLastPageResults())
            }
            adapter = searchResultsAdapter
            // Only the request is made here. Any page that arrives is shown through the
            // searchResults observer, whose NEW_PAGE branch adds it to the adapter.
            addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                override fun onLoadMore() {
                    viewModel.getNextPage()
                }
            })
        }
        // The suggestion view is a new object after each view recreation, so its click callback
        // has to be set again here.
        requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView).apply {
            onSuggestionsClick = this@BaseSearchResultsFragment::onSuggestionsClick
        }
        // Restores suggestions from the current LiveData value, so a recreated view shows them
        // without waiting for a new emission.
        requireView().findViewById<SearchSuggestionsView>(R.id.searchSuggestionsView).setSuggestions(getSearchSuggestions())
    }
    override fun onDestroyView() {
        // Detaching before super releases the RecyclerView's hold on the adapter, which lives on
        // as a field while the view is discarded. requireView still returns the view at this
        // point.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }
    /**
     * Returns null when the LiveData has no value yet or the resource carries no values.
     */
    private fun getSearchSuggestions(): List<String>? {
        val data = viewModel.searchSuggestions.value
        return data?.values?.run {
            suggestions
        }
    }
    private fun initializeObservers() {
        // Typed text only fetches suggestions; a search is started by the slug observer or by a
        // suggestion click.
        sharedViewModel.searchEditTextContent.observe(this@BaseSearchResultsFragment, Observer { value ->
            onSearchEditTextContentChanged(value)
        })
        sharedViewModel.searchSlug.observe(this@BaseSearchResultsFragment, Observer { value ->
            onSearchSlugUpdated(value)
        })
        // Both view-model streams are handled by the state mappers above, so their Resource states
        // must match the branches listed there.
        viewModel.searchResults.observe(this@BaseSearchResultsFragment, Observer { results ->
            onSearchResultsChanged(results)
        })
        viewModel.searchSuggestions.observe(this@BaseSearchResultsFragment, Observer { suggestions ->
            onSearchSuggestionsChanged(suggestions)
        })
    }
    private fun onSearchItemClick(item: I) {
        // The choice is handed to the activity-scoped view model, so whatever observes the
        // selected item there can react to it.
        sharedViewModel.setSelectedSearchItem(item)
    }
    private fun onSearchEditTextContentChanged(query: String?) {
        viewModel.getSearchSuggestions(query)
    }
    private fun onSearchSlugUpdated(slug: String?) {
        // The slug is passed unchanged, including null.
        viewModel.searchForItems(slug)
    }
    private fun onSuggestionsClick(query: String) {
        // The suggestion is wrapped in double quotes before searching, so jazz becomes "jazz". A
        // slug update is passed without quotes.
        viewModel.searchForItems("\"$query\"")
    }
}
