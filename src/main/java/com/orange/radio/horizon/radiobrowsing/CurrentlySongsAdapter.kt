/*
 * Binds radio stations into song rows and passes a tapped station to the radioClick callback. Each
 * row shows the live track's song, the station name and the track artwork loaded through Glide.
 * The row count and the bind step both branch on whether items holds data, and one click timestamp
 * shared by all rows throttles taps.
 */
package com.orange.radio.horizon.radiobrowsing

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R

/**
 * radioClick receives the RadioPresentation bound to the tapped row, and it is called at most once
 * per second across the whole list.
 */
class CurrentlySongsAdapter(private val radioClick: (radioItem: RadioPresentation) -> Unit) :
    RecyclerView.Adapter<CurrentlySongsAdapter.ViewHolder>() {

    /**
     * Every row's listener shares this stamp, so a tap on one row also blocks taps on any other
     * row for the next second.
     */
    private var mLastClickTime: Long = 0

    private var items: ArrayList<RadioPresentation> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.songs_list_item,
                parent,
                false
            )
        )
    }


    // Shows at most 10 rows; placeholder rows are shown while the list is empty
    override fun getItemCount() =
        if (!items.isNullOrEmpty() && items.size <= 10)
            /**
             * For example, 4 items give 4 rows, while 15 items still give 10 rows, so positions 10
             * and above are never bound.
             */
            items.size
        else
            10


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.songsTitleItemTextView).text = ""
        } else {
            // position is below items.size here, because a non-empty list yields at most min(size,
            // 10) rows.
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.songsTitleItemTextView).text =
                item?.live?.track?.song?.toString() ?: ""

            holder.itemView.findViewById<TextView>(R.id.songsRadioNameItemTextView).text =
                item.name?.toString() ?: ""

            val itemImageView = holder.itemView.findViewById<ImageView>(R.id.songsItemImageView)

            Glide.with(itemImageView.context)
                .load(item.live?.track?.urlImage)
                .error(R.drawable.white_square)
                .centerCrop()
                .into(holder.itemView.findViewById<ImageView>(R.id.songsItemImageView))

            holder.itemView.setOnClickListener {

                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return@setOnClickListener
                radioClick.invoke(item)
                // The stamp is taken only after the callback returns, so the one-second window
                // starts when the tap's handling ends.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
