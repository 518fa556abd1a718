/*
 * Forwards a stop-download click on an episode in a nested row to the subscriptions adapter's
 * stop-download callback, adding the subscription and the outer row's current position. It is a
 * two-argument function object tied to one row holder.
 */
package com.orange.radio.horizon.subscriptions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog

class SubscriptionsViewHolderStopDownloadLambda(private val recyclerView: RecyclerView,
                                                private val episodes: java.util.ArrayList<EpisodePresentation> ,
                                                private val subscription: SubscriptionPresentation,
                                                private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
                                                private val initPlayButton: SubscriptionsViewHolderPlayButtonLambda,
                                                private val formatDate: SubscriptionsViewHolderFormatDateLambda) : kotlin.jvm.functions.Function2<EpisodePresentation, Int, kotlin.Unit> {

    override fun invoke(episode: EpisodePresentation, position: Int) {
        RLog.i("${RecyclerView::class.java.simpleName}: remove download for episode: $episode subscription: ${subscription} is clicked")
        // If onStopDownloadClick is null, the click is only logged; otherwise the outer position
        // is read at click time.
        val onStopDownloadClickListener = holder.adapter.onStopDownloadClick
        onStopDownloadClickListener?.invoke(subscription, holder.adapterPosition, episode, position)
    }
}
