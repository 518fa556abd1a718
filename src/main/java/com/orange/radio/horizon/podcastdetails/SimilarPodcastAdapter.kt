/*
 * RecyclerView adapter that lists similar podcasts as home_item_list rows. Each row shows the
 * podcast's name and a small logo loaded with Glide, which falls back to white_square on error.
 * Callers fill the public items list, and both item count and binding branch on whether that list
 * is empty. A row click passes the bound podcast to podcatsClick, throttled through
 * mLastClickTime, which all rows share.
 */
package com.orange.radio.horizon.podcastdetails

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

class SimilarPodcastAdapter(private val podcatsClick:(PodcastPresentation)->Unit) :
    RecyclerView.Adapter<SimilarPodcastAdapter.SelectedPodcastsViewHolder>() {

    var items = arrayListOf<PodcastPresentation>()
    /**
     * This is a single field for the whole adapter, so the one-second throttle spans clicks on
     * different rows.
     */
    private var mLastClickTime: Long = 0

    inner class SelectedPodcastsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPodcastsViewHolder   {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_item_list, parent, false)
        return SelectedPodcastsViewHolder(view)
    }

    // At most 10 entries; an empty list shows 10 blank placeholders
    override fun getItemCount(): Int = if(items.size <10) { if(items.isNotEmpty()) items.size else 10} else 10

    /**
     * With 15 items only positions 0–9 are bound. With none, each of the 10 positions clears its
     * text.
     */
    override fun onBindViewHolder(holder: SelectedPodcastsViewHolder, position: Int) {
    if(items.isEmpty()){
        holder.itemView.findViewById<TextView>(R.id.homeItemTextView).text= ""
        }else {
        val podcast = items[position]
        holder.itemView.findViewById<TextView>(R.id.homeItemTextView).text = podcast.name.toString()
        Glide.with(holder.itemView.context)
            .load(podcast.urlLogoSmall)
            .error(R.drawable.white_square)
            .centerCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.homeItemImageView))
        // The listener captures this row's podcast, so rebinding the holder replaces it.
        holder.itemView.setOnClickListener {
            // Ignore clicks less than a second apart
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            // elapsedRealtime is unaffected by wall-clock changes, so the gap stays accurate.
            mLastClickTime = SystemClock.elapsedRealtime()
            podcatsClick(podcast)
        }
    }
    }
}
