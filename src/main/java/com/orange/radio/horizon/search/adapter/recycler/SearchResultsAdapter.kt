/*
 * Shows radio and podcast search results in a RecyclerView, one row per item with a title, a
 * description and a logo loaded through Glide. Results sit in a list that is created on first use:
 * setItems replaces its contents and addItems appends to it, and both rebind every row. A tap on a
 * row passes that row's item to the constructor callback. Taps are throttled by a single timestamp
 * that all rows share.
 */
package com.orange.radio.horizon.search.adapter.recycler

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.PresentationSearchItem
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment

class SearchResultsAdapter<P : PresentationSearchItem>(var onSearchItemClick: (P) -> Unit) :
        RecyclerView.Adapter<SearchResultsAdapter<P>.SearchResultsViewHolder<P>>() {

    /**
     * Stays null until the first setItems or addItems call, and getItemCount reports 0 for null.
     */
    private var items: ArrayList<P>? = null
    /**
     * Uptime in milliseconds of the last forwarded click, starting at 0. It is shared by all rows,
     * so a tap on a second row within the window is also dropped.
     */
    private var mLastClickTime: Long = 0

    fun setItems(items: List<P>?) {
        if (this.items == null) {
            this.items = ArrayList()
        }
        // Clears and then delegates, so setItems(null) leaves an empty list and still refreshes
        // the view.
        this.items?.clear()
        addItems(items)
    }

    fun addItems(items: List<P>?) {
        if (this.items == null) {
            this.items = ArrayList()
        }
        // A null argument appends nothing, and notifyDataSetChanged redraws every row rather than
        // animating the inserted range.
        this.items?.addAll(items ?: emptyList())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SearchResultsViewHolder<P> {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_search_result, viewGroup, false)
        return SearchResultsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SearchResultsViewHolder<P>, position: Int) {
        // Binding does nothing while the list is still null.
        items?.get(position)?.let { radio ->
            holder.setContent(radio)

            // The listener is replaced on each bind, so a recycled holder reports the item it
            // currently shows.
            holder.itemView.setOnClickListener { _ ->
                // Ignore clicks that come within a second of the last handled one
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }

                onSearchItemClick.invoke(radio)
                // Stamped after the callback returns. If a handled tap finishes at 5000 ms, a tap
                // at 5800 is ignored and one at 6000 passes, since 1000 is not below 1000.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    inner class SearchResultsViewHolder<P : PresentationSearchItem>(view: View) : RecyclerView.ViewHolder(view) {

        fun setContent(item: P) {
            // A lambda shared by both item types, so each branch only picks the three fields. When
            // the logo fails to load, gray_square is shown instead.
            val setContent = { title: String?, description: String?, urlLogo: String? ->
                itemView.findViewById<TextView>(R.id.titleTextView).text = title
                itemView.findViewById<TextView>(R.id.descriptionTextView).text = description
                itemView.findViewById<TextView>(R.id.titleTextView).isRtlAlignment(title)
                itemView.findViewById<TextView>(R.id.descriptionTextView).isRtlAlignment(description)
                Glide.with(itemView.context).load(urlLogo)
                        .error(R.drawable.gray_square)
                        .centerCrop()
                        .into(itemView.findViewById<ImageView>(R.id.logoImageView))
            }

            // Only RadioPresentation and PodcastPresentation are handled, and any other subtype
            // throws while its row is bound.
            when (item) {
                is RadioPresentation -> setContent(item.name, item.description, item.urlLogo)
                is PodcastPresentation -> setContent(item.name, item.description, item.urlLogo)
                else -> throw IllegalStateException("Unknown item type!")
            }
        }
    }
}
