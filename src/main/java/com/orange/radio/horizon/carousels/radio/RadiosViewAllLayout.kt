/*
 * Custom ConstraintLayout holding a title, a horizontal list of radios and a view-all button,
 * driven by the carousel fragment. The item list lives in the adapter. setItems and the
 * showLoading setter change it and then call refreshView, which sets the button, shrinks or
 * restores the layout, and redraws. Button visibility is decided last by checkConnectivity, which
 * runs on every refresh and every connectivity change. Tapping a radio opens its details screen.
 */
package com.orange.radio.horizon.carousels.radio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import kotlinx.android.synthetic.main.layout_view_all_podcast.view.*

class RadiosViewAllLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    // The setter passes the flag to the adapter and refreshes, so while loading the layout stays
    // visible even with no items.
    var showLoading: Boolean = false
        set(value) {
            field = value
            radiosAdapter.setShowLoading(value)
            refreshView()
        }

    private var isConnected = false

    // Lazy, so the adapter is first created when init attaches it to the list.
    private val radiosAdapter by lazy {
        RadioCarouselAdapter {
            onPodcastItemClicked(it)
        }
    }

    init {
        inflate(context, R.layout.layout_view_all_podcast, this)

        tvPodcastTitle.text = ""
        with(rvPodcasts) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = radiosAdapter
        }
    }

    fun setConnected(isConnected: Boolean) {
        this.isConnected = isConnected

        checkConnectivity()
    }

    fun setTitle(title: String?) {
        tvPodcastTitle.text = title ?: ""

        tvPodcastTitle.isRtlAlignment(title)
    }

    fun getTitle(): String {
        return tvPodcastTitle.text.toString()
    }

    fun setItems(radios: List<RadioPresentation>?) {
        // A null or empty input clears the current list in place rather than replacing it.
        if (radios == null || radios.isEmpty()) {
            radiosAdapter.items!!.clear()
        } else {
            radiosAdapter.items = radios as ArrayList<RadioPresentation>
        }
        refreshView()
    }

    fun refreshView() {
        // With 4 items this sets VISIBLE, but checkConnectivity below still hides the button when
        // offline.
        if(radiosAdapter.items!!.size > 3){
            btnViewAll.visibility = View.VISIBLE
        } else{
            btnViewAll.visibility = View.GONE
        }
        setVisibility(shouldShowView())
        radiosAdapter.notifyDataSetChanged()

        checkConnectivity()
    }

    fun setOnViewAllClickListener(onViewAllClickListener: () -> Unit) {
        btnViewAll.setOnClickListener { onViewAllClickListener.invoke() }
    }

    // "View all" is only offered when online and there are more than three radios
    private fun checkConnectivity() {
        // For example, online with 3 items hides it, and online with 4 items shows it.
        btnViewAll.showHide(isConnected && radiosAdapter.items!!.size > 3)
    }

    // Shown if loading or if it has items: loading with 0 items is visible, and not loading with 0
    // items is hidden.
    private fun shouldShowView() = showLoading || radiosAdapter.items!!.isNotEmpty()

    // Collapses the layout to zero size when hidden
    private fun setVisibility(visible: Boolean) {
        // Assigning layoutParams back makes the parent lay the view out again. When hidden, the
        // 0×0 size plus GONE takes it out of the layout entirely.
        with(layoutParams) {
            if (visible) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                height = 0
                width = 0
            }
            layoutParams = this
        }
    }

    private fun onPodcastItemClicked(radioPopular: RadioPresentation?) {
        // A null item is ignored. Otherwise the details screen is started for that radio.
        radioPopular?.let {
            context?.startActivity(RadioDetailsActivity.startRadioDetailsActivity(context, it))
        }
    }
}
