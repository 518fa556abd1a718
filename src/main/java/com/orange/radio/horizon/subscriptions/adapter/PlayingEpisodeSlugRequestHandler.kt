package com.orange.radio.horizon.subscriptions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.org.logger.RLog
import java.util.ArrayList

/**
 * A handler for the currently playing episode slug request
 */
internal class PlayingEpisodeSlugRequestHandler(
    private val recyclerView: RecyclerView,
    private val episodes: ArrayList<EpisodePresentation>,
    private val subscription: SubscriptionPresentation,
    private val holder: SubscriptionsAdapter.SubscriptionsViewHolder,
    private val initPlayButton: Function<*>, private val formatDate: Function<*>
) : () -> String? {

    /**
     * Handle request for currently playing episode slug
     * Call for onPlayingEpisodeSlugRequested event listener
     */
    override fun invoke(): String? {
        // This log line is written on every request, including when no callback is set.
        RLog.i("${RecyclerView::class.java.simpleName}: Playing episode slug is being requested")
        // The result is null both when no callback is set and when the callback itself returns
        // null. Callers cannot tell those two cases apart.
        return holder.adapter.onPlayingEpisodeSlugRequested?.invoke()
    }
}
