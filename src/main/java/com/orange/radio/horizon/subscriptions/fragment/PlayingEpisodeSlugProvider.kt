/*
 * Asks the fragment for the playing episode's slug, which may be null.
 */
package com.orange.radio.horizon.subscriptions.fragment

private class PlayingEpisodeSlugProvider(private val fragment: SubscriptionsFragment) : () -> String? {
    public override fun invoke() = fragment.onPlayingEpisodeSlugRequested()
}
