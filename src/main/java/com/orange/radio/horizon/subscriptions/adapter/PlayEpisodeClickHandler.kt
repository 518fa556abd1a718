/*
 * Forwards a play tap on one episode row: invoked with the episode and its index in the
 * subscription's episode list, it logs the tap and then calls the adapter's onEpisodePlayClick.
 * The call passes the subscription, the holder's current row, the episode and that index.
 */
package com.orange.radio.horizon.subscriptions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog
import java.util.ArrayList

/**
 * A click listener for the play episode button
 */
internal class PlayEpisodeClickHandler(
    private val recyclerView: RecyclerView,
    private val episodes: ArrayList<EpisodePresentation>,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : (EpisodePresentation, Int) -> Unit {

    /**
     * Register click events for play episode button
     * Call onEpisodePlayClick event listener
     */
    override fun invoke(episode: EpisodePresentation, position: Int) {
        // The log line carries the RecyclerView class's simple name and the string forms of the
        // episode and subscription.
        RLog.i("${RecyclerView::class.java.simpleName}: play episode for episode: $episode " +
                "subscription: $subscription is clicked")

        // Because of the safe call, an unset callback makes the tap a no-op. Two positions go out:
        // the holder's row in the subscriptions list and the episode's index within that row.
        holder.adapter.onEpisodePlayClick?.invoke(subscription, holder.adapterPosition,
            episode, position)
    }
}
