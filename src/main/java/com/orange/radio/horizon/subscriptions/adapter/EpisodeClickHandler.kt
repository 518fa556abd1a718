package com.orange.radio.horizon.subscriptions.adapter

import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import java.util.ArrayList

/**
 * A click listener for the episode item
 */
internal class EpisodeClickHandler(
    private val episodes: ArrayList<EpisodePresentation>,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : (EpisodePresentation, Int) -> Unit {

    /**
     * Register click events for episode item
     * Call onPodcastClick event listener
     */
    override fun invoke(episode: EpisodePresentation, position: Int) {
        // This forwards to onPodcastClick, the same callback the podcast details item uses. Only
        // the subscription and holder position are passed; the episode and its position are not
        // forwarded.
        holder.adapter.onPodcastClick?.invoke(subscription, holder.adapterPosition)
    }
}
