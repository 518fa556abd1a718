/*
 * Shows a vertical list of genre names and reports the tapped genre through the constructor
 * callback. The owner fills the public items list and notifies the adapter itself. Each view
 * holder's click listener looks up the genre by position and drops repeated taps with a one-second
 * guard shared by the whole adapter.
 */
package com.orange.radio.horizon.radiobrowsing

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment
import kotlinx.android.synthetic.main.genre_type_item_list.view.*

class GenresRadiosAdapter(private val onGenreItemClicked: (ResultPresentation) -> Unit) :
    RecyclerView.Adapter<GenresRadiosAdapter.ViewHolder>() {

    // Time of the last accepted click, shared by every row, so a quick tap on a different genre is
    // dropped as well.
    private var mLastClickTime: Long = 0
    val items = mutableListOf<ResultPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.genre_type_item_list,
            parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            val genreNameTextView = radiosGenresTextView as TextView
            genreNameTextView.text = item.name
            genreNameTextView.isRtlAlignment(item.name)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // preventing double click
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                // Updated only for accepted clicks: after a click accepted at 5000 ms, one at 5600
                // ms is dropped (600 < 1000) and one at 6100 ms goes through.
                mLastClickTime = SystemClock.elapsedRealtime()

                // getOrNull turns a position outside the list, such as NO_POSITION (-1), into a
                // skipped callback instead of an exception.
                items.getOrNull(adapterPosition)?.let { onGenreItemClicked(it) }
            }
        }
    }
}
