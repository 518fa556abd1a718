/*
 * Binds podcast listening-history rows in a RecyclerView. Each row shows the name, description and
 * logo, opens the podcast on tap, and offers an overflow menu to subscribe or remove the podcast.
 * All actions go out through the three callbacks given to the constructor. The items list is
 * public and mutable, and the adapter itself never calls a notify method when it changes.
 */
package com.orange.radio.horizon.listeninghistory

import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment

class PodcastListeningHistoryAdapter(
    private val onPodcastItemClick: (podcast: PodcastPresentation) -> Unit,
    private val subscribePodcast: (podcast: PodcastPresentation) -> Unit,
    private val removeFromHistory: (podcast: PodcastPresentation) -> Unit
) : RecyclerView.Adapter<PodcastListeningHistoryAdapter.PodcastHistoryViewHolder>() {

    var items: MutableList<PodcastPresentation> = mutableListOf()
    /**
     * This single timestamp is shared by every row, so after an accepted tap on any row, taps on
     * all rows are ignored for 1000 ms. For example, with an accepted tap at 5000, a tap at 5800
     * is dropped and a tap at 6000 is accepted because 6000 minus 5000 is not below 1000.
     */
    private var mLastClickTime: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastHistoryViewHolder =
        PodcastHistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_listening_history, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PodcastHistoryViewHolder, position: Int) {
        // This guard stops an index error if binding runs while the list is empty.
        if (items.isEmpty()) return

        val item = items[position]

        with(holder) {
            with(itemView) {
                findViewById<TextView>(R.id.titleTextView).apply {
                    text = item?.name
                    this.isRtlAlignment(text.toString())
                }

                findViewById<TextView>(R.id.descriptionTextView).apply {
                    text = item?.description
                    this.isRtlAlignment(text.toString())
                }

                findViewById<ImageView>(R.id.logoImageView).run {
                    // If loading fails, Glide shows the white_square drawable instead.
                    Glide.with(context)
                        .load(item?.urlLogoLarge)
                        .error(R.drawable.white_square)
                        .centerCrop()
                        .into(this)
                }
            }

            // The listener is replaced on every bind, so a recycled holder always opens the item
            // it currently shows.
            holder.itemView.setOnClickListener {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                item?.let { it1 -> onPodcastItemClick(it1) }
                // The timestamp moves only on an accepted tap, so repeated fast taps do not keep
                // extending the lock.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    inner class PodcastHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            // This listener is set once per holder. The podcast is looked up from adapterPosition
            // when the icon is tapped, so the menu follows the holder's current row.
            itemView.findViewById<ImageView>(R.id.menuImageView)
                .setOnClickListener { createOptionMenu(it) }
        }

        fun createOptionMenu(view: View) {
            // getOrNull returns null for NO_POSITION (-1) or a stale index, and no menu is shown
            // in that case.
            val item: PodcastPresentation? = items.getOrNull(adapterPosition) ?: return

            val menu =
                PopupMenu(itemView.context, itemView.findViewById<ImageView>(R.id.menuImageView))

            menu.setOnMenuItemClickListener {
                if (item != null) {
                    onOptionMenuItemClicked(it, item)
                }
                // Every menu click counts as handled, including ids that onOptionMenuItemClicked
                // ignores.
                return@setOnMenuItemClickListener true
            }
            menu.inflate(R.menu.podcast_listening_history_menu)
            menu.gravity = Gravity.END

            menu.show()
            // For a podcast already marked favourite, the subscribe entry is hidden so it cannot
            // be subscribed to twice.
            if (item?.isFavourite == true) {
                menu.menu.findItem(R.id.addToSubscriptions).isVisible = false
            }
        }

        fun onOptionMenuItemClicked(item: MenuItem?, podcast: PodcastPresentation) {
            when (item?.itemId) {
                R.id.addToSubscriptions -> {
                    subscribePodcast(podcast)
                }

                R.id.remove_from_history -> {
                    removeFromHistory(podcast)
                }
            }
        }
    }
}
