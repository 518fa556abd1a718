package com.orange.radio.horizon.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.search.activity.SearchActivity
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A query typed in the search screen lists the server's radios whose names match. */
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

    /** A tapped suggestion is searched as a phrase in double quotes and lists its radio. */
    @Test
    fun tappedSuggestionListsItsRadio() {
        val search = open(SearchActivity::class.java).get()
        search.findViewById<EditText>(R.id.searchEditText).setText("dak")
        val suggestions = search.findViewById<RecyclerView>(R.id.searchSuggestionsView)
        waitUntil { suggestions.findViewHolderForAdapterPosition(0)?.let { "Dakar Groove" in texts(it.itemView) } == true }
        // The list takes a click a second after the phone's start at the earliest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { "Dakar Groove" in texts(search.findViewById(R.id.recyclerView)) }
    }
}
