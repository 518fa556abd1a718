/*
 * Lets the user search for radios by text and hands the chosen one back to the calling screen as
 * an activity result. Editing the field or pressing the keyboard search action starts a fresh
 * page-1 search on the injected view model. Scrolling to the bottom of the list asks the view
 * model for the next page and advances the shared page counter. The view model answers through an
 * observed stream of Resource states, which handleSearchResult turns into progress, list or "no
 * results" visibility while replacing, appending or clearing adapter rows. Picking a row returns
 * RESULT_OK with the radio, and Up returns RESULT_CANCELED.
 */
package com.orange.radio.horizon.alarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.SearchAlarmRadioViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.util.toast
import com.org.logger.RLog
import org.koin.android.ext.android.inject

class SearchAlarmRadioActivity : AppCompatActivity() {
    private val searchRadioViewModel: SearchAlarmRadioViewModel by inject()
    /**
     * Lazy creation keeps the adapter from being built before it is first used in onCreate. Each
     * row tap calls onItemSelected through the bound reference.
     */
    private val searchRadioAdapter: SearchAlarmRadioAdapter by lazy { SearchAlarmRadioAdapter (this::onItemSelected) }

    /**
     * Next page number handed to getNextPage; TOO_SHORT_TEXT and every new search set it back
     * to 1.
     */
    private var page = 1
    /**
     * A null query does nothing and yields null. Otherwise the page counter goes back to 1 and
     * page 1 is requested. The next bottom scroll then passes pageNumber = 1 and leaves page at 2.
     */
    internal fun searchForItems(query: String?) = query?.let {
        page = 1
        searchRadioViewModel.searchForRadios(radioSlug = query,
            pageNumber = 1)
    }

