/*
 * Shows a titled horizontal podcast carousel whose whole block collapses when there is nothing to
 * show. Callers push state through showLoading, setConnected and setItems. Each of these ends in
 * refreshView or checkConnectivity, so the view-all button and the block's size follow the latest
 * adapter items, loading flag and connection flag. Tapping an item opens the podcast details
 * screen for it, and view-all taps go to the callback passed to setOnViewAllClickListener.
 */
package com.orange.radio.horizon.carousels.podcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import kotlinx.android.synthetic.main.layout_view_all_podcast.view.*

class PodcastsViewAllLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	// The flag is mirrored into the adapter before refreshView, so the adapter's loading state and
	// this block's visibility use the same value.
	var showLoading: Boolean = false
		set(value) {
			field = value
			podcastAdapter.showLoading = value
			refreshView()
		}

	// Although lazy, the adapter is created during construction because init assigns it to
	// rvPodcasts.
	private val podcastAdapter: PodcastCarouselAdapter by lazy {
		PodcastCarouselAdapter(::onPodcastItemClicked)
	}

	init {
		// Inflation must come first, because tvPodcastTitle and rvPodcasts below are looked up in
		// the inflated layout.
		inflate(context, R.layout.layout_view_all_podcast, this)

		tvPodcastTitle.text = ""

		rvPodcasts.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		rvPodcasts.adapter = podcastAdapter
	}

	//region Network state

	private var isConnected: Boolean = false

	// Only the button check reruns here; items and block visibility are left as they are.
	fun setConnected(connected: Boolean) {
		this.isConnected = connected
		checkConnectivity()
	}

	//endregion Network state

	fun setTitle(title: String?) {
		tvPodcastTitle.text = title ?: ""
		tvPodcastTitle.isRtlAlignment(title)
	}

	fun getTitle(): CharSequence = tvPodcastTitle.text

	fun setItems(items: List<PodcastPresentation>?, showLoading: Boolean = false) {
		// Null or empty input clears the current list in place, and anything else replaces the
		// adapter's list.
		if (items.isNullOrEmpty()) podcastAdapter.items.clear()
		else podcastAdapter.items = items as ArrayList
		refreshView()
	}

	fun refreshView() { //TODO make it private?
		if (podcastAdapter.items.size > 3) btnViewAll.visibility = View.VISIBLE
		else btnViewAll.visibility = View.GONE
		setVisibility(shouldShowView())
		podcastAdapter.notifyDataSetChanged()
		// This runs last so the connection check decides the button's final state: with four items
		// but no connection, the VISIBLE set above ends with showHide(false).
		checkConnectivity()
	}

	private fun shouldShowView(): Boolean {
		return showLoading || !podcastAdapter.items.isNullOrEmpty()
	}

	private fun checkConnectivity() {
		if (isConnected && podcastAdapter.items.size > 3) btnViewAll.showHide(true)
		else btnViewAll.showHide(false)
	}

	private fun setVisibility(visible: Boolean) {
		// Zero width and height on top of GONE keep the hidden block from taking room in its
		// parent, and layoutParams is reassigned so the new size is applied.
		val params = layoutParams
		if (visible) {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT
			params.width = ViewGroup.LayoutParams.MATCH_PARENT
			visibility = View.VISIBLE
		} else {
			visibility = View.GONE
			params.height = 0
			params.width = 0
		}
		layoutParams = params
	}

	private fun onPodcastItemClicked(item: PodcastPresentation?) {
		// Null items are ignored; otherwise the intent built by PodcastDetailsActivity is started
		// from this view's context.
		item?.let {
			val packageName = PodcastDetailsActivity.getStartIntentForPodcast(context, it)
			context?.startActivity(packageName)
		}
	}

	fun setOnViewAllClickListener(onViewAllClickListener: () -> Unit) {
		btnViewAll.setOnClickListener { onViewAllClickListener() }
	}
}
