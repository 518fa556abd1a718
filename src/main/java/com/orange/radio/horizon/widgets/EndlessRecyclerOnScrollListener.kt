package com.orange.radio.horizon.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the last visible item comes within VISIBLE_THRESHOLD of the end of the
 * list, including on the first layout of an empty list. It is not called again until the list
 * grows or a new scroll gesture starts, so a page that failed is asked for again on the next
 * scroll.
 */
abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    private var loading = false
    private var previousTotal = 0

    abstract fun onLoadMore()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount != previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount - 1) {
            loading = true
            onLoadMore()
        }
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 2
    }
}
