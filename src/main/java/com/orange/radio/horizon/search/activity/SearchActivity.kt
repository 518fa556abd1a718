/*
 * Hosts a search screen with a text field and a tabbed pager of radio and podcast result
 * fragments, all tied to a shared view model. Each text edit is reported to the view model, and
 * the keyboard's search action sends the query as a search slug and logs an analytics event. The
 * view model talks back through two observed streams. A picked result opens the matching details
 * screen, and replacement text is written into the field. onCreate must inflate the layout before
 * the views are set up, and it registers the observers last, once the field and pager exist.
 */
package com.orange.radio.horizon.search.activity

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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.model.PresentationSearchItem
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.search.SearchActivityViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.orange.radio.horizon.search.adapter.viewpager.DynamicFragmentPagerAdapter
import com.orange.radio.horizon.search.fragment.results.PodcastsSearchResultsFragment
import com.orange.radio.horizon.search.fragment.results.RadiosSearchResultsFragment
import com.org.logger.RLog
import kotlinx.android.synthetic.main.activity_search.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : AppCompatActivity() {

    private val viewModel: SearchActivityViewModel by viewModel()

    companion object {

        // Does nothing and yields null when the context is null, otherwise starts this activity
        // from that context.
        fun startActivity(context: Context?) = context?.let {
            it.startActivity(Intent(it, SearchActivity::class.java))
        }

    }

    /**
     * Runs for each item emitted by the view model's selected-item stream; it closes the keyboard
     * before leaving for the details screen.
     */
    private fun handleSelectedSearchItemClick(item: PresentationSearchItem) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new View when nothing has focus, so there is always a view to take the
        // window token from.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        when (item) {
            is RadioPresentation -> {
                val classname = SearchActivity::class.java.simpleName
                val msg = "$classname: Starting RadioDetailsActivity"
                RLog.i(msg)
                RadioDetailsActivity.startActivity(this, item)
                // Records which kind of result was opened, using a string resource label for
                // radios or podcasts.
                searchClickAnalytics += resources.getString(R.string.radio_icon_analytics)
            }
            is PodcastPresentation -> {
                val classname = SearchActivity::class.java.simpleName
                val msg = "$classname: Starting PodcastDetailsActivity"
                RLog.i(msg)
                PodcastDetailsActivity.startActivity(this, item)
                searchClickAnalytics = resources.getString(R.string.podcast_icon_analytics)
            }
            else -> {
                val msg = "Invalid item type!"
                val exception = IllegalStateException(msg)
                val classname = SearchActivity::class.java.simpleName
                RLog.e(exception, "$classname: $msg")
                // Logs and then rethrows, so an item that is neither a radio nor a podcast ends
                // the activity with an exception.
                throw exception
            }
        }
    }

    /**
     * Applies text pushed from the view model; because setText fires the text watcher, the new
     * content is reported back through notifyEditTextContentChanged.
     */
    private fun updateEditTextContent(content: String?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        // Sets the field's alignment from the content before the text is written.
        searchEditText.isRtlAlignment(content)
        searchEditText.setText(content)
        // Puts the cursor at the end of the new text, for example at 5 for "radio", and at 0 when
        // the content is null.
        searchEditText.setSelection(content?.length ?: 0)
    }

    /**
     * Hands the query to the view model unchanged; the result fragments are not called directly
     * from here.
     */
    fun searchForItems(query: String) {
        viewModel.updateSearchSlug(query)
    }

    //---------------------------------------------------------------
    // region LIFECYCLE
    //---------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        RLog.i("${SearchActivity::class.java.simpleName}: Initializing views")
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The field and pager must be initialized before initializeObservers, because the
        // observers write into the field.
        initializeSearchEditText()
        initializeViewPager()

        RLog.i("${SearchActivity::class.java.simpleName}: Registering observers")
        initializeObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        return when (item.itemId) {
            android.R.id.home -> {
                RLog.i("${SearchActivity::class.java.simpleName}: Bye bye searchActivity")
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Registers all listeners before requesting focus, so the focus listener already sees the
     * initial focus and asks for the keyboard.
     */
    private fun initializeSearchEditText(): Boolean {
        // Focus handling
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Only gaining focus changes the soft input mode; losing focus leaves it as it is.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }

        // Defining behavior on key type
        searchEditText.setOnEditorActionListener { editText, actionId, _ ->
            when (actionId) {
                // Returning true consumes the search action; any other action returns false and
                // falls through to default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    RLog.i("${EditText::class.java.simpleName}: ${"Searching for " + editText.text}")
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
                    searchForItems(editText.text.toString())
                    val analyticsSearch = searchEditText.resources.getString(R.string.search_analytice)
                    val analyticsButton = searchEditText.resources.getString(R.string.search_result_analytice)
                    // The query label is the resource string, an underscore and the typed text;
                    // typing "jazz" gives "<label>_jazz".
                    var analyticsQuery = searchEditText.resources.getString(R.string.search_result_analytice) + "_"
                    analyticsQuery += editText.text.toString()
                    sendToAnalytics(analyticsSearch, analyticsButton, analyticsQuery)
                    true
                }
                else -> false
            }
        }

        // Defining behavior on textChange
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(editable: Editable?) {
                // Sends every change, including null as null, so the view model always holds the
                // live text.
                viewModel.notifyEditTextContentChanged(editable?.toString())
            }
        })

        // Requesting focus
        return searchEditText.requestFocus()
    }

    /**
     * Pager pages are radios then podcasts, and the tabs are labelled in that same order; the
     * return value is whatever the second addTab call yields.
     */
    private fun initializeViewPager(): Int? {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val adapter = DynamicFragmentPagerAdapter(supportFragmentManager)
        adapter.addFragment(RadiosSearchResultsFragment.newInstance())
        adapter.addFragment(PodcastsSearchResultsFragment.newInstance())
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.addTab(R.string.radios_caps, R.drawable.icon_radios_white)
        return tabLayout.addTab(R.string.podcasts_caps, R.drawable.icon_podcasts_white)
    }

    private fun initializeObservers() {
        // Both observers use this activity as lifecycle owner, so their callbacks run only while
        // it is active and are removed when it is destroyed.
        viewModel.selectedSearchItem.observe(this,
                Observer {
                    this.handleSelectedSearchItemClick(it)
                })

        viewModel.editTextBackwardsContent.observe(this,
                Observer {
                    this.updateEditTextContent(it)
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.voice_seach_menu, menu)
        return true
    }

    /**
     * Passes the three strings straight to the analytics provider; in the search path the third
     * argument carries the query label, not a position.
     */
    fun sendToAnalytics(name: String, value: String, position: String) {
        AnalyticsProvider.logEvent(name, value, position)
    }

    private var searchClickAnalytics = ""

}
