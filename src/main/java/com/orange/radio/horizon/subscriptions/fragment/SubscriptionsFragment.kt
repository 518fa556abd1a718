/*
 * Shows the user's podcast subscriptions in a RecyclerView and connects the list's row actions to
 * SubscriptionsViewModel. Clicks arrive from SubscriptionsAdapter through function references and
 * become view-model calls: play or pause, download, stop, delete, mark as played and unsubscribe.
 * Results come back on LiveData streams registered in onCreate. Each result is a Resource whose
 * state decides which adapter update runs and which of the progress, list and empty-state views
 * are shown. The adapter is built lazily from the fragment's view, so it is first touched in
 * onViewCreated. onResume reloads the subscriptions every time the fragment returns to the
 * foreground, and a connection that comes back after a loss triggers another load.
 */
package com.orange.radio.horizon.subscriptions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.DownloadState
import com.evtetec.orange.presentation.model.EpisodeIdentifier
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.player.SubscriptionPlayerStatus
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionsPresentation
import com.evtetec.orange.presentation.viewmodel.SubscriptionsViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.subscriptions.adapter.SubscriptionsAdapter
import com.orange.radio.horizon.util.toast
import com.orange.radio.horizon.widgets.TextWithImages
import com.org.logger.RLog
import horizon.radio.orange.com.connectivity.ConnectionModel
import horizon.radio.orange.com.connectivity.ConnectionType
import horizon.radio.orange.com.data.pref.PreferencesHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment supplies the title fields that ConnectionBaseFragment declares, and fills them in
 * onViewCreated. Every observer below runs with this fragment as its lifecycle owner.
 */
class SubscriptionsFragment : ConnectionBaseFragment() {
    /**
     * Koin resolves the view model lazily, scoped to this fragment. It holds the subscription list
     * that the adapter reads, and every stream this fragment observes.
     */
    private val viewModel : SubscriptionsViewModel by viewModel()
    /**
     * Resolved lazily through Koin. It is read only in onDownloadEpisodeClick, to check whether
     * downloads over mobile data are allowed.
     */
    private val preferencesHelper: PreferencesHelper by inject()
    /**
     * Starts empty and is replaced in onViewCreated with the subscriptions string resource.
     */
    override var title: String? = ""
    /**
     * Set in onViewCreated to an analytics string resource, not to a display title.
     */
    override var titleOfCurrentFragment : String = ""
    private var currentSelectedEpisodePosition = -1
    /**
     * Set to true only after onViewCreated attaches the adapter. onDestroy runs after the view is
     * gone, so reading the lazy adapter there for the first time would call requireView and throw.
     * This flag prevents that.
     */
    private var isAdapterCreated = false
    /**
     * Assigned in onViewCreated as the subscribed-analytics string followed by "_". The click
     * handlers that build analytics labels read it, so a click before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var  subsciptionDetailsClickAnalytics : String



    /**
     * The first access looks up the RecyclerView with requireView(), so it must happen while the
     * view exists; onViewCreated is where that first access happens. The function references let
     * the adapter call back into this fragment. getSubscriptions gives it the view model's list,
     * and onPlayingEpisodeSlugRequested lets it ask which media is currently playing.
     */
    private val subscriptionsAdapter : SubscriptionsAdapter by lazy {
        SubscriptionsAdapter(
            requireView().findViewById(R.id.recyclerView),
            onPodcastClick = ::onPodcastClick,
            onPodcastPlayClick = ::onPodcastPlayPauseButtonClick,
            onEpisodePlayClick = ::onEpisodePlayClick,
            onEpisodeDetailsClick = ::onEpisodeDetailsClick,
            onDownloadEpisodeClick = ::onDownloadEpisodeClick,
            onStopDownloadClick = ::onStopDownloadClick,
            onDeleteDownloadClick = ::onDeleteDownloadClick,
            onUnsubscribeClick = ::onUnsubscribeClick,
            onEpisodePlayingStateChanged = ::onEpisodePlayingStateChanged,
            getSubscriptions = ::getViewModelSubscriptions,
            onPlayingEpisodeSlugRequested = ::onPlayingEpisodeSlugRequested
        )
    }

    /**
     * Removes the adapter's handler callbacks before the fragment is destroyed. The flag keeps
     * this from building an adapter only in order to clean it up.
     */
    override fun onDestroy() {
        if (isAdapterCreated) {
            subscriptionsAdapter.removeHandlerCallback()
        }
        super.onDestroy()
    }

    /**
     * Subscription adapter callbacks
     */