    /**
     * The layout must be set before any findViewById. The search field and list are wired up
     * before the observer is registered, so every state the observer delivers finds the views
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_radio)

        setSupportActionBar(findViewById(R.id.toolbarSearchRadioForAlarm))

        // Shows the Up arrow; onOptionsItemSelected handles its android.R.id.home click.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

        initializeSearchEditText()

        findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView)
            .apply {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                adapter = searchRadioAdapter
                // Asks for more results while the list scrolls down. childCount counts only the
                // attached rows, not the whole list. For example, 6 attached rows from position 14
                // of 20 items give 6 + 14 = 20 >= 20, so a page is requested.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val lastVisibleItem = (findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView)).layoutManager?.childCount ?: 0
                        val totalItemCount = (findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView)).layoutManager?.itemCount ?: 0
                        val pastVisibleItem = ((findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView)).layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                        // The dy > 0 test means only downward scrolling can ask for more, never
                        // upward scrolling or layout passes.
                        if (dy > 0 && (lastVisibleItem + pastVisibleItem) >= totalItemCount) {
                            if ((lastVisibleItem + pastVisibleItem) >= totalItemCount) {
                                // The current page is sent first and then incremented. Every
                                // downward scroll event that meets the test does this, so page
                                // rises by one per such event.
                                searchRadioViewModel.getNextPage(pageNumber = page)
                                page++
                            }

                        }
                    }
                })
            }
        initSeachResultObserver()
    }

    private fun initSeachResultObserver() {
        // The activity is the lifecycle owner, so results arrive only while it is active and the
        // observation ends with it.
        searchRadioViewModel.getSearchRadioItem().observe(this, Observer { result ->
            handleSearchResult(result)
        })
    }

    private fun handleSearchResult(result: Resource<RadiosPresentation>?) {
        val className = SearchAlarmRadioActivity::class.java.simpleName
        RLog.i("${className}: onSearchResultsChanged")
        // A null result is only logged; no view or item changes.
        result?.let {
            RLog.i("${className}: State: ${it.state}")
            when (it.state) {
                // Clears the list, resets paging and prompts for text, so the next scroll starts
                // again from page 1.
                Resource.State.TOO_SHORT_TEXT -> {
                    RLog.i("${className}: Empty search keyword")
                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.VISIBLE
                    searchRadioAdapter.setItems(null)
                    page = 1
                    toast(R.string.enter_search_text)
                }
                // The progress bar is left as it was, and already loaded rows stay visible while
                // the next page loads.
                Resource.State.LOADING_NEW_PAGE -> {
                    RLog.i("${className}: Loading more results")

                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE


                }
                Resource.State.NEW_PAGE -> {
                    RLog.i("${className}: New page of results retrieved: New Page Requested ")

                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE
                    // NEW_PAGE must carry a non-null ArrayList result, since the cast to a
                    // non-null type throws otherwise. Rows are appended after the existing ones.
                    searchRadioAdapter.addItems(it.values?.result as ArrayList<RadioPresentation>)

                }

                Resource.State.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE
                    // Unlike NEW_PAGE, SUCCESS replaces all rows with the first page.
                    searchRadioAdapter.setItems(it.values?.result as ArrayList<RadioPresentation>)
                }

                Resource.State.LOADING -> {
                    RLog.i("${className}: Loading results")

                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE
                    // Old rows are cleared while a new search runs, so stale results never show
                    // under the progress bar.
                    searchRadioAdapter.setItems(null)
                }

                Resource.State.ERROR -> {
                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.VISIBLE

                    // A missing throwable is replaced with a bare Throwable so the logger always
                    // receives one.
                    RLog.e(it.throwable ?: Throwable(), "$className: ${it.throwable?.message}")
                    searchRadioAdapter.setItems(null)
                }

                Resource.State.NO_INTERNET_CONNECTION -> {
                    toast(R.string.not_connected)



                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE


                    // Without a connection, results already shown stay on screen; the "no results"
                    // text appears only when the adapter is empty.
                    if (searchRadioAdapter.itemCount > 0) {

                        findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE
                    } else {
                        findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility =
                            View.INVISIBLE
                        findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.VISIBLE
                    }
                    RLog.e(it.throwable ?: Throwable(), "$className: ${it.throwable?.message}")

                }
                Resource.State.END_OF_RESULTS -> {
                    RLog.i("${className}: End of results")
                    // The items and the page counter stay as they are.
                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE

                }
                Resource.State.NO_RESULTS -> {
                    RLog.i("${className}: No results")

                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.VISIBLE
                    searchRadioAdapter.setItems(null)
                }
                // A failed next page keeps the loaded rows visible. The page counter was already
                // advanced when that page was requested, and it is not rolled back here.
                Resource.State.ERROR_LOADING_NEW_PAGE -> {
                    findViewById<ProgressBar>(R.id.progressBarSearchRadio).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.noResultsRadioTextView).visibility = View.INVISIBLE
                    RLog.e(it.throwable ?: Throwable(), "$className: ${it.throwable?.message}")
                }

                else -> {
                    // Any state not handled above is logged and then thrown, which ends the
                    // activity on the main thread.
                    val exception = IllegalStateException("Invalid state!")
                    RLog.e(exception, "$className: ${exception.message}")
                    throw exception
                }
            }
        }
    }

    private fun initializeSearchEditText() = findViewById<EditText>(R.id.searchEditTextAlarmRadio).run {
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Asks for the keyboard whenever the field gains focus, including the focus
                // requested at the end of this setup.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
        // Only IME_ACTION_SEARCH is consumed. Returning false for other actions lets the system
        // apply its default handling.
        setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                RLog.i("${EditText::class.java.simpleName}: Searching for ${textView.text}")
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // When nothing has focus, a new unattached View supplies the token, so the call
                // always has a receiver.
                imm.hideSoftInputFromWindow((currentFocus ?: View(this@SearchAlarmRadioActivity).apply {}).windowToken, 0)

                // The text is searched even when it is empty; short text comes back as
                // TOO_SHORT_TEXT.
                searchForItems(textView.text.toString())

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }

            // Each edit, down to a single character, starts a new page-1 search. So pressing
            // search after typing requests page 1 again.
            override fun afterTextChanged(s: Editable?) {
                page = 1
                searchRadioViewModel.searchForRadios(radioSlug = s.toString(),
                    pageNumber = 1)
            }
        })
        // Focus is requested after the focus listener is installed, so the keyboard opens as the
        // screen starts.
        requestFocus()
    }

    /**
     * The caller reads the chosen radio from the "selected_radio" extra. putExtra only accepts it
     * because RadioPresentation has a type the Intent can carry.
     */
    internal fun onItemSelected(radio: RadioPresentation) {
        val intent = Intent().apply {
            putExtra("selected_radio", radio)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.voice_seach_menu, menu)
        // Returning true makes the inflated menu show in the toolbar.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up leaves with RESULT_CANCELED and no intent, so the caller gets no radio. Other items
        // fall through to the default handling.
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
