/*
 * Backs a list of radio stations. While the list is empty it reports ten blank placeholder rows;
 * otherwise it binds each station's name and large logo. Logos for positions beyond the furthest
 * one bound so far load with a white fade on a light-gray background, while revisited positions
 * use a plain fade on white. Row clicks pass through one debounce shared by every holder before
 * the station at that position goes to radioClick.
 */
package com.orange.radio.horizon.homeseeall

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.loadUrlWithFade
import com.orange.radio.horizon.extentions.loadUrlWithWhiteFade

class SeeAllRadioAdapter(val radioClick: (RadioPresentation) -> Unit) :
    RecyclerView.Adapter<SeeAllRadioAdapter.ViewHolder>() {

    var items: MutableList<RadioPresentation> = mutableListOf()
        private set
    /**
     * Highest position bound so far; because it starts at 0, position 0 always takes the revisit
     * branch.
     */
    private var lastLoadedItem: Int = 0

    /**
     * Elapsed-realtime time of the last accepted click, kept on the adapter so all rows share one
     * debounce window.
     */
    var mLastClickTime: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.see_all_radio_item, parent, false)
        return ViewHolder(view)
    }

    // While nothing is loaded, ten placeholder items are shown
    override fun getItemCount(): Int {
        return if (items.isEmpty()) {
            10
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: SeeAllRadioAdapter.ViewHolder, position: Int) {
        if (items.isEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.seeAllRadioHomeItemTextView).text = ""
            holder.setImgBackground(R.color.whiteGray)
            return
        }
        val radio = items[position]
        holder.itemView.findViewById<TextView>(R.id.seeAllRadioHomeItemTextView).text =
            radio.name ?: ""
        // For example, the first binds of positions 0 to 5 raise this to 5, and scrolling back to
        // 3 then uses the plain fade and white background.
        if (position > lastLoadedItem) {
            holder.itemView.findViewById<ImageView>(R.id.seeAllRadioHomeItemImageView)
                .loadUrlWithWhiteFade(radio.urlLogoLarge)
            holder.setImgBackground(R.color.whiteGray)
            lastLoadedItem = position
        } else {
            holder.itemView.findViewById<ImageView>(R.id.seeAllRadioHomeItemImageView)
                .loadUrlWithFade(radio.urlLogoLarge)
            holder.setImgBackground(R.color.white)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // Ignore clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                val position = this.adapterPosition
                // adapterPosition can be NO_POSITION (-1) while a row is detached, and the indices
                // are empty while placeholders are shown, so this check drops those clicks.
                if (position in items.indices) {
                    radioClick.invoke(items[position])
                }
            }
        }

        fun setImgBackground(resource: Int) {
            itemView.findViewById<ImageView>(R.id.seeAllRadioHomeItemImageView).apply {
                setBackgroundColor(ContextCompat.getColor(context, resource))
            }
        }
    }
}
