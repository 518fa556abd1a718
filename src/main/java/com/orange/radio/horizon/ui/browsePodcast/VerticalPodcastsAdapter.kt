/*
 * Binds a growing list of podcasts to rows of the radio_station_item layout, filling each row's
 * name, description and logo, and sends taps on rows to the supplied listener. The owning fragment
 * appends to items directly and then notifies the adapter. Until anything is added, a fixed number
 * of blank placeholder rows is shown.
 */
package com.orange.radio.horizon.ui.browsePodcast

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.org.logger.RLog

class VerticalPodcastsAdapter(private val mListener: (item:PodcastPresentation)->Unit): RecyclerView.Adapter<VerticalPodcastsAdapter.ViewHolder>() {
    private val LOG_TAG = VerticalPodcastsAdapter::class.java.simpleName
    /**
     * Public and mutable so the caller can append pages; null entries are allowed, show as rows
     * without text and ignore taps.
     */
    val items: ArrayList<PodcastPresentation?> = ArrayList()
    private var mLastClickTime: Long = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.radio_station_item, parent, false)
        return ViewHolder(v)
    }

    // While nothing is loaded, show 8 empty placeholder rows
    override fun getItemCount(): Int {
        return if (items.isEmpty()){8} else {items.size}
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no items, a position has no backing entry, so only the name is blanked.
        if (items.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.tvRadioName)?.text=""
        } else {
            val item = items[position]

            holder.itemView.findViewById<TextView>(R.id.tvRadioName)?.text=item?.name

            holder.itemView.findViewById<TextView>(R.id.TV_radio_descrip)?.text=item?.description
            // Each text view is aligned according to its own text, as isRtlAlignment decides.
            holder.itemView.findViewById<TextView>(R.id.tvRadioName).isRtlAlignment(item?.name)
            holder.itemView.findViewById<TextView>(R.id.TV_radio_descrip).isRtlAlignment(item?.description)

            RLog.d(
                "Glide $LOG_TAG",
                "itemName: ${item?.name}, urlLogoSmall: ${item?.urlLogoSmall}"
            )


            Glide.with(holder.itemView.context)
                .load(item?.urlLogoSmall)
                .error(R.drawable.white_square)
                .centerCrop()
                .into(holder.itemView.findViewById<ImageView>(R.id.IV_browseradio))

            // mLastClickTime belongs to the adapter rather than the row, so the one-second window
            // spans all rows: a tap on one row at 0 ms and on another at 600 ms drops the second.
            // Only accepted taps move the timestamp, including taps on null rows.
            holder.itemView.setOnClickListener {
                // Ignore clicks arriving within one second of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
                if (item!=null)
                    mListener(item)
            }
        }
    }
    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v)
}
