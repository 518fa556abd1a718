/*
 * Forwards a podcast play/pause button click, with the subscription and its position, to the
 * fragment's onPodcastPlayPauseButtonClick handler.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation

private class PodcastPlayPauseListener(private val fragment: SubscriptionsFragment) : (SubscriptionPresentation, Int) -> Unit {
    public override fun invoke(subsc: SubscriptionPresentation, position: Int) = fragment.onPodcastPlayPauseButtonClick(subsc, position)
}
