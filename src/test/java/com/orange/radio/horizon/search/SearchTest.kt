package com.orange.radio.horizon.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.search.activity.SearchActivity
import org.junit.Test

/** J13: a query typed in the search screen lists the server's radios whose names match. */
class SearchTest : AppTest() {

    @Test
    fun queryListsMatchingRadios() {
        val search = open(SearchActivity::class.java).get()
        val field = search.findViewById<EditText>(R.id.searchEditText)
        field.setText("jazz")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { "Jazz Riviera" in texts(search.window.decorView) }
    }

    /** Error path: a query that matches nothing shows the no-results state, not a list. */
    @Test
    fun queryMatchingNothingShowsNoResults() {
        val search = open(SearchActivity::class.java).get()
        search.findViewById<EditText>(R.id.searchEditText).run {
            setText("xyzzy")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val empty = search.findViewById<View>(R.id.noResultsTextView)
        waitUntil { empty.isShown && !search.findViewById<View>(R.id.recyclerView).isShown }
    }
}
