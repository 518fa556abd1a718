/*
 * Forwards a tap on an episode row to the adapter's onEpisodeDetailsClick callback, after logging
 * it. It takes the position first and the episode second, which is the reverse of the other
 * episode handlers. It forwards them in the order subscription, holder row, episode, episode
 * index.
 */
package com.orange.radio.horizon.subscriptions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog
import java.util.ArrayList

/**
 * A click listener for the episode item
 */
internal class EpisodeDetailsClickHandler(
    private val recyclerView: RecyclerView,
    private val episodes: ArrayList<EpisodePresentation>,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : (Int, EpisodePresentation) -> Unit {

    /**
     * Register click events for episode item
     * Call onEpisodeDetailsClick event listener
     */
    override fun invoke(position: Int, episode: EpisodePresentation) {
        // This logs the tap under the RecyclerView class's simple name, with the episode and
        // subscription as strings.
        RLog.i("${RecyclerView::class.java.simpleName}: episode: $episode subscription: " +
                "$subscription is clicked")

        // holder.adapterPosition is read when the tap happens, so it follows any later moves of
        // the holder. With no callback set, the tap is ignored.
        holder.adapter.onEpisodeDetailsClick?.invoke(subscription, holder.adapterPosition,
            episode, position)
    }
}
