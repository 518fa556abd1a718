package com.orange.radio.horizon.subscriptions.adapter

import android.view.View
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog

/**
 * A click listener for the podcast details item
 */
internal class PodcastDetailsClickListener(
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>,
    private val formatDate: Function<*>
) : View.OnClickListener {

    /**
     * Register click events for podcast details item
     * Call onPodcastClick event listener
     */
    override fun onClick(view: View) {
        // The log prefix is the view holder's class name, followed by the subscription's string
        // form.
        RLog.i("${SubscriptionsAdapter.SubscriptionsViewHolder::class.java.simpleName}: podcastDetailsLayout " +
                "for subscription: $subscription is clicked")
        // The position is read at click time, not when the holder was bound. If no callback is
        // set, the click is only logged.
        holder.adapter.onPodcastClick?.invoke(subscription, holder.adapterPosition)
    }
}
