/*
 * Shows downloaded episodes as RecyclerView rows with the title, the podcast name and the podcast
 * logo, and reports user actions through two callbacks supplied by the owner. Tapping a row passes
 * the current position and episode to onEpisodeClicked, throttled by one timestamp shared by all
 * rows. The dots icon opens a popup menu whose remove entry passes the episode and position to
 * onRemoveEpisodeClicked. The owner fills items and must notify the adapter itself.
 */
package com.orange.radio.horizon.downloadedepisode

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
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.isRtlAlignment

class DownloadedEpisodeAdapter(
    private val onEpisodeClicked: (Int, EpisodePresentation) -> Unit,
    private val onRemoveEpisodeClicked: (EpisodePresentation, Int) -> Unit,
) : RecyclerView.Adapter<DownloadedEpisodeAdapter.ViewHolder>() {

    /**
     * Every row shares this value, so a tap on any row within 1000 ms of the last accepted tap is
     * ignored. It starts at 0, so the first tap passes once the device has been up for more than a
     * second.
     */
    private var mLastClickTime: Long = 0
    /**
     * Changing or replacing this list does not notify the RecyclerView.
     */
    var items: ArrayList<EpisodePresentation> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.downloaded_episodes_item_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The row click listener is set again on each bind. It reads the position when tapped rather
     * than capturing position, so it follows moved rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //Set the episode data of the item
        holder.itemView.findViewById<TextView>(R.id.textViewDownloadedEpisodeTitle).apply {
            text = items[position].name
        }

        val textViewDownloadedEpisodeDescription: TextView = holder.itemView.findViewById(R.id.textViewDownloadedEpisodeDescription)
        textViewDownloadedEpisodeDescription.text = items[position].podcastName

        // Each view takes its alignment from its own text, so this runs after both texts are set.
        holder.itemView.findViewById<TextView>(R.id.textViewDownloadedEpisodeTitle).apply {
            this.isRtlAlignment(text.toString())
            textViewDownloadedEpisodeDescription.isRtlAlignment(textViewDownloadedEpisodeDescription.text.toString())
        }

        // If the logo fails to load, the white_square drawable is shown.
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.imageViewPodcastIcon).context)
            .load(items[position].podcastUrlLogo)
            .error(R.drawable.white_square)
            .centerCrop()
            .into(holder.itemView.findViewById(R.id.imageViewPodcastIcon))

        //Implement Onclick listener
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Check whether the item was not clicked two times in less than one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                val currentPosition = holder.adapterPosition
                // Indexing items with NO_POSITION (-1) would throw, so the tap is ignored while
                // the row has no adapter position.
                if (currentPosition == RecyclerView.NO_POSITION) return
                onEpisodeClicked(currentPosition, items[currentPosition])
                // The timestamp changes only on accepted taps, so dropped taps do not extend the
                // window.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        })

    }



    /**
     * The class is inner so it can read the adapter's items and callbacks.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The dots listener is attached once per holder, not per bind, so the episode is looked up
         * only when the icon is clicked.
         */
        init {
            itemView.findViewById<ImageView>(R.id.IVDotsDownloadedEpisode)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        createOptionMenu(view)
                    }
                })
        }

        fun createOptionMenu(view: View?) {
            // getOrNull gives null for NO_POSITION or an index past the end, and in that case no
            // menu appears.
            val episodePresentation: EpisodePresentation = items.getOrNull(adapterPosition) ?: return
            val popup = PopupMenu(itemView.context, itemView.findViewById(R.id.IVDotsDownloadedEpisode))
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    // The episode captured when the menu opened is the one passed, even if the
                    // list changes before an entry is picked.
                    onOptionMenuItemClicked(item, episodePresentation)
                    return true
                }
            })
            popup.inflate(R.menu.downloaded_episode_menu_popup)
            popup.gravity = Gravity.END
            popup.show()
        }

        fun onOptionMenuItemClicked(item: MenuItem?, episodePresentation: EpisodePresentation) {
            when (item?.itemId) {
                R.id.menuItemRemove -> {
                    // The position is read when the entry is selected, while the episode was taken
                    // when the menu opened.
                    onRemoveEpisodeClicked.invoke(episodePresentation, adapterPosition)
                }
            }
        }
    }

}