    internal fun onDeleteDownloadClick(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int){
        // The positions are only logged; the delete is keyed by episode and podcast alone. The
        // outcome returns through deleteEpisodeDownloadsUpdates to
        // onDeleteDownloadDataStatusChanged, which clears the row's downloadState on SUCCESS.
        RLog.d(javaClass.simpleName + ": onDeleteDownloadClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "episode: ${episode.slug}")
        RLog.d(javaClass.simpleName + ": " + "episodePosition: $episodePosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")

        viewModel.deleteEpisodeDownloads(episode,subscription.podcast)
    }


    /**
     * Starts a download unless the device is on mobile data and the user has not allowed downloads
     * there. Progress and the final outcome come back through onDownloadStatusChanged.
     */
    internal fun onDownloadEpisodeClick(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int){
        RLog.d(javaClass.simpleName + ": onDownloadEpisodeClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "episode: ${episode.slug}")
        RLog.d(javaClass.simpleName + ": " + "episodePosition: $episodePosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")

        // Example: on ConnectionType.DATA with the preference off, only the toast appears. On any
        // other connection type, or with the preference on, the view model gets the episode, the
        // podcast and the row position.
        if(ConnectionLiveData.connectionType == ConnectionType.DATA && !preferencesHelper.isAllowDownloadOver3G()) {
            Toast.makeText(context,R.string.please_allow_download_over_3g, Toast.LENGTH_LONG).show()
        } else {
            viewModel.downloadEpisode(episode, subscription.podcast, subscriptionPosition)

        }
        // This runs after both branches, so an analytics event is sent even when the download was
        // refused. The label is the prefix, a space, and the download string.
        var label = subsciptionDetailsClickAnalytics +" "+ resources.getString(R.string.subscrib_download)
        sendToAnalytics(resources.getString(R.string.subscribe_episode_analytices),resources.getString(R.string.subscrib_download),label)
    }


    /**
     * Does the same play or pause as onEpisodePlayClick. It also resets
     * MainActivity.fabMiniPlayerPlayPauseClick first and logs an analytics event.
     */
    internal fun onEpisodeDetailsClick(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int){
        MainActivity.fabMiniPlayerPlayPauseClick = false
        RLog.d(javaClass.simpleName + ": onUnsubscribeClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "episode: ${episode.slug}")
        RLog.d(javaClass.simpleName + ": " + "episodePosition: $episodePosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")

        // Nothing happens, including analytics, if the subscription has no episode list or the
        // fragment has no context.
        subscription.episodes?.let { subscriptionEpisodes->
            context?.let {
                // Example: with the prefix "S_", episode "E1" and podcast "P1", the label becomes
                // "S_/play/episode E1 from podcast P1".
                var label = subsciptionDetailsClickAnalytics + "/play/episode "+episode.name
                       label +=  " from podcast "+subscription.podcast.name
                sendToAnalytics(resources.getString(R.string.subscribe_episode_analytices),resources.getString(R.string.episode_click),label)
                // The full episode list is passed along with the chosen episode. The view model
                // then decides whether to start it or pause it if it is already playing.
                viewModel.playSubscriptionEpisodeOrPauseIfPlaying(subscription.podcast, subscriptionEpisodes, episode, it)
            }
        }
    }

    /**
     * Takes the same guarded path as onEpisodeDetailsClick, but sends no analytics and leaves
     * MainActivity.fabMiniPlayerPlayPauseClick alone.
     */
    internal fun onEpisodePlayClick(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int){
        RLog.d(javaClass.simpleName + ": onEpisodePlayClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "episode: ${episode.slug}")
        RLog.d(javaClass.simpleName + ": " + "episodePosition: $episodePosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")

        subscription.episodes?.let { subscriptionEpisodes ->
            context?.let {
                viewModel.playSubscriptionEpisodeOrPauseIfPlaying(subscription.podcast, subscriptionEpisodes, episode, it)
            }
        }
    }

    /**
     * Opens the podcast's detail screen with the fragment's current context. Only the podcast is
     * passed; the row position is just logged.
     */
    internal fun onPodcastClick(subscription: SubscriptionPresentation, subscriptionPosition: Int){
        RLog.d(javaClass.simpleName + ": onPodcastClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")

        PodcastDetailsActivity.startActivity(context, subscription.podcast)
    }

    /**
     * The podcast-row play button acts on the first episode the adapter shows for that
     * subscription. It goes through the same view-model play-or-pause call as an episode click.
     */
    internal fun onPodcastPlayPauseButtonClick(subscription: SubscriptionPresentation, subscriptionPosition: Int){
        MainActivity.fabMiniPlayerPlayPauseClick = false
        RLog.d(javaClass.simpleName + ": onPodcastPlayPauseButtonClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")



        subscription.episodes?.let { subscriptionEpisodes ->
            if(subscriptionEpisodes.isNotEmpty()) {
                subscription.getAdapterEpisodes().getOrNull(0)?.let { episode ->
                    context?.let {
                        RLog.e("FA","play sub"+episode.name )

                        var label = subsciptionDetailsClickAnalytics + "/play/episode "+episode.name
                        label +=  " from podcast "+subscription.podcast.name
                        sendToAnalytics(resources.getString(R.string.subscribe_episode_analytices),resources.getString(R.string.subscrib_play),label)
                        viewModel.playSubscriptionEpisodeOrPauseIfPlaying(subscription.podcast, subscriptionEpisodes, episode, it)
                    }
                }
            }
        }
    }

    /**
     * Only forwards the stop request. The adapter changes when the download stream reports the new
     * state.
     */
    internal fun onStopDownloadClick(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int){
        RLog.d(javaClass.simpleName + ": onStopDownloadClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "episode: ${episode.slug}")
        RLog.d(javaClass.simpleName + ": " + "episodePosition: $episodePosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")

        viewModel.stopDownloadEpisode(episode, subscription.podcast)
    }

    /**
     * The outcome is only logged in onUnsubscribeCompleted; this fragment does not remove the row
     * itself.
     */
    internal fun onUnsubscribeClick(subscription: SubscriptionPresentation){
        RLog.d(javaClass.simpleName + ": onUnsubscribeClick")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")

        viewModel.unsubscribeFromPodcast(subscription.podcast)
    }

    /**
     * isPlayed is forwarded unchanged, so the same handler both marks and unmarks an episode.
     */
    internal fun onEpisodePlayingStateChanged(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation?, episodePosition: Int, isPlayed: Boolean){
        RLog.d(javaClass.simpleName + ": onEpisodePlayingStateChanged")
        RLog.d(javaClass.simpleName + ": " + "subscription: ${subscription.podcast.slug}")
        RLog.d(javaClass.simpleName + ": " + "subscriptionPosition: $subscriptionPosition")
        RLog.d(javaClass.simpleName + ": " + "episode: ${episode?.slug}")
        RLog.d(javaClass.simpleName + ": " + "episodePosition: $episodePosition")
        RLog.d(javaClass.simpleName + ": " + "subscription.episodes: ${subscription.episodes?.size}")
        RLog.d(javaClass.simpleName + ": " + "isPlayed: $isPlayed")

        // The row is updated once onEpisodePlayedStatusChanged reports SUCCESS. The adapter
        // reports podcast-row clicks with no episode, which change nothing here.
        episode?.let { viewModel.changeEpisodePlayedStatus(it, subscription.podcast, isPlayed) }
    }

    /**
     * Adapter helpers
     */
    /**
     * Get viewModel subscriptions
     */
    fun getViewModelSubscriptions() : ArrayList<SubscriptionPresentation>{
        // The adapter reads its rows from the view model's list through this callback.
        return viewModel.adapterSubscriptions
    }

    /**
     * Is connected to internet
     */
    private fun isConnectedToInternet() : Boolean{
        // A connection that has never been reported (a null value) counts as offline.
        // onDownloadStatusChanged uses this to decide whether a failed download shows the "not
        // connected" toast.
        return ConnectionLiveData.value?.isConnected ?: false
    }

    /**
     * Observers
     */
    /**
     * Connection status changed
     */
    private fun onConnectionStatusChanged(connectionModel : ConnectionModel?){
        // Null reports are ignored. Subscriptions reload only on a change from disconnected to
        // connected. Example: the reports false then true cause one loadSubscriptions call; true
        // then true cause none.
        connectionModel?.let {
            val isConnected = connectionModel.isConnected
            RLog.d(javaClass.simpleName + ": onConnectionStatusChanged")
            RLog.d(javaClass.simpleName + ": " + "isConnected: $isConnected")

            if(isConnected){
                RLog.i(javaClass.simpleName + ": Connected to Internet Reloading subscription episodes and their new episodes")
                if(viewModel.isConnected == false){
                    viewModel.loadSubscriptions()
                }
            } else {
                RLog.i(javaClass.simpleName + ": No internet connection")
            }

            // This is stored after the comparison above, so the next report is compared with this
            // one. Swapping the two steps would stop any reload from happening.
            viewModel.isConnected = isConnected
        }
    }

    /**
     * Player state changed
     */
    private fun onMiniPlayerStatusChanged(playerStatus : Resource<SubscriptionPlayerStatus>?){
        // Reacts to the player's status for a subscription's episode. Nothing happens when the
        // Resource carries no status, even if its state is ERROR.
        playerStatus?.let { pplayerStatus->

            val (nextPodcastOutput, state, error) = pplayerStatus
            nextPodcastOutput?.let { status ->
                val (podcast, episodes, episode, playerState) = status

                // A podcast or episode without a slug throws from inside the observer. The slugs
                // are the keys the adapter uses to find rows.
                val podcastSlug = podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
                val episodeSlug = episode.slug ?: throw IllegalArgumentException("Invalid episode!")

                RLog.d(javaClass.simpleName + ": onMiniPlayerStatusChanged")
                RLog.d(javaClass.simpleName + ": " + "state: $state")
                RLog.d(javaClass.simpleName + ": " + "error: $error")
                RLog.d(javaClass.simpleName + ": " + "episodes.size: ${episodes.size}")
                RLog.d(javaClass.simpleName + ": " + "episode: $episode")
                RLog.d(javaClass.simpleName + ": " + "playerState: $playerState")
                RLog.d(javaClass.simpleName + ": " + "podcastSlug: $podcastSlug")
                RLog.d(javaClass.simpleName + ": " + "episodeSlug: $episodeSlug")

                when(state)
                {
                    Resource.State.SUCCESS -> {

                        // On SUCCESS the player state is only logged; any state, including
                        // unexpected ones, is then passed to the adapter below.
                        when(playerState)
                        {
                            SubscriptionPlayerStatus.State.TRYING_TO_PLAY -> {
                                RLog.i(javaClass.simpleName + ": " + "Trying to play episode $episodeSlug from podcast $podcastSlug")
                            }
                            SubscriptionPlayerStatus.State.PAUSED -> {
                                RLog.i(javaClass.simpleName + ": " + "Pausing episode $episodeSlug from podcast $podcastSlug")
                            }
                            SubscriptionPlayerStatus.State.STOPPED -> {
                                RLog.i(javaClass.simpleName + ": " + "Stopping episode $episodeSlug from podcast $podcastSlug")
                            }
                            else ->{
                                RLog.w("Invalid player state!")
                            }
                        }

                        /**
                         * Update player state
                         */
                        subscriptionsAdapter.updatePodcastPlayingState(podcastSlug, playerState)
                    }
                    // On ERROR the podcast row is shown as STOPPED, whatever player state came
                    // with the error.
                    Resource.State.ERROR -> {
                        RLog.e(error ?: Throwable(), javaClass.simpleName +": ${error?.message}")
                        subscriptionsAdapter.updatePodcastPlayingState(podcastSlug, SubscriptionPlayerStatus.State.STOPPED)
                    }
                    // LOADING carries live playback changes, handled case by case below. After the
                    // when, playerState itself is passed to the adapter.
                    Resource.State.LOADING -> {
                        when(playerState)
                        {
                            SubscriptionPlayerStatus.State.PLAYING -> {
                                RLog.i(javaClass.simpleName + ": " + "Playing episode $episodeSlug from podcast $podcastSlug")
                                // Only PLAYING calls notifyPodcastIsPlaying before the general
                                // state update below.
                                subscriptionsAdapter.notifyPodcastIsPlaying(podcastSlug)
                            }
                            SubscriptionPlayerStatus.State.PAUSED -> {
                                RLog.i(javaClass.simpleName + ": " + "Episode $episodeSlug from podcast $podcastSlug is paused")
                            }
                            SubscriptionPlayerStatus.State.STOPPED -> {
                                RLog.i(javaClass.simpleName + ": " + "Episode $episodeSlug from podcast $podcastSlug is stopped")
                            }
                            SubscriptionPlayerStatus.State.FINISHED_PLAYING -> {
                                RLog.i(javaClass.simpleName + ": " + "Episode $episodeSlug from podcast $podcastSlug is finished playing")
                                // A finished episode is marked as played through the view model.
                                // The adapter row changes only when onEpisodePlayedStatusChanged
                                // later receives SUCCESS.
                                viewModel.changeEpisodePlayedStatus(episode, podcast, true)
                            }
                            else -> {
                                RLog.w("Invalid player state!")
                            }
                        }
                        /**
                         * Update player state
                         */
                        subscriptionsAdapter.updatePodcastPlayingState(podcastSlug, playerState)
                    }
                    else -> {
                        // Any other state, for example NO_RESULTS, is logged and rethrown from the
                        // observer callback.
                        val exception = IllegalStateException("Invalid state: $state")
                        RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                        throw exception
                    }
                }
            }

        }
    }

    /**
     * Subscriptions status changed
     */
    private fun onPodcastSubscriptionsRetrieved(subscriptionsStatus : Resource<SubscriptionsPresentation>?){
        // Controls five views: progress bar, list, empty icon, empty text and the heart-icon text.
        // SUCCESS shows the list, LOADING shows the progress bar, and ERROR and NO_RESULTS show
        // the three empty-state views. INVISIBLE keeps the hidden views' layout space.
        subscriptionsStatus?.let { status->
            val (podcastSubscriptions, state, error) = status

            RLog.d(javaClass.simpleName + ": onPodcastSubscriptionsRetrieved")
            RLog.d(javaClass.simpleName + ": " + "podcastSubscriptions: ${podcastSubscriptions?.subscriptions?.size}")
            RLog.d(javaClass.simpleName + ": " + "state: $state")
            RLog.d(javaClass.simpleName + ": " + "error4: $error")


            when(state){

                Resource.State.SUCCESS ->{
                    RLog.i(javaClass.simpleName + ": " +"Podcast subscriptions retrieved: ${podcastSubscriptions?.subscriptions?.size ?: 0}")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iconNoSubscriptionsPodcast).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.textViewNoSubscriptionsAddedYet).visibility = View.INVISIBLE
                    requireView().findViewById<TextWithImages>(R.id.textViewNoSubscriptionWithHeartIcon).visibility = View.INVISIBLE


                    // If SUCCESS arrives without data, the adapter receives null here.
                    subscriptionsAdapter.setSubscriptions(podcastSubscriptions?.subscriptions)
                }
                // An error shows the same empty-state views as NO_RESULTS and clears the adapter's
                // rows.
                Resource.State.ERROR ->  {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iconNoSubscriptionsPodcast).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewNoSubscriptionsAddedYet).visibility = View.VISIBLE
                    requireView().findViewById<TextWithImages>(R.id.textViewNoSubscriptionWithHeartIcon).visibility = View.VISIBLE

                    RLog.e(error ?: Throwable(), javaClass.simpleName +": ${error?.message}")
                    subscriptionsAdapter.setSubscriptions(null)
                }
                // While loading, the rows are cleared, so stale subscriptions are not shown under
                // the progress bar.
                Resource.State.LOADING -> {
                    RLog.i(javaClass.simpleName + ": Loading podcast subscriptions")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iconNoSubscriptionsPodcast).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.textViewNoSubscriptionsAddedYet).visibility = View.INVISIBLE
                    requireView().findViewById<TextWithImages>(R.id.textViewNoSubscriptionWithHeartIcon).visibility = View.INVISIBLE


                    subscriptionsAdapter.setSubscriptions(null)
                    subscriptionsAdapter.setSubscriptions(null)
                }
                Resource.State.NO_RESULTS ->{
                    RLog.i(javaClass.simpleName + ": No results")
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iconNoSubscriptionsPodcast).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewNoSubscriptionsAddedYet).visibility = View.VISIBLE
                    requireView().findViewById<TextWithImages>(R.id.textViewNoSubscriptionWithHeartIcon).visibility = View.VISIBLE




                    subscriptionsAdapter.setSubscriptions(null)
                }
                else -> {
                    // Any other state, NO_INTERNET_CONNECTION included, is logged and thrown from
                    // the observer.
                    val exception = IllegalStateException("Invalid state: $state")
                    RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                    throw exception
                }
            }
        }
    }

    /**
     * Podcast episodes
     */
    private fun onNewPodcastEpisodesRetrieved(podcastEpisodesStatus : Resource<SubscriptionPresentation>?){
        // Updates one podcast's episodes, keyed by its slug. A result without data is ignored, and
        // a podcast without a slug throws IllegalStateException.
        podcastEpisodesStatus?.let { status->

            val (newSubscriptionPresentation, state, error) = status
            newSubscriptionPresentation?.let { subscriptionPresentation ->
                val (podcast, episodes, downloadProgress) = subscriptionPresentation

                val slug = podcast.slug ?: throw IllegalStateException("Invalid slug!")

                RLog.d(javaClass.simpleName + ": onNewPodcastEpisodesRetrieved")
                RLog.d(javaClass.simpleName + ": " + "state: $state")
                RLog.d(javaClass.simpleName + ": " + "error5: $error")
                RLog.d(javaClass.simpleName + ": " + "podcastSlug: $slug")
                RLog.d(javaClass.simpleName + ": " + "episodes: ${episodes?.size}")
                RLog.d(javaClass.simpleName + ": " + "downloadProgress: $downloadProgress")

                // The adapter receives null while loading, an empty list on ERROR or
                // NO_INTERNET_CONNECTION, and the retrieved list on SUCCESS or NO_RESULTS.
                when(state){
                    Resource.State.SUCCESS ->{

                        // Logs both the raw episode count and how many getAdapterEpisodes()
                        // returns, which can be fewer.
                        RLog.i(javaClass.simpleName + ": " +"New episodes retrieved for podcast $slug: ${episodes?.size ?: 0}, showing ${subscriptionPresentation.getAdapterEpisodes().size}")

                        subscriptionsAdapter.updatePodcastEpisodes(slug,episodes)
                    }
                    Resource.State.ERROR ->  {
                        RLog.e(error ?: Throwable(), javaClass.simpleName +": ${error?.message}")
                        subscriptionsAdapter.updatePodcastEpisodes(slug, emptyList())
                    }
                    Resource.State.NO_INTERNET_CONNECTION -> {
                        RLog.i(javaClass.simpleName + ": No internet connection")
                        subscriptionsAdapter.updatePodcastEpisodes(slug, emptyList())
                    }
                    Resource.State.LOADING -> {
                        RLog.i(javaClass.simpleName + ": " +"Loading episodes for podcast $slug")
                        subscriptionsAdapter.updatePodcastEpisodes(slug, null)
                    }
                    // NO_RESULTS for a single podcast hides the entire list and shows the
                    // screen-wide empty state, but still passes that podcast's episodes to the
                    // adapter.
                    Resource.State.NO_RESULTS ->{

                        RLog.i(javaClass.simpleName + ": " +"No results for podcast $slug")
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                        requireView().findViewById<ImageView>(R.id.iconNoSubscriptionsPodcast).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewNoSubscriptionsAddedYet).visibility = View.VISIBLE
                        requireView().findViewById<TextWithImages>(R.id.textViewNoSubscriptionWithHeartIcon).visibility = View.VISIBLE
                        subscriptionsAdapter.updatePodcastEpisodes(slug, episodes)
                    }
                    else -> {
                        val exception = IllegalStateException("Invalid state: $state")
                        RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                        throw exception
                    }
                }
            }
        }
    }

    /**
     * Download status changed
     */
    private fun onDownloadStatusChanged(downloadStatus : Resource<DownloadState>?){
        // Tracks one episode download. adapter.downloadingEpisodeSlug holds the episode that is
        // downloading now. It is set only in LOADING and cleared on ERROR, on states 1, 4 and 5,
        // and before an invalid state is thrown.
        downloadStatus?.let { status->
            val (downloadDetails, state, error) = status

            downloadDetails?.let { downloadDetails ->
                val (podcastSlug, episodeSlug, downloadState, downloadProgress) = downloadDetails

                RLog.d(javaClass.simpleName + ": onDownloadStatusChanged")
                RLog.d(javaClass.simpleName + ": "+"state: $state")
                RLog.d(javaClass.simpleName + ": "+"error3: $error")
                RLog.d(javaClass.simpleName + ": "+"podcastSlug: $podcastSlug")
                RLog.d(javaClass.simpleName + ": "+"downloadState: $downloadState")
                RLog.d(javaClass.simpleName + ": "+"downloadDetails: $downloadProgress")

                when(state)
                {
                    Resource.State.ERROR -> {
                        // The toast appears only when the device is offline. Progress is still
                        // pushed to the adapter and the active download is cleared in either case.
                        if (!isConnectedToInternet()) {
                            RLog.i(javaClass.simpleName + ": No internet connection")
                            toast(R.string.not_connected)
                        }
                        downloadProgress?.let {
                            subscriptionsAdapter.updateDownloadProgress(podcastSlug, it)
                        }
                        subscriptionsAdapter.downloadingEpisodeSlug = null
                    }
                    Resource.State.SUCCESS -> {

                        // Download states: 1 = completed, 4 = failed, 5 = not enough space
                        when(downloadState)
                        {
                            // Writes the new state into the episode, pushes the progress and
                            // clears the active download. Example label: with the strings "S", "M"
                            // and "D", the action is "M_D" and the label is "S_M_D".
                            1 ->
                            {
                                RLog.i(javaClass.simpleName + ": " + "Download state for episode $episodeSlug in podcast $podcastSlug changed to $downloadState")

                                subscriptionsAdapter.updateEpisode(podcastSlug, episodeSlug, { episode -> episode.downloadState = downloadState })
                                downloadProgress?.let {
                                    subscriptionsAdapter.updateDownloadProgress(podcastSlug, it)
                                }
                                subscriptionsAdapter.downloadingEpisodeSlug = null
                                var label = resources.getString(R.string.subscribed_analytics)+ "_"+resources.getString(R.string.menu_analytic)
                                        label += "_"+ getString(R.string.subscrib_download)
                                sendToAnalytics(resources.getString(R.string.subscribe_episode_analytices),resources.getString(R.string.menu_analytic)+"_"+ getString(R.string.subscrib_download),label)


                            }
                            // Clears the episode's downloadState. Only this call passes a fourth
                            // argument, true, to updateEpisode.
                            4 -> {
                                subscriptionsAdapter.downloadingEpisodeSlug = null
                                val updateFunction: (EpisodePresentation) -> Unit = { episode -> episode.downloadState = null }
                                subscriptionsAdapter.updateEpisode(podcastSlug, episodeSlug, updateFunction, true)
                            }
                            // Tells the user there is not enough space and clears the episode's
                            // downloadState so the row no longer shows a download.
                            5 -> {
                                subscriptionsAdapter.downloadingEpisodeSlug = null
                                toast(R.string.no_space_download_error)
                                subscriptionsAdapter.updateEpisode(podcastSlug, episodeSlug, { episode -> episode.downloadState = null })
                            }
                            else -> {}
                        }
                    }
                    // The active slug and progress come from downloadProgress, not from the outer
                    // episodeSlug. A null downloadProgress therefore clears both.
                    Resource.State.LOADING -> {
                        RLog.i(javaClass.simpleName + ": " + "Downloading episode $episodeSlug in podcast $podcastSlug")

                        subscriptionsAdapter.downloadingEpisodeSlug = downloadProgress?.episodeSlug
                        subscriptionsAdapter.downloadingProgress = downloadProgress?.progress
                        subscriptionsAdapter.updateEpisode(podcastSlug, episodeSlug, { episode -> episode.downloadState = downloadState })
                        downloadProgress?.let {
                            subscriptionsAdapter.updateDownloadProgress(podcastSlug, it)
                        }
                    }
                    else -> {
                        // The active download is cleared before the invalid state is logged and
                        // thrown, so the row stops showing it.
                        subscriptionsAdapter.downloadingEpisodeSlug = null
                        val exception = IllegalStateException("Invalid state: $state")
                        RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                        throw exception
                    }
                }

            }
        }
    }

    /**
     * Un-subscription status changed
     */
    private fun onUnsubscribeCompleted(unsubscribeStatus : Resource<String>?){
        // Only logs the unsubscribe outcome; the list is not changed here. The Resource data is
        // the podcast slug and may be null.
        unsubscribeStatus?.let { status->

            val (podcastSlug, state, error) = status

            RLog.d(javaClass.simpleName + ": onUnsubscribeCompleted")
            RLog.d(javaClass.simpleName + ": "+"state: $state")
            RLog.d(javaClass.simpleName + ": "+"error 6 :  $error")
            RLog.d(javaClass.simpleName + ": "+"podcastSlug: $podcastSlug")


            when(state)
            {
                Resource.State.SUCCESS -> {
                    RLog.i(javaClass.simpleName + ": "+"Un-subscribed from podcast $podcastSlug")
                }
                Resource.State.ERROR -> {
                    RLog.e(error ?: Exception(), javaClass.simpleName + ": " +"${error?.message}")
                }
                Resource.State.LOADING -> {
                    RLog.i(javaClass.simpleName + ": "+"Un-subscribing from podcast $podcastSlug")
                }
                else -> {
                    val exception = IllegalStateException("Invalid state: $state")
                    RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                    throw exception
                }
            }
        }
    }


    /**
     * Delete download data status changed
     */
    private fun onDeleteDownloadDataStatusChanged(deleteDownloadStatus : Resource<EpisodeIdentifier>?){
        // Ignores results that have no episode identifier. Only SUCCESS changes the UI, by
        // clearing the episode's downloadState; an ERROR leaves the row as it was.
        deleteDownloadStatus?.let { status->
            val (episodeIdentifier, state, error) = status

            episodeIdentifier?.let { identifier ->
                val (podcastSlug, episodeSlug) = identifier

                RLog.d(javaClass.simpleName + ": onDeleteDownloadDataStatusChanged")
                RLog.d(javaClass.simpleName + ": "+"state: $state")
                RLog.d(javaClass.simpleName + ": "+"error2: $error")
                RLog.d(javaClass.simpleName + ": "+"podcastSlug: $podcastSlug")

                when(state)
                {
                    Resource.State.SUCCESS -> {
                        RLog.i(javaClass.simpleName + ": " + "Download data for episode $episodeSlug in podcast $podcastSlug has been deleted")
                        subscriptionsAdapter.updateEpisode(podcastSlug, episodeSlug, { episode -> episode.downloadState = null })
                    }
                    Resource.State.ERROR -> {
                        RLog.e(error ?: Throwable(), javaClass.simpleName + ": " +"${error?.message}")
                    }
                    Resource.State.LOADING -> {
                        RLog.i(javaClass.simpleName + ": " + "Deleting download data for episode $episodeSlug in podcast $podcastSlug")
                    }
                    else -> {
                        val exception = IllegalStateException("Invalid state: $state")
                        RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                        throw exception
                    }
                }
            }

        }
    }

    /**
     * Receives both user toggles and the FINISHED_PLAYING path. On SUCCESS the adapter row is
     * updated and an analytics event is sent, whether isPlayed is true or false.
     */
    private fun onEpisodePlayedStatusChanged(episodePlayedStatus : Resource<Pair<EpisodeIdentifier, Boolean>>?){
        episodePlayedStatus?.let { status->

            val (episodePair, state, error) = status

            episodePair?.let { pair ->

                val (episodeIdentifier, isPlayed) = pair
                val (podcastSlug, episodeSlug) = episodeIdentifier

                RLog.d(javaClass.simpleName + ": onNewPodcastEpisodesRetrieved")
                RLog.d(javaClass.simpleName + ": "+"state: $state")
                RLog.d(javaClass.simpleName + ": "+"error1: $error")
                RLog.d(javaClass.simpleName + ": "+"podcastSlug: $podcastSlug")
                RLog.d(javaClass.simpleName + ": "+"episodeSlug: $episodeSlug")
                RLog.d(javaClass.simpleName + ": "+"isPlayed: $isPlayed")

                when(state){
                    Resource.State.SUCCESS ->{

                        RLog.i(javaClass.simpleName + ": " + "Episode $episodeSlug in podcast $podcastSlug 'isPlayed' state changed to $isPlayed")

                        subscriptionsAdapter.markEpisodeAsPlayed(podcastSlug, episodeSlug, isPlayed)
                        // Example: with the strings "S", "M" and "P", the action is "M_P" and the
                        // label is "S_M_P".
                        var label = resources.getString(R.string.subscribed_analytics)+ "_"+resources.getString(R.string.menu_analytic)
                                label += "_"+ getString(R.string.mark_as_played_analytices)
                        sendToAnalytics(resources.getString(R.string.subscribe_episode_analytices),resources.getString(R.string.menu_analytic)+"_"+ getString(R.string.mark_as_played_analytices),label)

                    }
                    Resource.State.ERROR ->  {
                        RLog.e(error ?: Throwable(), javaClass.simpleName +": ${error?.message}")
                    }
                    Resource.State.LOADING -> {
                        RLog.i(javaClass.simpleName + ": " + "Changing episode $episodeSlug in podcast $podcastSlug 'isPlayed' state to $isPlayed")
                    }
                    else -> {
                        val exception = IllegalStateException("Invalid state: $state")
                        RLog.e(exception, javaClass.simpleName + ": ${exception.message}")
                        throw exception
                    }
                }
            }
        }
    }

    /**
     * Initializing observers
     */
    private fun initializingObservers(){
        // Each stream is observed with the fragment as lifecycle owner. Registering in onCreate
        // means each is registered once per fragment instance. LiveData delivers only while the
        // fragment is at least started, which is after onViewCreated has built the adapter that
        // the handlers use.
        ConnectionLiveData.observe(this, Observer(::onConnectionStatusChanged))
        viewModel.subscriptionPlayerStatus.observe(this, Observer(::onMiniPlayerStatusChanged))
        viewModel.podcastSubscriptions.observe(this, Observer(::onPodcastSubscriptionsRetrieved))
        viewModel.podcastEpisodes.observe(this, Observer(::onNewPodcastEpisodesRetrieved))
        viewModel.unsubscribeUpdates.observe(this, Observer(::onUnsubscribeCompleted))
        viewModel.downloadEpisodeUpdates.observe(this, Observer(::onDownloadStatusChanged))
        viewModel.deleteEpisodeDownloadsUpdates.observe(this, Observer(::onDeleteDownloadDataStatusChanged))
        viewModel.episodePlayedStatusUpdates.observe(this, Observer(::onEpisodePlayedStatusChanged))
    }

    /**
     * On view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The analytics prefix is set here, before any row can be clicked.
        super.onViewCreated(view, savedInstanceState)
        subsciptionDetailsClickAnalytics=resources.getString(R.string.subscribed_analytics)+"_"
        title = context?.getString(R.string.subscriptions)

        RLog.i(javaClass.simpleName + ": initializing views")
        title = resources.getString(R.string.subscriptions)
        titleOfCurrentFragment =resources.getString(R.string.subscription_icon_analytics)
        // Attaching the adapter is its first access, which builds it from this view.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = subscriptionsAdapter
        }
        // Set only after the adapter exists, so that onDestroy can release it.
        isAdapterCreated = true
    }

    /**
     * On create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Observers are registered before the view exists. LiveData holds delivery until the
        // fragment starts.
        super.onCreate(savedInstanceState)
        /**
         * Initializing observers
         */
        RLog.i(javaClass.simpleName + ": Initializing observers")
        initializingObservers()
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * On create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_subscriptions, container, false)
    }

    /**
     * On resume
     */
    override fun onResume() {
        super.onResume()

        // initialize() runs before loadSubscriptions(), and both run on every resume, so the list
        // refreshes each time the fragment is shown again.
        viewModel.initialize()
        viewModel.loadSubscriptions()
    }

    companion object {
        /**
         * Creates a fragment with no arguments; all of its state is filled in later by the
         * lifecycle callbacks.
         */
        fun newInstance(): SubscriptionsFragment {
            return SubscriptionsFragment()
        }
    }

    /**
     * Sends category, action and label to AnalyticsProvider.logEvent in that order.
     */
    private fun sendToAnalytics(category: String, action: String, label: String) {
        AnalyticsProvider.logEvent(category, action, label)
    }


    /**
     * Lets the adapter ask which media the view model reports as currently playing; the result may
     * be null.
     */
    fun onPlayingEpisodeSlugRequested():String?{
        return viewModel.currentlyPlayingMediaSlug
    }

}
