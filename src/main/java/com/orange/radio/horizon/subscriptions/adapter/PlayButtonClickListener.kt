package com.orange.radio.horizon.subscriptions.adapter

import android.view.View
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog

/**
 * A click listener for the play podcast button
 */
internal class PlayButtonClickListener(
    private val podcast: PodcastPresentation,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : View.OnClickListener {

    /**
     * Register click events for podcast play button
     * Call for onPodcastPlayClick event listener
     */
    override fun onClick(view: View) {
        // The log prefix is the PodcastPresentation class name, not this listener's name.
        RLog.i("${PodcastPresentation::class.java.simpleName}: playButton for subscription: " +
                "$subscription is clicked")
        // The position is read when the click happens. If onPodcastPlayClick is unset, nothing
        // happens beyond the log line. The podcast itself is not passed on.
        holder.adapter.onPodcastPlayClick?.invoke(subscription, holder.adapterPosition)
    }
}
