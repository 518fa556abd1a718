/*
 * Adapter for the see-all podcast grid. It holds a list that the fragment appends to and then
 * notifies about. It binds each podcast's name, radio name and large logo, and reports taps
 * through the constructor callback. While the list is empty it shows blank placeholder cells. It
 * also keeps the highest position bound so far, to choose between two image fades, and one click
 * time shared by every holder.
 */
package com.orange.radio.horizon.homeseeall

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.loadUrlWithFade
import com.orange.radio.horizon.extentions.loadUrlWithWhiteFade
import kotlinx.android.synthetic.main.see_all_podcast_item.view.*

class SeeAllPodcastAdapter(private val clickListener: (PodcastPresentation?) -> Unit) : RecyclerView.Adapter<SeeAllPodcastAdapter.SeeAllPodcastsViewHolder>() {

    // The list is owned here but filled from outside, so every change must be followed by the
    // matching notify call.
    var items = ArrayList<PodcastPresentation>()
        private set

    // The holder is an inner class, so this one time is shared by every cell and the one-second
    // window covers the whole grid.
    private var mLastClickTime: Long = 0

    // Highest position bound with real data so far. It starts at 0 and only ever rises.
    private var lastLoadedItem: Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeeAllPodcastsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.see_all_podcast_item,parent,false)
        return SeeAllPodcastsViewHolder(view)
    }

    // Placeholder cells are shown until the first page arrives
    override fun getItemCount(): Int {
        return if(items.isEmpty()) 10 else items.size
    }

    override fun onBindViewHolder(holder: SeeAllPodcastsViewHolder, position: Int) {

        // Placeholder cells have no item to show, so their text is cleared and the image gets the
        // grey background.
        if(items.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.tvPodcastTitle).text=""
            holder.itemView.findViewById<TextView>(R.id.tvPodcastDescription).text=""
            holder.setImgBackground(R.color.whiteGray)
            return
        }

        val item = items[position]
        holder.itemView.apply {
            item?.let {
                tvPodcastTitle.text = it.name ?: ""
                tvPodcastDescription.text = it.radioName ?: ""

                // Newly reached positions fade in from white; already seen ones use the plain fade
                if (position > lastLoadedItem) {
                    imgPodcast.loadUrlWithWhiteFade(it.urlLogoLarge)
                    holder.setImgBackground(R.color.whiteGray)
                    // Example: binding positions 0, 1 and 2 in order gives a plain fade for 0,
                    // because 0 is not above the starting 0. Positions 1 and 2 get white fades.
                    // Scrolling back to 1 then uses the plain fade.
                    lastLoadedItem = position
                } else {
                    imgPodcast.loadUrlWithFade(it.urlLogoLarge)
                    holder.setImgBackground(R.color.white)
                }
            }
        }
    }

    inner class SeeAllPodcastsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignore clicks within a second of the previous one
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()

                    val adapterPosition = adapterPosition
                    // Placeholder cells have positions but no items, so the size check drops their
                    // taps. NO_POSITION covers holders that are being removed.
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size)
                        clickListener.invoke(items[adapterPosition])
                }

            })
        }

        /**
         * Takes a colour resource id, not a colour value, and resolves it against the view's
         * context.
         */
        fun setImgBackground(color: Int) = with(itemView.imgPodcast) {
            setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }
}
