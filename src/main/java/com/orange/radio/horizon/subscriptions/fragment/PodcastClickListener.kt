/*
 * Forwards a podcast item click, with the subscription and its list position, to the fragment's
 * onPodcastClick handler.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation

private class PodcastClickListener(private val fragment: SubscriptionsFragment) : (SubscriptionPresentation, Int) -> Unit {
    public override fun invoke(subsc: SubscriptionPresentation, position: Int) = fragment.onPodcastClick(subsc, position)
}
