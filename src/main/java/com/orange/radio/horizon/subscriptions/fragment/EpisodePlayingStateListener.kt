/*
 * Forwards episode play-state changes to the fragment's onEpisodePlayingStateChanged, passing the
 * subscription, its position, the episode, its position and the playing flag unchanged.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation

/**
 * Holds the fragment it was built with, so every call reaches that same instance.
 */
private class EpisodePlayingStateListener(private val fragment: SubscriptionsFragment) : (SubscriptionPresentation, Int, EpisodePresentation, Int, Boolean) -> Unit {
    public override fun invoke(presentation: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int, playing: Boolean) = fragment.onEpisodePlayingStateChanged(presentation, subscriptionPosition, episode, episodePosition, playing)
}
