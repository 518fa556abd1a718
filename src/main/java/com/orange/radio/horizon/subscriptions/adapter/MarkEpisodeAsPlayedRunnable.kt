/*
 * Sets an episode's seen flag to the given played value and then asks the subscriptions adapter to
 * redraw the row at the stored subscription position. It is wrapped as a Runnable so that it can
 * be posted and run later.
 */
package com.orange.radio.horizon.subscriptions.adapter

import android.os.Handler
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.org.logger.RLog

class MarkEpisodeAsPlayedRunnable( private val handler: Handler, private val episode: EpisodePresentation,private val subscriptionPosition: Int,
                                   private val adapter: SubscriptionsAdapter, private val isPlayed: Boolean,
                                   private val episodeSlug: String, private val podcastSlug: String?): Runnable {
    override fun run() {
        episode.isSeen = isPlayed
        RLog.i("${Handler::class.java.simpleName}: notifying adapter with podcast removal")
        // The flag is set on the line above before this notify, so that rebinding the row reads
        // the new value.
        adapter.notifyItemChanged(subscriptionPosition)
    }
}
