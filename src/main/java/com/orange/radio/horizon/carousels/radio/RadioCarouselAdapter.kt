/*
 * Binds radio station names and logos into item_carousel_radio cells and reports taps to the
 * listener given at construction. While loading with an empty list, it reports ten cells and
 * paints them as grey placeholders. During loading, positions past lastLoadedItem get a white-fade
 * logo load. Taps are debounced for one second through mLastClickTime, which every holder shares.
 */
package com.orange.radio.horizon.carousels.radio

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.loadUrlWithFade
import com.orange.radio.horizon.extentions.loadUrlWithWhiteFade
import kotlinx.android.synthetic.main.item_carousel_radio.view.*

class RadioCarouselAdapter(private val clickListener: (RadioPresentation?) -> Unit) :
	RecyclerView.Adapter<RadioCarouselAdapter.ViewHolder>() {

	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		init {
			itemView.setOnClickListener {
				// Taps within 1000 ms of the last accepted one are dropped; for example, a tap at
				// 1500 ms after one at 800 ms is ignored, and its time is not recorded.
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
					return@setOnClickListener
				}
				val itemsList = items
				if (items.size > 0) {
					// getOrNull turns a stale or out-of-range adapterPosition into a null item for
					// the listener.
					clickListener.invoke(itemsList.getOrNull(adapterPosition))
				}
				mLastClickTime = SystemClock.elapsedRealtime()
			}
		}

		fun setImgBackground(color: Int) {
			itemView.imgRadio.let {
				it.setBackgroundColor(ContextCompat.getColor(it.context, color))
			}
		}
	}

	private var mLastClickTime: Long = 0
	private var showLoading = false

	// This is the highest position bound with the white-fade style while loading, and it only ever
	// grows.
	private var lastLoadedItem: Int = 0

	var items: ArrayList<RadioPresentation> = ArrayList()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	// No notify happens here, so the flag shows up on the next bind or on the next data change,
	// such as an items assignment.
	fun setShowLoading(showLoading: Boolean) {
		this@RadioCarouselAdapter.showLoading = showLoading
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.item_carousel_radio, parent, false)
		return ViewHolder(view)
	}

	// While loading with no data, show placeholder cells
	override fun getItemCount(): Int = if (items.size == 0 && showLoading) 10 else items.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// An empty list means these are placeholder cells counted by getItemCount, so no item is
		// read.
		if (items.size == 0) {
			holder.itemView.tvRadioTitle.text = ""
			if (showLoading) {
				holder.setImgBackground(R.color.whiteGray)
			} else {
				holder.setImgBackground(R.color.white)
			}
			return
		}

		val item = items[position]
		holder.itemView.run {
			tvRadioTitle.text = item.name ?: ""

			// Position 0 never takes this branch because lastLoadedItem starts at 0. While
			// loading, positions 1, 2 and 3 each get one white-fade load, and rebinding 2
			// afterwards uses the plain fade.
			if (showLoading && position > lastLoadedItem) {
				imgRadio.loadUrlWithWhiteFade(item.urlLogoLarge)
				holder.setImgBackground(R.color.whiteGray)
				lastLoadedItem = position
			} else {
				imgRadio.loadUrlWithFade(item.urlLogoLarge)
				holder.setImgBackground(R.color.white)
			}
		}
	}
}
