/*
 * Forwards a remove-download tap on an episode row: invoked with the episode and its index among
 * the subscription's episodes, it logs the tap and calls the adapter's onDeleteDownloadClick. That
 * callback receives the subscription, the holder's current row, the episode and the index.
 */
package com.orange.radio.horizon.subscriptions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog
import java.util.ArrayList

/**
 * A click listener for the remove download episode button
 */
internal class RemoveDownloadClickHandler(
    private val recyclerView: RecyclerView,
    private val episodes: ArrayList<EpisodePresentation>,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : (EpisodePresentation, Int) -> Unit {

    /**
     * Register click events for remove download episode button
     * Call onDeleteDownloadClick event listener
     */
    override fun invoke(episode: EpisodePresentation, position: Int) {
        // The log is tagged with the RecyclerView class's simple name and includes the episode and
        // subscription as strings.
        RLog.i("${RecyclerView::class.java.simpleName}: remove download for episode: $episode " +
                "subscription: $subscription is clicked")

        // The row is read from holder.adapterPosition at tap time. If onDeleteDownloadClick is
        // null, the safe call skips it and the tap has no effect.
        holder.adapter.onDeleteDownloadClick?.invoke(subscription, holder.adapterPosition,
            episode, position)
    }
}
