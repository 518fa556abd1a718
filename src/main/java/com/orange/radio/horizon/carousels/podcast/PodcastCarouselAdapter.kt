/*
 * Shows podcasts as carousel cells, or 10 blank grey placeholder cells while showLoading is set
 * and no items exist yet. Assigning items rebinds the whole list. Each cell's click passes the
 * podcast at its position to clickListener. A one-second throttle is shared by all holders through
 * mLastClickTime. lastLoadedItem records the highest position bound during loading, so newly
 * reached cells get the white fade and grey background.
 */
package com.orange.radio.horizon.carousels.podcast

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.loadUrlWithFade
import com.orange.radio.horizon.extentions.loadUrlWithWhiteFade

import kotlinx.android.synthetic.main.item_carousel_podcast.view.*

class PodcastCarouselAdapter(private val clickListener: (PodcastPresentation) -> Unit) : RecyclerView.Adapter<PodcastCarouselAdapter.ViewHolder>() {

    // Belongs to the adapter, not a holder, so a click on any cell blocks clicks on every other
    // cell for the next second.
    private var mLastClickTime: Long = 0

    // Only reassigning the list notifies the adapter; changing the current list in place triggers
    // no rebind.
    var items: ArrayList<PodcastPresentation>
            = arrayListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
    var showLoading: Boolean = false

    // Starts at 0, so position 0 always takes the plain fade branch even while loading.
    private var lastLoadedItem = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
            = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_podcast, parent, false))

    override fun getItemCount(): Int {
        val itemCount = items.size

        // Placeholder cells are shown while loading and nothing has arrived yet
        return when {
            // Once any item arrives, the count drops to the real size even if showLoading is still
            // true. For example, loading with 0 items gives 10, and loading with 3 items gives 3.
            showLoading && (itemCount == 0) -> 10
            else -> itemCount
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty list means every cell is a placeholder counted by getItemCount, so only the
        // background is set and the text and image are left as they are.
        if(items.size == 0){
            if(showLoading){
                holder.setImgBackground(R.color.whiteGray)
            } else{
                holder.setImgBackground(R.color.white)
            }
            return
        }
        items?.get(position)?.let { podcast ->
            holder.itemView.apply {
                tvPodcastTitle.text = podcast.name ?: ""
                tvPodcastDescription.text = podcast.radioName ?: ""
                // For example, while loading, binding position 3 with lastLoadedItem at 0 uses the
                // white fade and sets lastLoadedItem to 3. Scrolling back to 2 then uses the
                // normal fade.
                if(showLoading && position > lastLoadedItem){
                    imgPodcast.loadUrlWithWhiteFade(podcast.urlLogoLarge)
                    holder.setImgBackground(R.color.whiteGray)
                    lastLoadedItem = position
                } else{
                    imgPodcast.loadUrlWithFade(podcast.urlLogoLarge)
                    holder.setImgBackground(R.color.white)
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setImgBackground(resId: Int){
            val color = ContextCompat.getColor(itemView.imgPodcast.context, resId)
            itemView.imgPodcast.setBackgroundColor(color)
        }

        init {
            itemView.setOnClickListener {

                // Ignore clicks arriving within one second of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                // getOrNull returns null for a holder whose position is not a valid index, so
                // nothing is invoked.
                items.takeUnless { items.isEmpty() }?.let {
                    it.getOrNull(adapterPosition)?.let { podcast -> clickListener.invoke(podcast) }
                }
                // Updated even when no podcast was delivered, so a click on a placeholder also
                // starts the one-second window.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }

    }


}
