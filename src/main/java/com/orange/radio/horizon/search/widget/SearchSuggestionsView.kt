/*
 * Shows up to five text suggestions in a vertical white list and reports a tapped one through
 * onSuggestionsClick. Callers push a list through setSuggestions, which passes it to the private
 * adapter. The adapter refreshes the rows and sets the view's visibility, so the list collapses to
 * GONE when the list is empty or null. A tap forwards the row's text, records the time in the
 * view-level mLastClickTime and hides the view. Because that timestamp is shared by every row, a
 * tap on any row within one second of the last handled tap is dropped.
 */
package com.orange.radio.horizon.search.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orange.radio.horizon.R

/**
 * RecyclerView that displays the suggestions content
 */
public class SearchSuggestionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var onSuggestionsClick: ((String) -> Unit)? = null
    /**
     * Compared against SystemClock.elapsedRealtime(), which keeps counting through deep sleep and
     * ignores wall-clock changes, so the one-second window cannot be skewed by a clock change.
     */
    private var mLastClickTime: Long = 0

    private inner class SearchCompletionAdapter : RecyclerView.Adapter<SearchCompletionAdapter.SearchCompletionViewHolder>() {

        private var suggestions: List<String>? = null

        fun setSuggestions(suggestions: List<String>?) {
            this.suggestions = suggestions
            notifyDataSetChanged()
            if (suggestions == null || suggestions.isEmpty()) {
                hideView()
            } else {
                showView()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCompletionViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_suggestion, parent, false)
            return SearchCompletionViewHolder(v)
        }

        override fun getItemCount(): Int {
            // Caps the rows at five: a list of 8 shows only its first 5 entries, and a null list
            // counts as 0 rows.
            return Math.min(5, suggestions?.size?:0)
        }

        override fun onBindViewHolder(viewHolder: SearchCompletionViewHolder, position: Int) {
            val suggestion = suggestions?.get(position) ?: ""
            viewHolder.setContent(suggestion)
        }

        inner class SearchCompletionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun setContent(suggestion: String) {
                // The listener is replaced on every bind, so a recycled holder forwards its
                // current text rather than the text it was first bound with. Example: a tap
                // handled at 5000 ms blocks a tap at 5600 (600 < 1000), while a tap at 6100 goes
                // through.
                itemView.setOnClickListener {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    onSuggestionsClick?.invoke(suggestion)
                    mLastClickTime = SystemClock.elapsedRealtime();
                    hideView()
                }
                val contentTextView = itemView.findViewById<TextView>(R.id.suggestionTextView)
                contentTextView.text = suggestion
            }
        }
    }

    init {
        this.setBackgroundColor(ResourcesCompat.getColor(this@SearchSuggestionsView.resources,
                R.color.white, null))

        this.layoutManager = LinearLayoutManager(context)
        this.itemAnimator = DefaultItemAnimator()
        this.adapter = SearchCompletionAdapter()
    }

    fun setSuggestions(suggestions: List<String>?) {
        (this.adapter as SearchCompletionAdapter?)?.setSuggestions(suggestions)
    }

    private fun showView() {
        this@SearchSuggestionsView.visibility = View.VISIBLE
    }

    internal fun hideView() {
        this@SearchSuggestionsView.visibility = View.GONE
    }
}
