/*
 * Shows RadioPresentation items as rows with a name, a description and a logo, and hands the
 * tapped item to the click listener passed in at construction. setItems replaces the list and
 * addItems appends to it, and both redraw every row. Each view holder reads the adapter's shared
 * items list and last-click time, so all rows share one debounce window.
 */
package com.orange.radio.horizon.alarm

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import kotlinx.android.synthetic.main.list_item_search_result.view.*

class SearchAlarmRadioAdapter(private val clickListener: (RadioPresentation) -> Unit) :
        RecyclerView.Adapter<SearchAlarmRadioAdapter.MyViewHolder>() {
    private var items = ArrayList<RadioPresentation>()
    // Shared by every holder, so a tap on one row also blocks taps on other rows for the same
    // second.
    private var mLastClickTime: Long = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // Prevent double click
                // Ignore clicks that come within one second of the previous one.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                // Only accepted clicks reset the timestamp: with a last click at 5000 ms, a tap at
                // 5600 is ignored and a tap at 6000 passes.
                mLastClickTime = SystemClock.elapsedRealtime()
                // getOrNull drops the click when adapterPosition is -1 or past the end after the
                // list has changed.
                items.getOrNull(adapterPosition)?.let { clickListener(it) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_result, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With an empty list nothing is bound, and getItemCount is 0 anyway.
        if (items.isNotEmpty()) {
            holder.itemView.titleTextView.text = items[position].name
            holder.itemView.descriptionTextView.text = items[position].description
            // Falls back to gray_square when the logo URL fails to load.
            Glide.with(holder.itemView.context)
                    .load(items[position].urlLogo)
                    .error(R.drawable.gray_square)
                    .centerCrop().into(holder.itemView.logoImageView)
        }
    }

    // Clears first and then reuses addItems, so a null argument leaves an empty list and still
    // notifies.
    fun setItems(items: ArrayList<RadioPresentation>?) {
        if (this.items.isNullOrEmpty()) {
            this.items = ArrayList()
        }
        this.items.clear()
        addItems(items)
    }

    fun addItems(items: ArrayList<RadioPresentation>?) {
        if (this.items.isNullOrEmpty()) {
            this.items = ArrayList()
        }
        // Null is treated as an empty list.
        this.items.addAll(items ?: emptyList())
        // Redraws all rows rather than only the inserted range.
        notifyDataSetChanged()
    }
}
