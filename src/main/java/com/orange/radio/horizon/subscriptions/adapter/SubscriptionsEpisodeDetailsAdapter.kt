/*
 * A subscription-screen variant of the episode list adapter that inflates the shared episode row
 * layout and replaces the row's popup menu with one that has a view-podcast entry. Every
 * constructor callback except the view-podcast one goes straight to the parent adapter, and this
 * class falls back to the parent's click handling. When createOptionMenu builds the menu, the
 * visible items depend on the episode's download state and played state. A chosen item goes either
 * to the view-podcast callback or to the parent's handler.
 */
package com.orange.radio.horizon.subscriptions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.podcastdetails.EpisodeDetailsAdapter

class SubscriptionsEpisodeDetailsAdapter(
                                         episodeDetailsClickListener: (Int, EpisodePresentation) -> Unit,
                                         episodeDownloadClickListener: (EpisodePresentation, Int) -> Unit,
                                         episodePlayNowClickListener: (EpisodePresentation, Int) -> Unit,
                                         removeDownloadClickListener: (EpisodePresentation, Int) -> Unit,
                                         stopDownloadClickListener: (EpisodePresentation, Int) -> Unit,
                                         episodeMarkAsPlayedClickListener: (EpisodePresentation, Int, Boolean) -> Unit,
                                         getPlayingEpisodeSlug: () -> String?,
                                         private val onPodcastViewDetailsClickListener: (EpisodePresentation, Int) -> Unit
) : EpisodeDetailsAdapter(
    episodeDetailsClickListener,
    episodeDownloadClickListener,
    episodePlayNowClickListener,
    removeDownloadClickListener,
    stopDownloadClickListener,
    episodeMarkAsPlayedClickListener,
    getPlayingEpisodeSlug
) {
    /**
     * Uses the parent's row layout but builds this adapter's ViewHolder, so rows get the
     * subscription menu.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.episode_details_item_list, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so that it can reach the outer adapter's items and
     * onPodcastViewDetailsClickListener.
     */
    inner class ViewHolder(itemView: View) : EpisodeDetailsAdapter.ViewHolder(itemView) {

        override fun createOptionMenu(view: View) {
            val context: Context = itemView.context
            val popup = PopupMenu(context, itemView.findViewById<ImageView>(R.id.IVDots)) // creating a popup menu
            // The episode is captured when the menu opens, so a later click acts on that episode
            // even if the row is rebound meanwhile. A row with no position opens no menu.
            var episode = this@SubscriptionsEpisodeDetailsAdapter.items.getOrNull(adapterPosition) ?: return

                // Returning true tells PopupMenu that the click was consumed.
                popup.setOnMenuItemClickListener { menuItem ->
                    onOptionMenuItemClicked(menuItem, episode)
                    true
                }
                popup.inflate(R.menu.subscription_episode_menu_popup)  // Inflating the Popup using xml file
                val menu: Menu = popup.getMenu()

                // For a pending or downloading episode, stop is the only one of the three download
                // items left visible; the other items keep the visibility set in the menu XML.
                if(episode.isPending() || episode.isDownloading()){
                    menu.findItem(R.id.stop_download_item).isVisible=true
                    menu.findItem(R.id.download_item).isVisible=false
                    menu.findItem(R.id.remove_download_item).isVisible=false
                }

                // A downloaded episode shows only remove. If both checks were true, this block
                // runs second and its settings win.
                if(episode.isDownloaded()){
                    menu.findItem(R.id.stop_download_item).isVisible=false
                    menu.findItem(R.id.download_item).isVisible=false
                    menu.findItem(R.id.remove_download_item).isVisible=true
                }

                // Comparing with == true treats a null isPlayed as unplayed, so null shows
                // mark-as-played and hides mark-as-unplayed.
                if(episode.isPlayed==true) {
                    menu.findItem(R.id.mark_as_played_item).isVisible=false
                }else{
                    menu.findItem(R.id.mark_as_unplayed_item).isVisible=false
                }

                popup.show()
        }

        /**
         * Only viewPodcast is handled here. Every other id, and a null menu item (whose id is then
         * null), goes to the parent.
         */
        override fun onOptionMenuItemClicked(menuItem: MenuItem?, episode: EpisodePresentation) {
            when (menuItem?.itemId) {
                // adapterPosition is read at click time, so it is the row's current position, or
                // NO_POSITION (-1) if the row has since been removed.
                R.id.viewPodcast -> onPodcastViewDetailsClickListener.invoke(episode, adapterPosition)

                else -> super.onOptionMenuItemClicked(menuItem, episode)
            }
        }
    }
}
