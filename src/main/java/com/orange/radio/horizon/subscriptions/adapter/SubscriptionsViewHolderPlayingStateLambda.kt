/*
 * Forwards a mark-played or mark-unplayed request from a nested episode row to the subscriptions
 * adapter's episode-playing-state callback, adding the subscription and the outer row's position.
 * It is a three-argument function object built for one subscription row.
 */
package com.orange.radio.horizon.subscriptions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog

class SubscriptionsViewHolderPlayingStateLambda( private val recyclerView: RecyclerView,
                                                 private val episodes: java.util.ArrayList<EpisodePresentation> ,
                                                 private val subscription: SubscriptionPresentation,
                                                 private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
                                                 private val initPlayButton: SubscriptionsViewHolderPlayButtonLambda,
                                                 private val formatDate: SubscriptionsViewHolderFormatDateLambda) :kotlin.jvm.functions.Function3< EpisodePresentation, Int, Boolean, kotlin.Unit>{

    /**
     * position is the episode's index in the nested list; isPlayed tells the callback which way to
     * mark it.
     */
    override fun invoke(episodePresentation: EpisodePresentation, position: Int, isPlayed: Boolean) {
        RLog.i("${RecyclerView::class.java.simpleName}: mark episode as ${if (isPlayed) "" else "not"} played for episode: $episodePresentation subscription: ${subscription} is clicked")

        // The callback is read from the adapter at click time and may be null, in which case the
        // click is only logged.
        val onEpisodePlayingStateListener = holder.adapter.onEpisodePlayingStateChanged
        // holder.adapterPosition is read now, so the outer row's current position is passed rather
        // than its position at bind time.
        onEpisodePlayingStateListener?.invoke(subscription, holder.adapterPosition, episodePresentation, position, isPlayed)
    }
}
