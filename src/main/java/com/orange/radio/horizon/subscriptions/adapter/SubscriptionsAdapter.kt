/*
 * Renders a list of podcast subscriptions, where each row shows a logo, a title, a details line
 * and its own nested episode list. The rows come from a caller-supplied mutable list that is read
 * through `getSubscriptions`. `setSubscriptions` diffs incoming data by podcast slug against
 * `contentMap`, removing missing rows and appending new ones. The update methods find rows by
 * podcast slug and episodes by episode slug, change the shared presentation objects in place, and
 * then notify this adapter and, when the row is laid out, its nested
 * `SubscriptionsEpisodeDetailsAdapter`. Most mutators lock on the adapter instance, while the
 * delayed-refresh handler has its own `handlerLock`.
 */
package com.orange.radio.horizon.subscriptions.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.player.SubscriptionPlayerStatus
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.closeShimmer
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.org.logger.RLog
import horizon.radio.orange.com.di.models.DownloadProgress
import kotlinx.android.synthetic.main.list_item_subscribed_podcast.view.*

class SubscriptionsAdapter(
    private val rView: RecyclerView,
    private val getSubscriptions: () -> ArrayList<SubscriptionPresentation>,
    val onPodcastClick: ((SubscriptionPresentation, Int) -> Unit)?,
    val onPodcastPlayClick: ((SubscriptionPresentation, Int) -> Unit)?,
    val onUnsubscribeClick: ((SubscriptionPresentation) -> Unit)?,
    val onEpisodeDetailsClick: ((SubscriptionPresentation, Int, EpisodePresentation, Int) -> Unit)?,
    val onDownloadEpisodeClick: ((SubscriptionPresentation, Int, EpisodePresentation, Int) -> Unit)?,
    val onEpisodePlayClick: ((SubscriptionPresentation, Int, EpisodePresentation, Int) -> Unit)?,
    val onStopDownloadClick: ((SubscriptionPresentation, Int, EpisodePresentation, Int) -> Unit)?,
    val onDeleteDownloadClick: ((SubscriptionPresentation, Int, EpisodePresentation, Int) -> Unit)?,
    val onEpisodePlayingStateChanged: ((SubscriptionPresentation, Int, EpisodePresentation?, Int, Boolean) -> Unit)?,
    val onPlayingEpisodeSlugRequested: (() -> String?)?
) : RecyclerView.Adapter<SubscriptionsAdapter.SubscriptionsViewHolder>() {

    // Maps podcast slug to row position. `addSubscriptions` fills it and `removePodcast` shifts
    // it, and `setSubscriptions` uses its keys as the set of slugs already shown. Example: with
    // a->0, b->1, c->2, removing b leaves a->0 and c->1.
    private val contentMap: HashMap<String, Int> = HashMap()
    // Playing state per podcast slug. A slug with no entry reads as STOPPED through
    // `getPlayingState`.
    private val playingStatusMap: HashMap<String, SubscriptionPlayerStatus.State> = HashMap()
    // Holds only the handler created by the latest `markEpisodeAsPlayed` call, so
    // `removeHandlerCallback` clears only messages posted through that handler.
    private var adapterUpdateHandler: Handler? = null
    // A monitor separate from `this`, so that storing and clearing the handler do not contend with
    // the adapter-wide lock.
    private val handlerLock: Any = Any()
    // Overwritten with `adapterPosition` at the end of every bind, so it holds the position of the
    // most recently bound row (possibly -1). The one-argument `getEpisodePositionBySlug` reads it.
    var madapterPosition: Int = -1
    // Copied into every newly built nested adapter's `downloadedEpisodeSlug` during a bind. This
    // class never writes it.
    var downloadingEpisodeSlug: String? = null
    // Copied into the nested adapter's `currentDownloadingProgress` on each bind, but only while
    // it is non-null. It starts at 0.
    var downloadingProgress: Int? = 0


    // Rebuilds the whole row on every bind: new click listeners, a new layout manager, and a new
    // nested adapter. No per-row state survives a rebind except what is stored on the subscription
    // objects and the adapter's maps.
    inner class SubscriptionsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Lets code holding only the view holder reach the outer adapter instance.
         */
        val adapter: SubscriptionsAdapter get() = this@SubscriptionsAdapter

        /**
         * Binds the subscription at the holder's current `adapterPosition`, not the position
         * passed to `onBindViewHolder`. If that index is out of range, the row's views are left
         * untouched, but `madapterPosition` is still updated.
         */
        fun setContent() {
            RLog.d(SubscriptionsViewHolder::class.java.simpleName + ": setContent")
            // Identity formatter, so the details line shows `publicationDate` exactly as stored.
            val formatDate: (String) -> String = { publicationDate -> publicationDate }
            // Ignores its subscription argument and only toggles the row's play button. GONE also
            // removes the button's space from the layout.
            val updateLoadingState: (SubscriptionPresentation, Boolean) -> Unit = { _, showPlayButton ->
                itemView.playButton.visibility = if (showPlayButton) View.VISIBLE else View.GONE
            }

            // `getOrNull` covers a position of -1 and a list that shrank after this bind was
            // scheduled.
            getSubscriptions().getOrNull(adapterPosition)?.let { subscription ->
                RLog.i(SubscriptionsViewHolder::class.java.simpleName + ": rendering subscription $subscription")
                RLog.d(SubscriptionsViewHolder::class.java.simpleName + ": subscription: " + subscription.toString())
                // Each listener captures this subscription object, and the row position is
                // resolved again from the slug when the click happens.
                itemView.podcastDetailsLayout.setOnClickListener(PodcastClickListener(
                    subscription,
                    this,
                    updateLoadingState,
                    formatDate
                ))
                val podcast = subscription.podcast
                // Falls back to `gray_square` when the logo fails to load, and crops the image to
                // fill the view.
                Glide.with(itemView.context)
                    .load(podcast.urlLogo)
                    .error(R.drawable.gray_square)
                    .centerCrop()
                    .into(itemView.logoImageView)
                itemView.titleTextView.text = podcast.name
                itemView.titleTextView.isRtlAlignment(itemView.titleTextView.text.toString())
                itemView.playButton.setOnClickListener(PlayClickListener(
                    podcast,
                    subscription,
                    this,
                    updateLoadingState,
                    formatDate
                ))
                itemView.unsubscribeButton.setOnClickListener(UnsubscribeClickListener(
                    podcast,
                    subscription,
                    this,
                    updateLoadingState,
                    formatDate
                ))
                val episodes = subscription.episodes
                RLog.d(SubscriptionsViewHolder::class.java.simpleName + ": episodes: " + episodes.toString())
                // A fresh layout manager and animator are assigned on every bind, together with
                // the fresh nested adapter below.
                itemView.episodesRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                itemView.episodesRecyclerView.itemAnimator = DefaultItemAnimator()
                // Each lambda forwards a nested event to the matching outer callback. The row
                // position is looked up from the podcast slug at event time and falls back to
                // `adapterPosition` when the slug is not found or is null. The last lambda marks
                // the episode as played through `markEpisodeAsPlayed`, which rebinds this row.
                val adapter = SubscriptionsEpisodeDetailsAdapter(
                    { episodePosition: Int, episode: EpisodePresentation ->
                        onEpisodeDetailsClick?.invoke(
                            subscription,
                            getSubscriptionPosition(subscription.podcast.slug) ?: adapterPosition,
                            episode,
                            episodePosition
                        )
                        // Hides the podcast play button once an episode's details are opened; the
                        // play handler below does the same.
                        updateLoadingState(subscription, false)
                    },
                    { episode: EpisodePresentation, episodePosition: Int ->
                        onDownloadEpisodeClick?.invoke(
                            subscription,
                            getSubscriptionPosition(subscription.podcast.slug) ?: adapterPosition,
                            episode,
                            episodePosition
                        )
                    },
                    { episode: EpisodePresentation, episodePosition: Int ->
                        onEpisodePlayClick?.invoke(
                            subscription,
                            getSubscriptionPosition(subscription.podcast.slug) ?: adapterPosition,
                            episode,
                            episodePosition
                        )
                        updateLoadingState(subscription, false)
                    },
                    { episode: EpisodePresentation, episodePosition: Int ->
                        onDeleteDownloadClick?.invoke(
                            subscription,
                            getSubscriptionPosition(subscription.podcast.slug) ?: adapterPosition,
                            episode,
                            episodePosition
                        )
                    },
                    { episode: EpisodePresentation, episodePosition: Int ->
                        onStopDownloadClick?.invoke(
                            subscription,
                            getSubscriptionPosition(subscription.podcast.slug) ?: adapterPosition,
                            episode,
                            episodePosition
                        )
                    },
                    { episode: EpisodePresentation, episodePosition: Int, isPlaying: Boolean ->
                        onEpisodePlayingStateChanged?.invoke(
                            subscription,
                            getSubscriptionPosition(subscription.podcast.slug) ?: adapterPosition,
                            episode,
                            episodePosition,
                            isPlaying
                        )
                    },
                    {
                        // Returns null when no slug provider was given.
                        onPlayingEpisodeSlugRequested?.invoke()
                    },
                    { episode: EpisodePresentation, _: Int ->
                        markEpisodeAsPlayed(subscription.podcast.slug, episode.slug, true)
                    }
                )
                // Uses `getAdapterEpisodes()`, the same source the two-argument
                // `getEpisodePositionBySlug` scans, so the indices it returns address rows of this
                // nested adapter.
                adapter.items = subscription.getAdapterEpisodes()
                adapter.downloadedEpisodeSlug = downloadingEpisodeSlug
                // A null `downloadingProgress` leaves the nested adapter's own default in place.
                downloadingProgress?.apply {
                    adapter.currentDownloadingProgress = this
                }
                // A download update stored by `updateDownloadProgress` is applied to the freshly
                // built nested adapter.
                subscription.downloadProgress?.apply {
                    this@SubscriptionsAdapter.updateNestedAdapterDownloadStatus(adapter, this)
                }
                // Clearing the field means each stored update is applied by one bind only.
                // `updateEpisode` reads the same field and finds null once a bind has consumed it.
                subscription.downloadProgress = null
                // The adapter is attached only after its items and download state are set, so its
                // first layout already reflects them.
                itemView.episodesRecyclerView.adapter = adapter
                // Rows with no recorded state count as STOPPED.
                val state = getPlayingState(subscription)
                // Null episodes means the list has not been loaded yet, so a shimmer is shown. An
                // empty list takes the else branch and shows the details line instead.
                if (episodes == null) {
                    RLog.i(RecyclerView::class.java.simpleName + ": Showing loading shimmer")
                    itemView.episodesRecyclerView.visibility = View.GONE
                    itemView.podcastDetailsTextView.visibility = View.GONE
                    itemView.podcastDetailsTextView.text = ""
                    itemView.shimmerLayout.visibility = View.VISIBLE
                    // The play button stays hidden while episodes are loading.
                    updateLoadingState.invoke(subscription, false)
                    itemView.shimmerLayout.startShimmer()
                } else {
                    RLog.i(RecyclerView::class.java.simpleName +": Showing episodes")
                    // Stops the shimmer animation before hiding its layout.
                    itemView.shimmerLayout.closeShimmer()
                    itemView.shimmerLayout.visibility = View.GONE
                    itemView.episodesRecyclerView.visibility = View.VISIBLE
                    val hasNewEpisodes = subscription.newEpisodesCount() > 0
                    // The play button is shown only when there are new episodes and the state is
                    // not STOPPING, PAUSING or PROCESSING. Example: 3 new episodes while PLAYING
                    // shows it; 3 new episodes while PAUSING hides it.
                    val isNotProcessingEpisodes = !listOf(
                        SubscriptionPlayerStatus.State.STOPPING,
                        SubscriptionPlayerStatus.State.PAUSING,
                        SubscriptionPlayerStatus.State.PROCESSING
                    ).contains(state)
                    updateLoadingState.invoke(subscription, hasNewEpisodes && isNotProcessingEpisodes)
                    // Yields "<date> - " when a publication date exists and "" otherwise.
                    // `formatDate` never returns null, so the inner `let` always runs.
                    val date = podcast.publicationDate?.let {
                        formatDate(it)?.let { dateStr ->
                            "$dateStr - "
                        }
                    } ?: ""
                    val newEpisodesCount = subscription.newEpisodesCount()
                    // The real count selects the plural form, but the displayed argument is
                    // capped. Example: 150 shows "100+", while 100 shows "100".
                    val newEpisodes = itemView.resources.getQuantityString(
                        R.plurals.x_new_episodes,
                        newEpisodesCount,
                        if (newEpisodesCount > 100) "100+" else "$newEpisodesCount"
                    )
                    // The details line is the optional date prefix followed by the new-episode
                    // text.
                    itemView.podcastDetailsTextView.text = "$date$newEpisodes"
                    itemView.podcastDetailsTextView.visibility = View.VISIBLE
                }
            }
            // Runs whether or not a subscription was found at this position.
            madapterPosition = adapterPosition
        }
    }

    // Reads the live list on every call, so the list and its notifications must change together.
    override fun getItemCount(): Int = getSubscriptions().size

    // `attachToRoot` is false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionsViewHolder =
        SubscriptionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_subscribed_podcast,
                parent,
                false
            )
        )

    // The `position` argument is not used, because `setContent` reads `adapterPosition` itself.
    override fun onBindViewHolder(holder: SubscriptionsViewHolder, position: Int) = holder.setContent()


    // Returns the row index and episode object for a pair of slugs, or (-1, null) when either is
    // missing. It scans `subscription.episodes`, not `getAdapterEpisodes()`. The nested
    // `synchronized(this)` calls are reentrant on the same monitor.
    private fun findEpisode(
        podcastSlug: String?,
        episodeSlug: String?
    ): Pair<Int, EpisodePresentation?> =
        synchronized(this) {
            val subscriptionPosition = getSubscriptionPosition(podcastSlug)

            subscriptionPosition?.let { position ->
                RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscriptionPosition: " + position.toString())
                val subscription = getSubscriptions().getOrNull(position)

                subscription?.let {
                    RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscription: " + subscription.toString())
                    val episodePosition = getEpisodePosition(it, episodeSlug)

                    episodePosition?.let { position ->
                        RLog.d(SubscriptionsAdapter::class.java.simpleName + ": episodePosition: " + position.toString())
                        // The index comes from `getEpisodePosition` over this same list, so it is
                        // in range.
                        val episode = it.episodes?.get(position)
                        episode?.let {
                            return@synchronized Pair(subscriptionPosition, episode)
                        }
                    }
                }
            }

            return@synchronized Pair(-1, null)
        }


    // Returns the index of the last episode whose slug matches, or null. A null slug returns null
    // without scanning. Example: slugs [x, y, x] looked up with x gives 2.
    private fun getEpisodePosition(
        subscription: SubscriptionPresentation?,
        episodeSlug: String?
    ): Int? =
        synchronized(this) {
            var episodePosition: Int? = null

            if (episodeSlug == null) {
                return@synchronized episodePosition
            }

            RLog.d("${String::class.java.simpleName}: getEpisodePosition")
            RLog.d("${String::class.java.simpleName}: subscription: $subscription")
            RLog.d("${String::class.java.simpleName}: episodeSlug: $episodeSlug")
            subscription?.episodes?.withIndex()?.run {
                lastOrNull { (_, episode) -> episode?.slug == episodeSlug }
                    ?.apply {
                        episodePosition = index
                    }
            }
            RLog.i("${String::class.java.simpleName}: Episode ${
                episodePosition?.let {
                    "found at position $it"
                } ?: "not found"
            }")
            return@synchronized episodePosition

        }

    // Returns the index of the last subscription whose podcast slug matches, or null when none
    // matches or the slug is null. Example: slugs [a, b, a] looked up with a gives 2.
    private fun getSubscriptionPosition(
        podcastSlug: String?
    ): Int? =
        synchronized(this) {
            var subscriptionPosition: Int? = null

            if (podcastSlug == null) {
                return@synchronized subscriptionPosition
            }

            RLog.d("${String::class.java.simpleName}: getSubscriptionPosition")
            RLog.d("${String::class.java.simpleName}: podcastSlug: $podcastSlug")
            getSubscriptions().withIndex().run {
                lastOrNull { (_, subscription) -> subscription.podcast.slug == podcastSlug }
                    ?.apply {
                        subscriptionPosition = index
                    }
            }
            RLog.i("${String::class.java.simpleName}: Podcast ${
                subscriptionPosition?.let {
                    "found at position $it"
                } ?: "not found"
            }")
            return@synchronized subscriptionPosition

        }

    // Returns STOPPED when the podcast has no recorded state.
    internal fun getPlayingState(
        subscription: SubscriptionPresentation
    ): SubscriptionPlayerStatus.State =
        playingStatusMap[subscription.podcast.slug] ?: SubscriptionPlayerStatus.State.STOPPED

    // Returns the first matching index within that row's `getAdapterEpisodes()`, or -1 when the
    // row or the episode is missing. `@Synchronized` locks the same monitor as
    // `synchronized(this)`.
    @Synchronized
    fun getEpisodePositionBySlug(
        subscriptionPosition: Int,
        episodeSlug: String?
    ): Int {
        var episodePosition = -1
        val episodes = getSubscriptions().getOrNull(subscriptionPosition)?.getAdapterEpisodes()
        episodes?.withIndex()?.run {
            firstOrNull { (_, episode) -> episode.slug == episodeSlug }
                ?.apply {
                    episodePosition = index
                }
        }
        return episodePosition
    }

    // Searches the episodes of the most recently bound row (`madapterPosition`), not a chosen row.
    // It returns -1 when that position is -1 or out of range.
    fun getEpisodePositionBySlug(
        episodeSlug: String?
    ): Int {
        var episodePosition = -1
        val episodes = getSubscriptions().getOrNull(madapterPosition)?.getAdapterEpisodes()
        episodes?.withIndex()?.run {
            firstOrNull { (_, episode) -> episode.slug == episodeSlug }
                ?.apply {
                    episodePosition = index
                }
        }
        return episodePosition
    }

    // Removes the row for a slug from the list and from `contentMap`, then shifts the remaining
    // map positions and notifies the removal. A null slug does nothing.
    private fun removePodcast(podcastSlug: String?) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": removePodcast")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug.toString())

            podcastSlug?.let {
                var index: Int? = null

                // `index` is overwritten on every match, so the last matching row is the one
                // removed.
                getSubscriptions().forEachIndexed { position, subscription ->
                    if (subscription.podcast.slug == podcastSlug) {
                        index = position
                        RLog.i("${String::class.java.simpleName}: podcast found at position: $index")
                    } else {
                        RLog.w("podcast not found")
                    }
                }

                index?.let { position ->
                    if (getSubscriptions().size <= position) {
                        return
                    }

                    // Only positions above the removed row move down by one. Assigning to existing
                    // keys inside `forEach` adds or removes no keys. Example: removing position 1
                    // turns c->2 into c->1 and leaves a->0 as it is.
                    contentMap.forEach {
                        val currentPos = it.value

                        if (currentPos > position) {
                            contentMap[it.key] = currentPos - 1
                        }
                    }

                    // Drops the removed row's slug, so a later `setSubscriptions` containing it
                    // will append it again as new.
                    getSubscriptions()[position].podcast.slug?.apply {
                        contentMap.remove(this)
                    }

                    RLog.d("${String::class.java.simpleName}: contentMap: " + contentMap.toString())
                    RLog.i("${String::class.java.simpleName}: removing item from list")
                    // The list is changed before `notifyItemRemoved`, since RecyclerView expects
                    // the data to already reflect the notification.
                    getSubscriptions().removeAt(position)
                    RLog.i("${String::class.java.simpleName}: notifying adapter 3")
                    notifyItemRemoved(position)
                    // Rebinds every row after the removed one so their bindings match their new
                    // positions. Example: with 5 rows, removing position 2 leaves 4 rows and
                    // notifies the range (2, 2).
                    notifyItemRangeChanged(position, getSubscriptions().size - position)
                }


            }

        }
    }

    // Sets `isPlayed` on the matched episode object and rebinds its row immediately and again 1000
    // ms later. When nothing matches, it only logs a warning.
    fun markEpisodeAsPlayed(podcastSlug: String?, episodeSlug: String?, isPlayed: Boolean) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": markEpisodeAsPlayed")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug.toString())
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": episodeSlug: " + episodeSlug.toString())
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": isPlayed: " + isPlayed.toString())
            val (subscriptionPosition, episode) = findEpisode(podcastSlug, episodeSlug)
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscriptionPosition: " + subscriptionPosition.toString())

            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": episode: " + episode.toString())

            if (subscriptionPosition != -1 && episode != null) {
                episode.isPlayed = isPlayed

                notifyItemChanged(subscriptionPosition)
                synchronized(handlerLock) {
                    // A no-argument `Handler` binds to the calling thread's Looper, so the caller
                    // must be on a Looper thread such as the main thread.
                    val handler = Handler()
                    // The delayed refresh uses the position captured now. If rows shift within the
                    // second, it refreshes whatever row then sits at that index.
                    handler.postDelayed({
                        notifyItemChanged(subscriptionPosition)
                    }, 1000)
                    // Replaces any earlier handler reference, so only the newest one can be
                    // cancelled.
                    adapterUpdateHandler = handler
                    RLog.i(SubscriptionsAdapter::class.java.simpleName + ": Delaying adapter update with episode removal for 1000 milliseconds")
                }
            } else {
                RLog.w("Episode $episodeSlug in podcast $podcastSlug not found!")
            }
        }
    }

    // Marks one podcast as PLAYING and demotes any other PLAYING podcast to STOPPED, notifying
    // only rows whose state changed. Rows in other states are left alone. Example: with a PLAYING
    // and b STOPPED, calling with b sets a to STOPPED and b to PLAYING and sends two
    // notifications. It returns null for a null slug.
    fun notifyPodcastIsPlaying(podcastSlug: String?): Unit? =
        synchronized(this) {
            podcastSlug?.let {
                RLog.d("${String::class.java.simpleName}: notifyPodcastIsPlaying")
                RLog.d("${String::class.java.simpleName}: podcastSlug: $podcastSlug")

                getSubscriptions().forEachIndexed { index, subscription ->
                    subscription.podcast.slug?.apply {
                        val currentState = playingStatusMap[this]
                        if (this == podcastSlug) {
                            if (currentState != SubscriptionPlayerStatus.State.PLAYING) {
                                playingStatusMap[this] = SubscriptionPlayerStatus.State.PLAYING
                                notifyItemChanged(index)
                            }
                        } else if (currentState == SubscriptionPlayerStatus.State.PLAYING) {
                            playingStatusMap[this] = SubscriptionPlayerStatus.State.STOPPED
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }

    // Diffs by slug against `contentMap`. Slugs in the map but absent from the new list are
    // removed first, then unseen slugs are appended. Rows already present keep their existing
    // objects. Example: a map of {a, b} and a new list [b, c] removes a and appends c. A null list
    // changes nothing.
    fun setSubscriptions(newSubscriptions: List<SubscriptionPresentation>?) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": setSubscriptions")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": newSubscriptions: " + newSubscriptions.toString())

            // Subscriptions with a null slug are never treated as added.
            val addedSubscriptions = newSubscriptions?.filter { subscription ->
                subscription.podcast.slug?.let {
                    !contentMap.keys.contains(it)
                } ?: false
            } ?: emptyList()
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": addedSubscriptions: " + addedSubscriptions.toString())

            // Throws if any incoming podcast has a null slug. No list or map change has happened
            // yet at that point.
            val removedSubscriptionsSlugs = newSubscriptions?.map { subscription ->
                subscription.podcast.slug
                    ?: throw IllegalArgumentException("Invalid podcast: ${subscription.podcast}")
            }?.let { newSubscriptionsSlugs ->
                val newSlugsSet = HashSet(newSubscriptionsSlugs)
                contentMap.keys.filterNot { podcastSlug ->
                    newSlugsSet.contains(podcastSlug)
                }
            }
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": removedSubscriptionsSlugs: " + removedSubscriptionsSlugs.toString())

            removedSubscriptionsSlugs?.forEach { slug ->
                removePodcast(slug)
            }


            // Runs after the removals, so appended rows start at the post-removal list size.
            addSubscriptions(addedSubscriptions)
        }
    }

    // Appends each subscription to the end of the list and records its position in `contentMap`.
    // Rows are notified one at a time. Callers through `setSubscriptions` pass only non-null
    // slugs, so the throw below is not reached on that path.
    private fun addSubscriptions(newSubscriptions: List<SubscriptionPresentation>) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": addSubscriptions")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": newSubscriptions: " + newSubscriptions.toString())

            var insertionIndex = getSubscriptions().size
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": insertionIndex: " + insertionIndex.toString())
            newSubscriptions.forEach { subscription ->
                val podcastSlug = subscription.podcast.slug
                    ?: throw IllegalArgumentException("Invalid podcast: ${subscription.podcast}")
                RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug)
                getSubscriptions().add(subscription)
                contentMap[podcastSlug] = insertionIndex
                RLog.i(SubscriptionsAdapter::class.java.simpleName + ": notifying adapter 1")
                // Post-increment notifies the current index and then advances. Example: with 3
                // existing rows, two new subscriptions are inserted at 3 and 4.
                notifyItemInserted(insertionIndex++)
            }
        }
    }

    // Stores the progress on the subscription, refreshes the matching nested row if it is laid
    // out, and then rebinds the whole row. That rebind applies the stored progress to a new nested
    // adapter and clears it. An unknown slug does nothing.
    fun updateDownloadProgress(podcastSlug: String, downloadProgress: DownloadProgress) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": updateDownloadStatus")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug.toString())
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": downloadProgress: " + downloadProgress.toString())

            val subscriptionPosition = getSubscriptionPosition(podcastSlug)

            subscriptionPosition?.let { position ->
                RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscriptionPosition: " + position.toString())
                val subscription = getSubscriptions().getOrNull(position)

                subscription?.let {
                    RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscription: " + subscription.toString())
                    // This value is consumed by the next bind of the row.
                    subscription.downloadProgress = downloadProgress

                    RLog.i(SubscriptionsAdapter::class.java.simpleName + ": notifying adapter 4")

                    // Precondition: `rView` must hold a `SubscriptionsAdapter`, or this cast
                    // throws. The lookup uses the row at `position`.
                    val episodePosition = (rView.adapter as SubscriptionsAdapter).getEpisodePositionBySlug(position, downloadProgress.episodeSlug)


                    // The block only logs here; the nested refresh below is gated on
                    // `episodePosition`.
                    downloadProgress.run {
                        RLog.d("updateDownloadProgress", episodePosition.toString())
                        if (episodePosition != -1) {
                            // The nested notify runs only when the row at `position` is laid out
                            // and holds the episodes list. `notifyItemChanged` below rebinds the
                            // row either way.
                            val itemView = rView.layoutManager?.findViewByPosition(position)?.findViewById<RecyclerView>(R.id.episodesRecyclerView)
                            val recycler = itemView?.adapter as? SubscriptionsEpisodeDetailsAdapter
                            recycler?.notifyItemChanged(episodePosition)
                        }

                    }
                    // Triggers `setContent`, which builds a new nested adapter and applies the
                    // `downloadProgress` stored above.
                    notifyItemChanged(position)
                }

            }

        }

    }

    // Applies one download status to a nested adapter. The downloading episode is found by slug
    // among the adapter's items, and nothing changes when it is not there or the progress is null.
    // Statuses other than FINISHED, DOWNLOADING and ERROR are ignored.
    private fun updateNestedAdapterDownloadStatus(
        adapter: SubscriptionsEpisodeDetailsAdapter,
        downloadProgress: DownloadProgress?
    ) {
        downloadProgress?.let { progress ->
            // Position of the downloading episode in the nested adapter, or -1
            val downloadPosition = {
                adapter.items.indexOfFirst { episode ->
                    episode.slug == progress.episodeSlug
                }
            }
            // The position lookup above is a lambda, so each branch runs the search only when its
            // status matches.
            val downloadStatus = progress.downloadStatus

            when (downloadStatus) {
                // On completion, clears the current downloading position, sets `downloadState` to
                // 1, stores the file path, and redraws that episode row.
                DownloadProgress.DownloadStatus.FINISHED -> {
                    downloadPosition().takeIf { position ->
                        position != -1
                    }?.let { position ->
                        adapter.currentDownloadingPosition = -1
                        adapter.items[position].apply {
                            this.downloadState = 1
                            this.downloadedFilePath = downloadProgress.filePath
                        }
                        adapter.notifyItemChanged(position)
                    }
                }

                // While downloading, records the row as current, sets `downloadState` to 3, copies
                // the progress value, and redraws the row.
                DownloadProgress.DownloadStatus.DOWNLOADING -> {
                    downloadPosition().takeIf { position ->

                        position != -1
                    }?.let { position ->
                        adapter.currentDownloadingPosition = position
                        adapter.items[position].apply {
                            this.downloadState = 3
                        }
                        adapter.currentDownloadingProgress = downloadProgress.progress
                        adapter.notifyItemChanged(position)
                    }
                }
                // On error, the errored episode must still be in the list. The downloading
                // position and progress are then reset, and the row that was previously marked as
                // downloading is redrawn.
                DownloadProgress.DownloadStatus.ERROR -> downloadPosition()
                    .takeIf { position ->
                        position != -1
                    }?.apply {
                        // Read before the reset so that the old row can still be redrawn.
                        val previousPosition = adapter.currentDownloadingPosition
                        adapter.currentDownloadingPosition = -1
                        adapter.currentDownloadingProgress = 0
                        // Skipped when no row was marked as downloading.
                        previousPosition.takeIf {
                            it != -1
                        }?.apply {
                            adapter.notifyItemChanged(this)
                        }
                    }
                else -> {
                }
            }
        }
    }

    // Looks up the episode, lets `callback` mutate it in place, and then refreshes the affected
    // rows. The nested row is refreshed only when the outer row is laid out. The outer row is
    // rebound only if `shouldNotify` is true. An unknown slug only logs a warning.
    fun updateEpisode(
        podcastSlug: String?,
        episodeSlug: String?,
        callback: ((EpisodePresentation) -> Unit)? = null,
        shouldNotify: Boolean = false
    ) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": updateEpisode")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug.toString())
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": episodeSlug: " + episodeSlug.toString())
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": callback: " + callback.toString())
            // `findEpisode` searches `episodes`, but the nested index below comes from
            // `getAdapterEpisodes()`, which is the list the nested adapter displays.
            val (subscriptionPosition, episode) = findEpisode(podcastSlug, episodeSlug)
            // This is computed before the check below. A -1 row position makes `getOrNull` return
            // null, so the result is also -1.
            val episodePosition = getEpisodePositionBySlug(subscriptionPosition, episodeSlug)

            if (subscriptionPosition != -1 && episode != null) {
                RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscriptionPosition: " + subscriptionPosition.toString())
                RLog.d(SubscriptionsAdapter::class.java.simpleName + ": episode: " + episode.toString())

                callback?.let {
                    RLog.i(SubscriptionsAdapter::class.java.simpleName + ": Updating episode info")
                    it.invoke(episode)
                }

                RLog.i(SubscriptionsAdapter::class.java.simpleName + ": notifying adapter 0")
                RLog.e("EpisodeDetailsAdapter", episodePosition.toString())

                // Null when the row is not currently laid out; in that case the nested step below
                // is skipped.
                val itemView =
                    rView.layoutManager?.findViewByPosition(subscriptionPosition)?.run {
                        findViewById<RecyclerView>(R.id.episodesRecyclerView)
                    }

                (itemView?.adapter as? SubscriptionsEpisodeDetailsAdapter)?.apply {
                    // Indexing directly is in range because `findEpisode` confirmed this row under
                    // the same lock. A null stored progress makes this a no-op.
                    updateNestedAdapterDownloadStatus(this, getSubscriptions()[subscriptionPosition].downloadProgress)
                    episodePosition.takeIf {
                        it != -1
                    }?.apply {
                        notifyItemChanged(this)
                    }


                }

                // Rebinding the outer row also rebuilds its nested adapter from the updated
                // objects.
                if (shouldNotify) {
                    notifyItemChanged(subscriptionPosition)
                }
            } else {
                RLog.w("Episode $episodeSlug in podcast $podcastSlug not found!")
            }
        }
    }

    // Replaces a row's episode list when it is null or empty. Otherwise it merges only `isPlayed`
    // from incoming episodes into existing ones with the same slug. An unknown podcast only logs a
    // warning.
    fun updatePodcastEpisodes(podcastSlug: String?, episodes: List<EpisodePresentation>?) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": updatePodcastEpisodes")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug.toString())
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": episodes: " + episodes.toString())
            val subscriptionPosition = getSubscriptionPosition(podcastSlug)

            subscriptionPosition?.let { position ->
                RLog.i(SubscriptionsAdapter::class.java.simpleName + ": podcast found at position: $position")
                val subscription = getSubscriptions().getOrNull(position)

                subscription?.apply {
                    RLog.i(SubscriptionsAdapter::class.java.simpleName + ": subscriptions: $this")
                    podcastSlug?.let {
                        RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscription: " + subscription.toString())

                        // Maps each existing episode slug to its index. For duplicate slugs, the
                        // later index wins. Episodes with a null slug are skipped.
                        val episodesSlugsMap = HashMap<String, Int>().apply {
                            subscription.episodes?.withIndex()?.forEach {
                                it.value.slug?.run {
                                    put(this, it.index)
                                }
                            }
                        }

                        if (this.episodes.isNullOrEmpty()) {
                            RLog.i(SubscriptionsAdapter::class.java.simpleName + ": Updating episodes to the new list")
                            // Stores a new ArrayList copy. A null input becomes an empty list,
                            // which is non-null, so the next bind ends the shimmer.
                            subscription.episodes =
                                ArrayList(episodes ?: emptyList())
                        } else {
                            episodes?.also {
                                RLog.i(SubscriptionsAdapter::class.java.simpleName + ": Updating episodes 'isPlayed' and 'isSeen' values")
                                it.forEach { newEpisode ->
                                    newEpisode.slug?.run {
                                        // Incoming episodes whose slug is not already present are
                                        // dropped; no new episodes are added here.
                                        episodesSlugsMap[this]?.apply {
                                            subscription.episodes?.getOrNull(this)?.apply {
                                                isPlayed = newEpisode.isPlayed
                                            }
                                        }
                                    }
                                }
                            } ?: run {
                                RLog.i(SubscriptionsAdapter::class.java.simpleName + ": Podcast already has episodes. Aborting assignment to null")
                                // A non-local return that exits the whole method, so a null list
                                // on a row that already has episodes skips the notification.
                                return
                            }
                        }

                        RLog.i(SubscriptionsAdapter::class.java.simpleName + ": notifying adapter 2")
                        // A rebind shows the merged `isPlayed` values or the new list.
                        notifyItemChanged(position)
                    }
                }

            } ?: run {
                // This branch also covers a null `podcastSlug`, because the position lookup
                // returns null for it.
                RLog.w("podcast not found")
            }

        }
    }

    // Records the state only when the podcast is in the list, then rebinds the row so the
    // play-button rule re-evaluates with the new state.
    fun updatePodcastPlayingState(podcastSlug: String, playingState: SubscriptionPlayerStatus.State) {
        synchronized(this) {
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": updatePodcastPlayingState")
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": podcastSlug: " + podcastSlug)
            RLog.d(SubscriptionsAdapter::class.java.simpleName + ": playingState: " + playingState.toString())
            val subscriptionPosition = getSubscriptionPosition(podcastSlug)

            subscriptionPosition?.let { position ->
                RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscriptionPosition: " + position.toString())
                val subscription = getSubscriptions().getOrNull(position)

                subscription?.let {
                    RLog.d(SubscriptionsAdapter::class.java.simpleName + ": subscription: " + subscription.toString())
                    playingStatusMap[podcastSlug] = playingState

                    RLog.i(SubscriptionsAdapter::class.java.simpleName + ": notifying adapter 5")
                    notifyItemChanged(position)
                }
            }

        }
    }

    // Drops the pending delayed refresh posted through the latest handler, if any.
    fun removeHandlerCallback() = synchronized(handlerLock) {
        adapterUpdateHandler?.removeCallbacksAndMessages(null)
    }


    // On a click on the details area, reports the podcast click, reports playback as stopped with
    // a null episode and index -1, and hides the row's play button.
    inner class PodcastClickListener(
        private val subscription: SubscriptionPresentation,
        private val viewHolder: SubscriptionsViewHolder,
        private val updateLoadingState: (SubscriptionPresentation, Boolean) -> Unit,
        private val formatDate: (String) -> String
    ) : View.OnClickListener {

        override fun onClick(p0: View?) {
            onPodcastClick?.invoke(
                subscription,
                getSubscriptionPosition(subscription.podcast.slug) ?: viewHolder.adapterPosition
            )
            onEpisodePlayingStateChanged?.invoke(
                subscription,
                getSubscriptionPosition(subscription.podcast.slug) ?: viewHolder.adapterPosition,
                null,
                -1,
                false
            )

            updateLoadingState.invoke(subscription, false)
        }

    }

    // Forwards a click on the podcast play button with the row position resolved by slug, then
    // hides the button.
    inner class PlayClickListener(
        private val podcast: PodcastPresentation,
        private val subscription: SubscriptionPresentation,
        private val viewHolder: SubscriptionsViewHolder,
        private val updateLoadingState: (SubscriptionPresentation, Boolean) -> Unit,
        private val formatDate: (String) -> String
    ) : View.OnClickListener {

        override fun onClick(p0: View?) {
            onPodcastPlayClick?.invoke(
                subscription,
                getSubscriptionPosition(podcast.slug) ?: viewHolder.adapterPosition
            )
            updateLoadingState.invoke(subscription, false)
        }

    }

    // Forwards the unsubscribe request and reports playback as stopped with a null episode and
    // index -1. It does not remove the row; in this class rows are removed only through
    // `setSubscriptions`.
    inner class UnsubscribeClickListener(
        private val podcast: PodcastPresentation,
        private val subscription: SubscriptionPresentation,
        private val viewHolder: SubscriptionsViewHolder,
        private val updateLoadingState: (SubscriptionPresentation, Boolean) -> Unit,
        private val formatDate: (String) -> String
    ) : View.OnClickListener {

        override fun onClick(p0: View?) {
            onUnsubscribeClick?.invoke(subscription)
            onEpisodePlayingStateChanged?.invoke(
                subscription,
                getSubscriptionPosition(podcast.slug) ?: viewHolder.adapterPosition,
                null,
                -1,
                false
            )
            updateLoadingState.invoke(subscription, false)

        }

    }
}
