/*
 * Turns a list of podcast episodes into rows that show each episode's name, date, played or
 * playing state and download state, and sends row, download-arrow, stop and popup-menu clicks to
 * the callbacks passed to the constructor. Binding reads the adapter's shared fields (items,
 * currentDownloadingPosition, currentDownloadingProgress, downloadedEpisodeSlug) and asks
 * getPlayingEpisodeSlug each time, so a caller that changes any of them has to rebind the rows to
 * see the change. Each bound row is also measured at its natural size and reported through
 * measureCallback.
 */
package com.orange.radio.horizon.podcastdetails

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.RadioApplication
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.util.SeekBarTimeHandler
import com.org.logger.RLog

import es.claucookie.miniequalizerlibrary.EqualizerView

/**
 * Callbacks get the episode and its position in items. getPlayingEpisodeSlug is called during each
 * bind, so the playing row is decided when a row is bound, not when the adapter is built.
 */
open class EpisodeDetailsAdapter(
    internal val episodeDetailsClickListener: (position: Int, episode: EpisodePresentation) -> Unit,
    internal val episodeDownloadClickListener: (episode: EpisodePresentation, position: Int) -> Unit,
    private val episodePlayNowClickListener: (episode: EpisodePresentation, position: Int) -> Unit,
    private val removeDownloadClickListener: (episode: EpisodePresentation, position: Int) -> Unit,
    internal val stopDownloadClickListener: (episode: EpisodePresentation, position: Int) -> Unit,
    private val episodeMarkAsPlayedClickListener: (episode: EpisodePresentation, position: Int, markAsPlayed: Boolean) -> Unit,
    private val getPlayingEpisodeSlug: () -> String?,
) : RecyclerView.Adapter<EpisodeDetailsAdapter.ViewHolder>() {
    private val LOG_TAG = EpisodeDetailsAdapter::class.java.simpleName
    /**
     * Every position handed to a callback indexes into this list. Replacing or changing it does
     * not refresh the rows on its own.
     */
    var items = arrayListOf<EpisodePresentation>()
    /**
     * Gets the width and height of each row right after it is bound, measured with no size limits.
     */
    var measureCallback:ItemViewMeasureCallback? = null

    /**
     * -1 marks no downloading row. It is compared with a holder's adapterPosition, so a row counts
     * as downloading by its index.
     */
    var currentDownloadingPosition = -1
    /**
     * Shown as the progress bar value, on a scale whose max is set to 100.
     */
    var currentDownloadingProgress = 0
    /**
     * Any row whose episode has this slug is also drawn as downloading, wherever that row sits in
     * the list.
     */
    var downloadedEpisodeSlug:String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.episode_details_item_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Greys the name, shows the played label and shows the tick icon tinted grey.
     */
    private fun showAsPlayed(holder: ViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.tvEpisodeName).setTextColor(Color.GRAY.toInt())
        holder.itemView.findViewById<TextView>(R.id.playedEpisode).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.playedEpisode).setText(R.string.played)
        holder.itemView.findViewById<ImageView>(R.id.imageViewTick).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imageViewTick).setImageDrawable(ContextCompat.getDrawable(holder.itemView.findViewById<ImageView>(R.id.imageViewTick).context, R.drawable.icon_tick_filled_black))
        holder.itemView.findViewById<ImageView>(R.id.imageViewTick).setColorFilter(Color.parseColor("#8f8f8f"))
    }

    /**
     * The order of steps matters. Played styling goes on first, then the playing state overrides
     * the label and hides the tick, then unplayed rows that are not playing are reset. For
     * example, a played episode that is playing keeps its grey name but shows the playing label
     * and no tick.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episodeData = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvEpisodeName).text = episodeData.name ?: ""
        holder.itemView.findViewById<TextView>(R.id.tvEpisodeName).isRtlAlignment(
            holder.itemView.findViewById<TextView>(
                R.id.tvEpisodeName
            ).text.toString()
        )

        // The font is loaded from the application context on every bind and applied to the name.
        val tf = ResourcesCompat.getFont(
            RadioApplication.getInstance().applicationContext,
            R.font.roboto_bold1
        )
        holder.itemView.findViewById<TextView>(R.id.tvEpisodeName).typeface = tf

        if(episodeData.isPlayed == true) {
            showAsPlayed(holder)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeName).setTextColor(Color.BLACK.toInt())
            holder.itemView.findViewById<TextView>(R.id.playedEpisode).visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.imageViewTick).visibility = View.INVISIBLE
        }

        // The null check keeps a null playing slug from matching episodes whose own slug is null.
        if (getPlayingEpisodeSlug() != null && getPlayingEpisodeSlug() == episodeData.slug) {
            holder.itemView.findViewById<TextView>(R.id.playedEpisode).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.playedEpisode).setText(R.string.playing)
            holder.itemView.findViewById<ImageView>(R.id.imageViewTick).visibility = View.INVISIBLE

            holder.itemView.findViewById<EqualizerView>(R.id.equalizer_view).visibility = View.VISIBLE
            holder.itemView.findViewById<EqualizerView>(R.id.equalizer_view).animateBars()
        } else {
            // A played episode that is not playing gets its played look again. The equalizer is
            // hidden, so a recycled row that was animating stops.
            if(episodeData.isPlayed == true) {
                showAsPlayed(holder)
            }

            hideEqualizer(holder)
        }

        // Covers an isPlayed value of null as well as false. If both slugs are null they compare
        // equal and this block is skipped, but the else branch above has already reset an unplayed
        // row.
        if((episodeData.isPlayed == null || episodeData.isPlayed == false) && getPlayingEpisodeSlug() != episodeData.slug) {
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeName).setTextColor(Color.BLACK.toInt())
            holder.itemView.findViewById<TextView>(R.id.playedEpisode).visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.imageViewTick).visibility = View.INVISIBLE
        }

        // The date is cleared when missing so a recycled row never shows another episode's date.
        if (episodeData.creationDate == null) {
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeDate).text = ""

        } else {
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeDate).text = SeekBarTimeHandler.dateTimeFormat(episodeData.creationDate!!)

        }

        // Measuring with UNSPECIFIED in both directions gives the row's natural size before it is
        // reported to measureCallback.
        holder.itemView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val measuredWidth = holder.itemView.measuredWidth
        val measuredHeight = holder.itemView.measuredHeight
        measureCallback?.getItemMeasure(measuredWidth, measuredHeight)
        // Download state is applied last and depends on the shared downloading fields.
        holder.updateDownloadStatusForEpisode(episodeData)
    }

    /**
     * stopBars halts the animation that animateBars started for the playing row.
     */
    private fun hideEqualizer(holder: ViewHolder) {
        holder.itemView.findViewById<EqualizerView>(R.id.equalizer_view).visibility = View.INVISIBLE
        holder.itemView.findViewById<EqualizerView>(R.id.equalizer_view).stopBars()
    }

    /**
     * Linear scan that returns the index of the first episode with a matching slug, or -1 if none
     * matches. For slugs [a, b, c], "c" gives 2. A null pSlug matches the first episode whose slug
     * is null.
     */
    fun getEpisodePositionBySlug(pSlug: String?): Int {
        var position = 0
        items.forEach {
            if(it.slug == pSlug) return position
            position++
        }

        return -1
    }

    /**
     * Declared inner so the click handlers can read items and the adapter's callbacks. Listeners
     * are attached once per holder and look up the current position on each click.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ImageView>(R.id.IVDots).setOnClickListener {
                val view: View = it
                createOptionMenu(view)
            }

            itemView.findViewById<ImageButton>(R.id.imgStopIcon).setOnClickListener {
                // absoluteAdapterPosition can be -1 or stale while the list is changing, so the
                // click is ignored unless it indexes into items.
                if (items.isEmpty() || absoluteAdapterPosition < 0 || absoluteAdapterPosition >= items.size) {
                    return@setOnClickListener
                }
                stopDownloadClickListener.invoke(items[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            this.itemView.setOnClickListener {
                if (items.isEmpty() || absoluteAdapterPosition < 0 || absoluteAdapterPosition >= items.size) {
                    return@setOnClickListener
                }
                episodeDetailsClickListener.invoke(absoluteAdapterPosition, items[absoluteAdapterPosition])
            }

            itemView.findViewById<ImageButton>(R.id.IVDownloadArrow).setOnClickListener {
                if (items.isEmpty() || absoluteAdapterPosition < 0 || absoluteAdapterPosition >= items.size) {
                    return@setOnClickListener
                }

                val episode = items[absoluteAdapterPosition]
                // The download callback only fires for an episode that is neither downloaded nor
                // pending, so repeated taps do not queue it again.
                if (episode.isNotDownloadNorPending())
                    episodeDownloadClickListener.invoke(episode, absoluteAdapterPosition)
            }
        }


        /**
         * Picks one of four states in priority order: downloaded, then downloading (matched by
         * position or slug), then pending, then not downloaded. A downloaded episode never shows
         * progress, even if its position matches currentDownloadingPosition.
         */
        fun updateDownloadStatusForEpisode(episode: EpisodePresentation) {
            val itemV = itemView

            if (episode.isDownloaded()) {
                RLog.e(LOG_TAG, "Downloaded")
                itemV.findViewById<ProgressBar>(R.id.progressPercent).visibility = View.INVISIBLE
                itemV.findViewById<ImageButton>(R.id.IVDownloadArrow).visibility = View.INVISIBLE
                itemV.findViewById<View>(R.id.progressInfinite).visibility = View.INVISIBLE
                itemV.findViewById<View>(R.id.imgStopIcon).visibility = View.INVISIBLE
            } else if (currentDownloadingPosition == adapterPosition || episode.slug == downloadedEpisodeSlug) {
                RLog.e(LOG_TAG, "Downloading")
                // Show downloading spinner .
                itemV.findViewById<ImageButton>(R.id.IVDownloadArrow).visibility = View.INVISIBLE
                itemV.findViewById<View>(R.id.progressInfinite).visibility = View.INVISIBLE
                itemV.findViewById<View>(R.id.imgStopIcon).visibility = View.VISIBLE

                val progress = itemV.findViewById<ProgressBar>(R.id.progressPercent)
                progress.visibility = View.VISIBLE
                // The circular drawables are set again on each bind, so a recycled bar always gets
                // the determinate look.
                progress.progressDrawable = ContextCompat.getDrawable(progress.context, R.drawable.circular)
                progress.background= ContextCompat.getDrawable(progress.context, R.drawable.circle_shape)
                // The value is read from the shared progress field, so a rebind is needed to
                // advance it. ProgressBar clamps values into the range from 0 to max.
                progress.progress = currentDownloadingProgress
                progress.max=100

            } else if (episode.isPending()) {
                RLog.e(LOG_TAG, "Pending")
                // Show trying to download spinner
                itemV.findViewById<ImageButton>(R.id.IVDownloadArrow).visibility = View.INVISIBLE
                // The indeterminate spinner stands in for the percent bar while the download waits
                // to start. The stop button stays available.
                itemV.findViewById<View>(R.id.progressInfinite).visibility = View.VISIBLE
                itemV.findViewById<View>(R.id.imgStopIcon).visibility = View.VISIBLE
                itemV.findViewById<ProgressBar>(R.id.progressPercent).visibility = View.INVISIBLE
            } else {
                itemV.findViewById<ProgressBar>(R.id.progressPercent).visibility = View.INVISIBLE
                itemV.findViewById<ImageButton>(R.id.IVDownloadArrow).visibility = View.VISIBLE
                itemV.findViewById<View>(R.id.progressInfinite).visibility = View.INVISIBLE
                itemV.findViewById<View>(R.id.imgStopIcon).visibility = View.INVISIBLE
            }
        }

        /**
         * Refreshes only the download widgets of this holder from the episode at position, without
         * rebinding the text. Positions at or past the end of the list are ignored.
         */
        fun updateDownloadStatusForPosition(position: Int) {
            if (items.size > position) {
                val episode = items.get(position)
                updateDownloadStatusForEpisode(episode)
            }
        }

        /**
         * The episode is captured when the menu opens, and a menu choice acts on that captured
         * episode. The menu is not shown if the holder has no valid position.
         */
        protected open fun createOptionMenu(view: View) {
            val episode = items.getOrNull(adapterPosition) ?: return

            val menu = PopupMenu(itemView.context, itemView.findViewById<ImageView>(R.id.IVDots))
            menu.setOnMenuItemClickListener { menuItem ->
                onOptionMenuItemClicked(menuItem, episode)
                true
            }
            menu.inflate(R.menu.episode_menu_popup)
            menu.setGravity(Gravity.END)

            // Stop is shown only while pending or downloading, remove only once downloaded.
            // Otherwise the menu keeps the visibility set in the menu resource.
            if (episode.isPending() || episode.isDownloading()) {
                var miToShow = menu.menu.findItem(R.id.stop_download_item)
                miToShow.setVisible(true)

                miToShow = menu.menu.findItem(R.id.download_item)
                miToShow.setVisible(false)

                miToShow = menu.menu.findItem(R.id.remove_download_item)
                miToShow.setVisible(false)
            }

            if (episode.isDownloaded()) {
                var miToShow = menu.menu.findItem(R.id.stop_download_item)
                miToShow.setVisible(false)

                miToShow = menu.menu.findItem(R.id.download_item)
                miToShow.setVisible(false)

                miToShow = menu.menu.findItem(R.id.remove_download_item)
                miToShow.setVisible(true)
            }

            // Exactly one of mark as played or mark as unplayed stays visible, based on isPlayed,
            // and null counts as unplayed.
            if(episode.isPlayed == true) {
                val markAsPlayedItem = menu.menu.findItem(R.id.mark_as_played_item)
                markAsPlayedItem.setVisible(false)
            } else {
                val markAsUnplayedItem = menu.menu.findItem(R.id.mark_as_unplayed_item)
                markAsUnplayedItem.setVisible(false)
            }


            menu.show()
        }

        /**
         * Sends the chosen item to its callback with the captured episode, while the position is
         * read again at click time. The download item re-checks the episode's state before it
         * fires.
         */
        protected open fun onOptionMenuItemClicked(item: MenuItem?, episode: EpisodePresentation) {
            when (item?.itemId) {
                R.id.download_item -> {
                    if (episode.isNotDownloadNorPending())
                        episodeDownloadClickListener.invoke(episode, adapterPosition)
                }
                R.id.mark_as_played_item -> {
                    RLog.d("popup", "mark_as_played_item ${episode.slug}")
                    episodeMarkAsPlayedClickListener.invoke(episode, adapterPosition, true)
                }
                R.id.mark_as_unplayed_item -> {
                    RLog.d("popup", "mark_as_unplayed_item ${episode.slug}")
                    episodeMarkAsPlayedClickListener.invoke(episode, adapterPosition, false)
                }
                R.id.play_now_item -> {
                    RLog.d("popup", "play_now_item ${episode.slug}")
                    episodePlayNowClickListener.invoke(episode, adapterPosition)
                }
                R.id.remove_download_item -> {
                    removeDownloadClickListener.invoke(episode, adapterPosition)
                }
                R.id.stop_download_item -> {
                    stopDownloadClickListener.invoke(episode, adapterPosition)
                }
                else -> {
                    RLog.d("popup", "shit ")
                }
            }
        }
    }
}
