/*
 * Handles a tap on a subscription's unsubscribe button: it logs the tap, then passes only the
 * subscription to the adapter's onUnsubscribeClick callback. Unlike the other listeners, it sends
 * no row position.
 */
package com.orange.radio.horizon.subscriptions.adapter

import android.view.View
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog

/**
 * A click listener for the unsubscribe podcast button
 */
internal class UnsubscribeClickListener(
    private val podcast: PodcastPresentation,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : View.OnClickListener {

    /**
     * Register click events for unsubscribe button
     * Call onUnsubscribeClick event listener
     */
    override fun onClick(view: View) {
        // The log tag is PodcastPresentation's simple name, and the subscription appears in its
        // string form.
        RLog.i("${PodcastPresentation::class.java.simpleName}: unsubscribeButton for " +
                "subscription: $subscription is clicked")
        // When onUnsubscribeClick is unset, the safe call leaves the tap without effect.
        holder.adapter.onUnsubscribeClick?.invoke(subscription)
    }
}
