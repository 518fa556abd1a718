/*
 * Drives a subscriptions screen by loading the user's podcast subscriptions, fetching new episodes
 * for each one and publishing every outcome through LiveData holders wrapped in Resource states.
 * Each user action sets a LOADING value keyed by podcast and episode slugs, such as unsubscribing,
 * downloading, deleting downloads or changing the played flag. A small Completable observer then
 * publishes SUCCESS or ERROR for the same key, so the view can match results to rows. Playback
 * goes through PlayerStreamController. initialize subscribes to the global player and download
 * streams so that subscriptionPlayerStatus and downloadEpisodeUpdates follow what the player and
 * downloader report, and onCleared disposes those two subscriptions.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dorlalor.device.download.DownloadStream
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastItemPresentationMapper
import com.evtetec.orange.presentation.model.DownloadState
import com.evtetec.orange.presentation.model.EpisodeIdentifier
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.player.SubscriptionPlayerStatus
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionsPresentation
import horizon.radio.orange.com.di.models.DownloadProgress
import horizon.radio.orange.com.domain.interactors.download.StartDownloadEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.MarkEpisodeAsPlayedUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.podcast.MarkEpisodeAsSeenUseCase
import horizon.radio.orange.com.domain.interactors.podcast.SavePodcast
import horizon.radio.orange.com.domain.interactors.subscriptions.GetPodcastNewEpisodesUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.GetPodcastSubscriptionsUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.UnsubscribeFromPodcastUseCase
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.remote.network.errorhandler.NetworkException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import java.net.UnknownHostException

/**
 * This class is used to communicate with the data layer and serve data to the view layer.
 *
 * @see BaseViewModel
 */
class SubscriptionsViewModel(
    /**
     * Use case for loading the podcast subscriptions.
     */
    private val getPodcastSubscriptionsUseCase: GetPodcastSubscriptionsUseCase,
    /**
     * Use case for loading a podcast's new episodes.
     */
    private val getPodcastNewEpisodesUseCase: GetPodcastNewEpisodesUseCase,
    /**
     * Use case for saving a podcast.
     */
    private val savePodcastUsecase: SavePodcast,
    /**
     * Use case for unsubscribing from a podcast.
     */
    private val unsubscribeFromPodcastUseCase: UnsubscribeFromPodcastUseCase,
    /**
     * Use case for starting an episode download.
     */
    private val startDownloadEpisodeUseCase: StartDownloadEpisodeUseCase,
    /**
     * Use case for removing a downloaded episode.
     */
    private val removeDownloadedEpisodeUseCase: RemoveDownloadedEpisodeUseCase,
    /**
     * Use case for marking an episode as played.
     */
    private val markEpisodeAsPlayedUseCase: MarkEpisodeAsPlayedUseCase,
    /**
     * Use case for marking an episode as seen.
     */
    private val markEpisodeAsSeenUseCase: MarkEpisodeAsSeenUseCase,
    /**
     * [PodcastPresentation] mapper.
     */
    private val podcastMapper: PodcastItemPresentationMapper,
    /**
     * [EpisodePresentation] mapper.
     */
    private val episodeMapper: EpisodePresentationMapper,
    /**
     * The controller of the [PlayerStream]
     */
    private val playerStreamController: PlayerStreamController,
    /**
     * The mapper used to convert from [Episode] to [EpisodePresentation]
     */
    private val episodePresentationMapper: EpisodePresentationMapper,
    /**
     * The mapper used to convert from [PodcastItem] to [PodcastPresentation]
     */
    private val podcastItemPresentationMapper: PodcastItemPresentationMapper,
    ) : BaseViewModel() {

    var isConnected: Boolean? = null

    /**
     * Set on every player stream emission: it holds the slug of the streamable only while the
     * mapped state is PLAYING and becomes null for any other state.
     */
    var currentlyPlayingMediaSlug: String? = null

    /**
     * Searched by findEpisode to match the episode reported by the player stream to a subscription
     * and its episode list; when it holds no matching entry, stream updates are published as
     * STOPPED with ERROR.
     */
    val adapterSubscriptions: ArrayList<SubscriptionPresentation> = ArrayList()

    /**
     * Holds the current player state for the screen, and it is also read back as the previous
     * state. The playback methods and the stream observer take the podcast, playlist and episode
     * from its last value when deciding what to do next.
     */
    val subscriptionPlayerStatus = MutableLiveData<Resource<SubscriptionPlayerStatus>>()

    /**
     * Besides feeding the view, its current value is the list that updateSubscriptionsEpisodes
     * walks, so it must be set before new episodes are requested.
     */
    val podcastSubscriptions = MutableLiveData<Resource<SubscriptionsPresentation>>()

    /**
     * One holder is shared by all podcasts, so each podcast's LOADING, SUCCESS or ERROR value
     * carries that podcast, and observers tell the updates apart by it.
     */
    val podcastEpisodes = MutableLiveData<Resource<SubscriptionPresentation>>()

    /**
     * The value is the podcast slug, so LOADING and its later SUCCESS or ERROR can be matched to
     * the same podcast.
     */
    val unsubscribeUpdates = MutableLiveData<Resource<String>>()

    /**
     * Written by downloadEpisode, by DownloadEpisodeSubscriber and by the global progress stream,
     * so one download yields several values for the same pair of slugs.
     */
    val downloadEpisodeUpdates = MutableLiveData<Resource<DownloadState>>()

    /**
     * Carries the podcast and episode slugs of the download being deleted, from LOADING through
     * SUCCESS or ERROR.
     */
    val deleteEpisodeDownloadsUpdates = MutableLiveData<Resource<EpisodeIdentifier>>()

    /**
     * The pair holds the episode identifier and the requested played flag, so a failed change
     * still tells the view which value was attempted.
     */
    val episodePlayedStatusUpdates =
        MutableLiveData<Resource<Pair<EpisodeIdentifier, Boolean>>>()

    private val removeDownloadedEpisodeLiveData = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * The [CompositeDisposable] used for handling the Rx subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * [LiveData] holding information about download episode updates performed.
     */
    private val downloadingEpisodeLiveData =
        MutableLiveData<Resource<Pair<Int, EpisodePresentation>>>()

    /**
     * [LiveData] holding information about the current download progress
     */
    private val downloadProgressLiveData = MutableLiveData<DownloadProgress>()

    /**
     * Initialise the states
     */
    fun initialize() {
        // Both subscriptions are added to disposables, so onCleared releases them; until this
        // runs, neither player nor download events reach the LiveData holders.
        observeOnCurrentStream()
        observeOnDownloadProgress()
    }

    /**
     * Start observing for episode download progress.
     */
    private fun observeOnDownloadProgress() {
        // The subscription is kept in disposables so onCleared ends it. A stream error publishes
        // an ERROR DownloadState with code -1, placeholder slugs and no progress object, because
        // no episode is known at that point.
        disposables.add(
            DownloadStream.observerOnProgress(
                onError = { throwage ->
                    throwage.printStackTrace()
                    downloadEpisodeUpdates.value =
                        Resource(
                            DownloadState(
                                "",
                                "",
                                -1,
                                null
                            ),
                            Resource.State.ERROR
                        )
                },
                onComplete = {},
                onNext = { downloadProgress ->
                    downloadEpisodeUpdates.value = when (downloadProgress.downloadStatus) {
                        // Each DownloadStatus maps to its own integer code. CANCELED, FINISHED and
                        // NO_SPACE are published with SUCCESS, DOWNLOADING with LOADING, and ERROR
                        // with ERROR and code -1, the same code used by the stream's onError and
                        // by DownloadEpisodeSubscriber.onError. A null slug in the progress is
                        // replaced by a fallback so DownloadState always gets a String.
                        DownloadProgress.DownloadStatus.CANCELED -> {
                            Resource(
                                DownloadState(
                                    downloadProgress.podcastSlug ?: "",
                                    downloadProgress.episodeSlug ?: "",
                                    4,
                                    downloadProgress
                                ), Resource.State.SUCCESS
                            )
                        }

                        DownloadProgress.DownloadStatus.FINISHED -> {
                            Resource(
                                DownloadState(
                                    downloadProgress.podcastSlug ?: "",
                                    downloadProgress.episodeSlug ?: "",
                                    1,
                                    downloadProgress
                                ), Resource.State.SUCCESS
                            )
                        }

                        DownloadProgress.DownloadStatus.NO_SPACE -> {
                            Resource(
                                DownloadState(
                                    downloadProgress.podcastSlug ?: "",
                                    downloadProgress.episodeSlug ?: "",
                                    5,
                                    downloadProgress
                                ), Resource.State.SUCCESS
                            )
                        }

                        // DOWNLOADING stays LOADING so observers keep treating the download as
                        // running; the DownloadProgress rides along so the view can show how far
                        // it got.
                        DownloadProgress.DownloadStatus.DOWNLOADING -> {
                            Resource(
                                DownloadState(
                                    downloadProgress.podcastSlug ?: "",
                                    downloadProgress.episodeSlug ?: "",
                                    3,
                                    downloadProgress
                                ), Resource.State.LOADING
                            )
                        }
                        DownloadProgress.DownloadStatus.ERROR -> {
                            Resource(
                                DownloadState(
                                    downloadProgress.podcastSlug ?: "",
                                    downloadProgress.episodeSlug ?: "",
                                    -1,
                                    downloadProgress
                                ), Resource.State.ERROR
                            )
                        }
                    }
                }
            )
        )
    }

    /**
     * Observe on the current state of the stream.
     */
    private fun observeOnCurrentStream() {
        // The stream error handler keeps the last known podcast, playlist and episode and
        // republishes them as a successful STOPPED state. When no status was ever published,
        // nothing is emitted and the error is only printed.
        disposables.add(
            PlayerStream.subjectCurrentPlayingStreamable.subscribeBy(
                onError = { t ->
                    subscriptionPlayerStatus.value?.values?.let { (podcast, episodesPlaylist, episode) ->
                        subscriptionPlayerStatus.value = Resource.success(
                            SubscriptionPlayerStatus(
                                podcast = podcast,
                                episodesPlaylist = episodesPlaylist,
                                episode = episode,
                                state = SubscriptionPlayerStatus.State.STOPPED
                            )
                        )
                    }
                    t.printStackTrace()
                },
                onNext = { (playingState, streamable) ->
                    val state = SubscriptionPlayerStatus.mapToState(playingState)
                    currentlyPlayingMediaSlug = if (
                        state == SubscriptionPlayerStatus.State.PLAYING && streamable != null
                    ) {
                        // For example, a PLAYING emission with a streamable stores that
                        // streamable's slug. A PAUSED emission, or a PLAYING one with a null
                        // streamable, clears the field to null.
                        streamable.getSlugStream()
                    } else {
                        null
                    }
                    (streamable as? Episode)?.let { streamEpisode ->
                        val result = findEpisode(streamEpisode.podcastsSlug, streamEpisode.slug)
                        // A match in adapterSubscriptions yields a SUCCESS status built from that
                        // subscription's podcast. It also carries a copy of its episode list as
                        // the playlist and the streamed episode mapped to presentation, all with
                        // the state mapped from the stream.
                        result?.let { (subscriptionPresentation) ->
                            val podcast = subscriptionPresentation.podcast
                            subscriptionPlayerStatus.value = Resource.success(
                                SubscriptionPlayerStatus(
                                    podcast = podcast,
                                    episodesPlaylist = ArrayList(subscriptionPresentation.episodes.orEmpty()),
                                    episode = episodeMapper.mapToPresentation(streamEpisode),
                                    state = SubscriptionPlayerStatus.mapToState(playingState)
                                )
                            )
                        }
                            ?: run {
                                // An Episode that matches no subscription republishes the previous
                                // podcast, playlist and episode as STOPPED with ERROR. If there
                                // was no previous value, nothing changes.
                                subscriptionPlayerStatus.value?.let { current ->
                                    subscriptionPlayerStatus.value = Resource(
                                        current.values?.let {
                                            SubscriptionPlayerStatus(
                                                podcast = it.podcast,
                                                episodesPlaylist = it.episodesPlaylist,
                                                episode = it.episode,
                                                state = SubscriptionPlayerStatus.State.STOPPED
                                            )
                                        },
                                        Resource.State.ERROR
                                    )
                                }
                            }
                        // Returning here keeps an Episode emission from also reaching the
                        // non-episode handling below.
                        return@subscribeBy
                    }
                    subscriptionPlayerStatus.value?.let { current ->
                        subscriptionPlayerStatus.value = Resource(
                            current.values?.let {
                                // Reached for a null streamable or any streamable that is not an
                                // Episode. The previous status is kept but marked STOPPED with
                                // ERROR, so this screen stops showing its episode as active.
                                SubscriptionPlayerStatus(
                                    podcast = it.podcast,
                                    episodesPlaylist = it.episodesPlaylist,
                                    episode = it.episode,
                                    state = SubscriptionPlayerStatus.State.STOPPED
                                )
                            },
                            Resource.State.ERROR
                        )
                    }
                }
            )
        )
    }

    /**
     * Calls the [GetPodcastSubscriptionsUseCase] to load podcast subscriptions.
     */
    fun loadSubscriptions() {
        // LOADING is published before the use case runs, so the view can show progress even if
        // results arrive immediately.
        podcastSubscriptions.value = Resource.loading()
        // GetPodcastsSubscriptionsSubscriber publishes the list and then triggers
        // updateSubscriptionsEpisodes, which chains the new-episode loads after each subscriptions
        // emission.
        getPodcastSubscriptionsUseCase.execute(GetPodcastsSubscriptionsSubscriber())
    }

    /**
     * Calls the [loadPodcastNewEpisodes] for the available subscriptions.
     */
    fun updateSubscriptionsEpisodes(): Unit? {
        // Returns null when there is no current value or no subscription list, and Unit otherwise.
        // A subscription with a null podcast slug makes loadPodcastNewEpisodes throw, which ends
        // the loop for the remaining subscriptions.
        return podcastSubscriptions.value?.values?.subscriptions?.forEach { podcastPresentation ->
            loadPodcastNewEpisodes(podcastPresentation)
        }
    }

    /**
     * Loads the new episodes for a given podcast.
     */
    private fun loadPodcastNewEpisodes(subscriptionPresentation: SubscriptionPresentation?) {
        // Both checks throw IllegalArgumentException before anything is published, so an invalid
        // subscription leaves podcastEpisodes unchanged.
        subscriptionPresentation ?: throw IllegalArgumentException("Invalid subscription!")
        val slug = subscriptionPresentation.podcast.slug
            ?: throw IllegalArgumentException("Invalid podcast slug!")
        // The LOADING value carries a fresh SubscriptionPresentation with only the podcast, so
        // observers of the shared holder know which podcast is loading.
        podcastEpisodes.value =
            Resource(SubscriptionPresentation(subscriptionPresentation.podcast), Resource.State.LOADING)
        // The subscriber keeps the original SubscriptionPresentation, so its podcast object
        // receives the new publication date in onNext.
        getPodcastNewEpisodesUseCase.execute(
            GetPodcastNewEpisodesUseCaseSubscriber(subscriptionPresentation),
            GetPodcastNewEpisodesUseCase.Params.forPodcastSlug(slug)
        )
    }

    /**
     * Calls the [SavePodcast] use case for the provided podcast.
     *
     * @param podcast The podcast to save.
     */
    fun savePodcastExecution(podcast: PodcastPresentation?) {
        // The presentation podcast is mapped to a domain PodcastItem before saving; the result
        // only reaches the observer created here.
        savePodcastUsecase.execute(
            PodcastDetailsViewModel.SavePodcastObserver(),
            SavePodcast.Params.forPodcast(podcastItemPresentationMapper.mapToDomain(podcast))
        )
    }

    /**
     * Called only after a played-flag change succeeds, with the same flag as the seen value. Both
     * slugs must be present or IllegalArgumentException is thrown before the use case runs.
     */
    private fun markEpisodeAsSeen(
        episode: EpisodePresentation,
        podcast: PodcastPresentation,
        newStatus: Boolean
    ) {
        podcast.slug
            ?: throw IllegalArgumentException("Invalid podcast or podcast slug!")

        episode.slug
            ?: throw IllegalArgumentException("Invalid episode or episode slug!")

        // Only the domain episode and the flag are passed on. MarkEpisodeAsSeenSubscriber prints
        // failures and publishes nothing.
        markEpisodeAsSeenUseCase.execute(
            MarkEpisodeAsSeenSubscriber(),
            MarkEpisodeAsSeenUseCase.Params.forEpisodeAndPodcast(
                episode = episodeMapper.mapToDomain(episode),
                isSeen = newStatus
            )
        )
    }

    /**
     * Calls the [UnsubscribeFromPodcastUseCase] for the provided podcast.
     */
    fun unsubscribeFromPodcast(podcast: PodcastPresentation) {
        // The slug is needed to key both the LOADING value and the final result, so a podcast
        // without one fails before anything is published.
        val slug =
            podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
        // UnsubscribeFromPodcastSubscriber later replaces this with SUCCESS or ERROR for the same
        // slug.
        unsubscribeUpdates.value = Resource(slug, Resource.State.LOADING)
        unsubscribeFromPodcastUseCase.execute(
            UnsubscribeFromPodcastSubscriber(slug),
            UnsubscribeFromPodcastUseCase.Params.forPodcast(podcastMapper.mapToDomain(podcast))
        )
    }

    /**
     * Calls the [StartDownloadEpisodeUseCase] use case.
     */
    fun downloadEpisode(
        episode: EpisodePresentation,
        podcast: PodcastPresentation,
        position: Int
    ) {
        val podcastSlug = podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
        val episodeSlug = episode.slug ?: throw IllegalArgumentException("Invalid episode!")
        // LOADING with code 0 is published at once. DownloadEpisodeSubscriber moves it to code 2
        // when the start call completes, and the progress stream reports the later states for the
        // same slugs.
        downloadEpisodeUpdates.value =
            Resource(DownloadState(podcastSlug, episodeSlug, 0), Resource.State.LOADING)
        startDownloadEpisodeUseCase.execute(
            DownloadEpisodeSubscriber(podcastSlug, episodeSlug),
            StartDownloadEpisodeUseCase
                .Params
                .forEpisode(
                    episode = episodeMapper.mapToDomain(episode).apply {
                        // The domain episode is stamped with the podcast slug before it is handed
                        // to the use case, so the download is tied to this podcast.
                        podcastsSlug = podcastSlug
                    },
                    podcastItem = podcastMapper.mapToDomain(podcast)
                )
        )
    }

    /**
     * Calls the [RemoveDownloadedEpisodeUseCase] use case.
     */
    fun deleteEpisodeDownloads(episode: EpisodePresentation, podcast: PodcastPresentation) {
        val podcastSlug = podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
        val episodeSlug = episode.slug ?: throw IllegalArgumentException("Invalid episode!")
        // LOADING is keyed by both slugs; DeleteEpisodeDownloadsSubscriber reports SUCCESS or
        // ERROR with the same EpisodeIdentifier.
        deleteEpisodeDownloadsUpdates.value =
            Resource(EpisodeIdentifier(podcastSlug, episodeSlug), Resource.State.LOADING)
        removeDownloadedEpisodeUseCase.execute(
            DeleteEpisodeDownloadsSubscriber(podcastSlug, episodeSlug),
            RemoveDownloadedEpisodeUseCase.Params.forEpisode(episodeMapper.mapToDomain(episode))
        )
    }

    /**
     * Stops the episode download by deleting its downloads.
     */
    fun stopDownloadEpisode(episode: EpisodePresentation, podcast: PodcastPresentation) {
        // Stopping is handled as a deletion, so its progress and result arrive on
        // deleteEpisodeDownloadsUpdates, not on downloadEpisodeUpdates.
        deleteEpisodeDownloads(episode, podcast)
    }

    /**
     * Calls the [MarkEpisodeAsPlayedUseCase] use case.
     */
    fun changeEpisodePlayedStatus(
        episode: EpisodePresentation,
        podcast: PodcastPresentation,
        played: Boolean
    ) {
        val podcastSlug = podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
        val episodeSlug = episode.slug ?: throw IllegalArgumentException("Invalid episode!")
        // The requested flag is published right away with LOADING. The view can show the new value
        // while ChangePlayedStatusSubscriber confirms it or reports ERROR with the same pair.
        episodePlayedStatusUpdates.value =
            Resource(EpisodeIdentifier(podcastSlug, episodeSlug) to played, Resource.State.LOADING)
        // As in downloadEpisode, the domain episode gets the podcast slug. On success the
        // subscriber also marks the episode as seen with the same flag.
        markEpisodeAsPlayedUseCase.execute(
            ChangePlayedStatusSubscriber(podcast, episode, played),
            MarkEpisodeAsPlayedUseCase.Params.forEpisode(
                episode = episodeMapper.mapToDomain(episode).apply {
                    podcastsSlug = podcastSlug
                },
                isPlayed = played
            )
        )
    }

    /**
     * Finds an episode by it's unique identifier.
     *
     * @return A [Pair] containing the subscription and the episode index in that subscription if such
     * one exists, null otherwise.
     */
    @Synchronized
    private fun findEpisode(
        podcastSlug: String?, episodeSlug: String?
    ): Pair<SubscriptionPresentation, Int>? {
        // Both searches use findLast, so with duplicate slugs the last matching subscription and
        // the last matching episode win. For example, podcasts with slugs x, y, x give index 2 for
        // x. A null podcast slug or null episode slugs never match, and the result is null when
        // either search fails. @Synchronized locks on this view model while the list is scanned.
        return adapterSubscriptions.withIndex().findLast { (_, subscriptionPresentation) ->
            podcastSlug?.equals(subscriptionPresentation.podcast.slug) ?: false
        }
            ?.let { (podcastIndex, _) ->
                adapterSubscriptions.getOrNull(podcastIndex)?.let { subscriptionPresentation ->
                    subscriptionPresentation.episodes?.withIndex()?.findLast { (_, episode) ->
                        episode.slug?.equals(episodeSlug) ?: false
                    }?.let { (episodeIndex, _) ->
                        subscriptionPresentation to episodeIndex
                    }
                }
            }
    }

    /**
     * Plays a provided [EpisodePresentation] or pauses if that one is already playing.
     */
    fun playSubscriptionEpisodeOrPauseIfPlaying(
        podcast: PodcastPresentation,
        episodesPlaylist: List<EpisodePresentation>,
        episode: EpisodePresentation,
        context: Context
    ) {
        // The media service is started if it is not running, before any state check, so playing
        // works even when this screen is the first to request playback.
        if (!RadioMediaPlayerService.isRunning){
            RadioMediaPlayerService.startMediaService(context)
        }

        // The episode must be in the given playlist by equality; otherwise IllegalStateException
        // is thrown before the player status is touched.
        if (episodesPlaylist.indexOf(episode).takeIf { it > -1 } == null) {
            throw IllegalStateException("Invalid episode")
        }

        subscriptionPlayerStatus.value?.values?.let { localValues ->
            val (localPodcast, localEpisodesPlaylist, localEpisode, localState) = localValues
            // Any state other than PLAYING, TRYING_TO_PLAY or PAUSED counts as idle, and the
            // requested episode is simply started.
            if (!arrayOf(
                    SubscriptionPlayerStatus.State.PLAYING,
                    SubscriptionPlayerStatus.State.TRYING_TO_PLAY,
                    SubscriptionPlayerStatus.State.PAUSED,
                ).contains(localState)
            ) {
                // The return skips the pause, resume and switch handling below.
                playSubscriptionEpisode(podcast, episodesPlaylist, episode)
                return
            }

            // Both the requested and the current episode need slugs, because the decision between
            // toggle and switch compares them.
            val episodeSlug = episode.slug ?: throw IllegalStateException("Invalid episode")
            val playingEpisodeSlug =
                localEpisode.slug ?: throw IllegalStateException("Invalid playing episode")
            // PAUSING with LOADING is published for the current episode before the branch runs.
            // Each branch then replaces it with its own state.
            subscriptionPlayerStatus.value = Resource(
                SubscriptionPlayerStatus(
                    podcast = localPodcast,
                    episodesPlaylist = localEpisodesPlaylist,
                    episode = localEpisode,
                    state = SubscriptionPlayerStatus.State.PAUSING
                ), Resource.State.LOADING
            )

            // Same slug means a toggle. PLAYING or TRYING_TO_PLAY leads to a pause, and PAUSED
            // leads to a resume, both keeping the current podcast and playlist.
            if (episodeSlug == playingEpisodeSlug) {
                if (arrayOf(
                        SubscriptionPlayerStatus.State.PLAYING,
                        SubscriptionPlayerStatus.State.TRYING_TO_PLAY
                    ).contains(localState)
                ) {
                    pauseSubscriptionEpisode(localPodcast, localEpisodesPlaylist, localEpisode)
                } else {
                    resumeSubscriptionEpisode(localPodcast, localEpisodesPlaylist, localEpisode)
                }
            } else {
                // A different episode means a switch. The state was just set to PAUSING, which is
                // neither STOPPED nor STOPPING, so stopSubscriptionEpisode calls onComplete at
                // once. That publishes STOPPED for the new episode and then starts it.
                stopSubscriptionEpisode(
                    localPodcast,
                    localEpisodesPlaylist,
                    episode,
                    object : SubscriptionsPlayerStatusSubscriber(
                        localPodcast,
                        localEpisodesPlaylist,
                        episode,
                        SubscriptionPlayerStatus.State.STOPPED,
                    ) {
                        // super.onComplete publishes STOPPED with SUCCESS first, so
                        // playSubscriptionEpisode then moves the status on to PROCESSING and
                        // TRYING_TO_PLAY.
                        override fun onComplete() {
                            super.onComplete()
                            playSubscriptionEpisode(podcast, episodesPlaylist, episode)
                        }
                    }
                )
            }
        } ?: run {
            // No player status has been published yet, so there is nothing to pause or switch from
            // and the episode is started directly.
            playSubscriptionEpisode(podcast, episodesPlaylist, episode)
        }
    }

    /**
     * Calls the [playEpisode] for the provided episode.
     */
    private fun playSubscriptionEpisode(
        podcast: PodcastPresentation,
        episodesPlaylist: List<EpisodePresentation>,
        episode: EpisodePresentation
    ) {
        // PROCESSING with LOADING is published before the index check, so an episode missing from
        // the playlist leaves this value in place when the exception is thrown.
        subscriptionPlayerStatus.value =
            Resource(
                SubscriptionPlayerStatus(
                    podcast = podcast,
                    episodesPlaylist = episodesPlaylist,
                    episode = episode,
                    state = SubscriptionPlayerStatus.State.PROCESSING
                ), Resource.State.LOADING
            )
        // The subscriber is not subscribed to anything; its onComplete is called by hand to
        // publish TRYING_TO_PLAY with SUCCESS. The player stream observer later replaces it with
        // the real state.
        val subscriber = object : SubscriptionsPlayerStatusSubscriber(
            podcast,
            episodesPlaylist,
            episode,
            SubscriptionPlayerStatus.State.TRYING_TO_PLAY
        ) {

        }
        // The stream is started before TRYING_TO_PLAY is published. An index of -1 throws
        // IllegalStateException without touching the controller.
        episodesPlaylist.indexOf(episode).takeIf { it > -1 }?.let { episodeIndex ->
            playEpisode(episodesPlaylist, episodeIndex)
            subscriber.onComplete()
        } ?: throw IllegalStateException("Invalid episode")
    }

    /**
     * Calls the [resumeEpisode] for the provided episode.
     */
    private fun resumeSubscriptionEpisode(
        podcast: PodcastPresentation,
        episodesPlaylist: List<EpisodePresentation>,
        episode: EpisodePresentation
    ) {
        // Follows the same pattern as playing: RESUMING with LOADING, then the controller call,
        // then TRYING_TO_PLAY with SUCCESS through the subscriber.
        subscriptionPlayerStatus.value =
            Resource(
                SubscriptionPlayerStatus(
                    podcast = podcast,
                    episodesPlaylist = episodesPlaylist,
                    episode = episode,
                    state = SubscriptionPlayerStatus.State.RESUMING
                ), Resource.State.LOADING
            )
        val subscriber = object : SubscriptionsPlayerStatusSubscriber(
            podcast,
            episodesPlaylist,
            episode,
            SubscriptionPlayerStatus.State.TRYING_TO_PLAY
        ) {

        }
        // This resumes whatever stream the controller holds; the episode arguments only shape the
        // published status.
        resumeEpisode()
        subscriber.onComplete()
    }

    /**
     * Calls the [pauseEpisode] for the provided episode.
     */
    private fun pauseSubscriptionEpisode(
        podcast: PodcastPresentation,
        episodesPlaylist: List<EpisodePresentation>,
        episode: EpisodePresentation
    ) {
        // PAUSING with LOADING is published, then the controller is paused and PAUSED with SUCCESS
        // is published through the subscriber.
        subscriptionPlayerStatus.value =
            Resource(
                SubscriptionPlayerStatus(
                    podcast = podcast,
                    episodesPlaylist = episodesPlaylist,
                    episode = episode,
                    state = SubscriptionPlayerStatus.State.PAUSING
                ), Resource.State.LOADING
            )
        val subscriber = object : SubscriptionsPlayerStatusSubscriber(
            podcast,
            episodesPlaylist,
            episode,
            SubscriptionPlayerStatus.State.PAUSED
        ) {

        }
        // This pauses the controller's current stream; the episode arguments only shape the
        // published status.
        pauseEpisode()
        subscriber.onComplete()
    }

    /**
     * Plays the episode at the provided index.
     */
    private fun playEpisode(episodesPlaylist: List<EpisodePresentation>, episodeIndex: Int) {
        // The playlist is replaced before the stream starts, and isResume is false.
        playerStreamController.apply {
            // Only the episodes not played yet make up the playlist.
            setCurrentPlaylist(
                episodesPlaylist.filter { it.isPlayed == false }.map(episodeMapper::mapToDomain),
                isResume = false
            )
            // The index refers to the full list, not to the filtered playlist. For example, with
            // [e0 played, e1, e2] and index 0, the playlist becomes [e1, e2] while e0 is streamed.
            // Episodes whose isPlayed is null are left out of the playlist as well.
            startStream(streamable = episodeMapper.mapToDomain(episodesPlaylist.getOrNull(episodeIndex)))
        }
    }

    /**
     * Stops the current media stream.
     */
    private fun stopSubscriptionEpisode(
        podcast: PodcastPresentation,
        episodesPlaylist: List<EpisodePresentation>,
        episode: EpisodePresentation,
        subscriber: SubscriptionsPlayerStatusSubscriber
    ) {
        // This method does not call the player controller. It only reads the published state and
        // runs the subscriber when that state is neither STOPPED nor STOPPING; otherwise nothing
        // happens, including any follow-up in the subscriber.
        subscriptionPlayerStatus.value?.values?.let { values ->
            val (_, _, _, state) = values
            if (!arrayOf(
                    SubscriptionPlayerStatus.State.STOPPED,
                    SubscriptionPlayerStatus.State.STOPPING
                ).contains(state)
            ) {
                subscriber.onComplete()
            }
        }
    }

    /**
     * Resume the current media stream.
     */
    private fun resumeEpisode() {
        playerStreamController.resumeStream()
    }

    /**
     * Pause the current media stream.
     */
    private fun pauseEpisode() {
        playerStreamController.onPause()
    }

    override fun onCleared() {
        // Disposes the player and download stream subscriptions added by initialize before the
        // base class is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Custom subscriber that also allows changing the player state.
     * This should be used in conjunction with the [playEpisode] call.
     */
    open inner class SubscriptionsPlayerStatusSubscriber(
        private val podcast: PodcastPresentation,
        private val episodesPlaylist: List<EpisodePresentation>,
        private val episode: EpisodePresentation,
        private val onSuccessState: SubscriptionPlayerStatus.State
    ) : DisposableCompletableObserver() {

        /**
         * Publishes the state chosen at construction with SUCCESS, using the podcast, playlist and
         * episode captured by the subscriber rather than the current LiveData value.
         */
        override fun onComplete() {
            subscriptionPlayerStatus.value = Resource(
                SubscriptionPlayerStatus(
                    podcast = podcast,
                    episodesPlaylist = episodesPlaylist,
                    episode = episode,
                    state = onSuccessState
                ), Resource.State.SUCCESS
            )
        }

        /**
         * The error value keeps the same target state as success, with ERROR and the throwable, so
         * the view still knows which episode and state were attempted.
         */
        override fun onError(throwage: Throwable) {
            subscriptionPlayerStatus.value = Resource(
                SubscriptionPlayerStatus(
                    podcast = podcast,
                    episodesPlaylist = episodesPlaylist,
                    episode = episode,
                    state = onSuccessState
                ), Resource.State.ERROR, throwage
            )
            throwage.printStackTrace()
        }
    }

    /**
     * Custom [DisposableCompletableObserver] downloading an episode.
     *
     * @property podcastSlug The slug of the podcast whose episode is being downloaded.
     * @property episodeSlug The slug of the episode which is being downloaded.
     */
    private inner class DownloadEpisodeSubscriber(
        private val podcastSlug: String,
        private val episodeSlug: String
    ) : DisposableCompletableObserver() {

        /**
         * Completion only means the download was started, so the state stays LOADING with code 2;
         * the final outcome comes from the progress stream in observeOnDownloadProgress.
         */
        override fun onComplete() {
            downloadEpisodeUpdates.value = Resource(
                DownloadState(
                    podcastSlug = podcastSlug,
                    episodeSlug = episodeSlug,
                    status = 2
                ), Resource.State.LOADING
            )
        }

        /**
         * NetworkException and UnknownHostException are reported as NO_INTERNET_CONNECTION and any
         * other error as ERROR, both with code -1 and the throwable attached.
         */
        override fun onError(throwage: Throwable) {
            downloadEpisodeUpdates.value =
                Resource(
                    DownloadState(
                        podcastSlug = podcastSlug,
                        episodeSlug = episodeSlug,
                        status = -1
                    ),
                    if (throwage is NetworkException || throwage is UnknownHostException) {
                        Resource.State.NO_INTERNET_CONNECTION
                    } else {
                        Resource.State.ERROR
                    },
                    throwage
                )
            throwage.printStackTrace()
        }
    }

    /**
     * Custom [DisposableCompletableObserver] marking an episode as played.
     */
    private inner class ChangePlayedStatusSubscriber(
        private val podcast: PodcastPresentation,
        private val episode: EpisodePresentation,
        private val newStatus: Boolean
    ) : DisposableCompletableObserver() {

        /**
         * The slugs are checked again here because the published identifier is built from them. On
         * success the seen flag is then set to the same value as the played flag.
         */
        override fun onComplete() {
            val podcastSlug =
                podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
            val episodeSlug =
                episode.slug ?: throw IllegalArgumentException("Invalid episode!")

            episodePlayedStatusUpdates.value = Resource.success(
                EpisodeIdentifier(podcastSlug, episodeSlug) to newStatus
            )
            // The seen update runs only after the played change succeeds, and its outcome is not
            // published.
            markEpisodeAsSeen(episode, podcast, newStatus)
        }

        override fun onError(throwage: Throwable) {
            val podcastSlug =
                podcast.slug ?: throw IllegalArgumentException("Invalid podcast!")
            val episodeSlug =
                episode.slug ?: throw IllegalArgumentException("Invalid episode!")

            episodePlayedStatusUpdates.value = Resource(
                EpisodeIdentifier(podcastSlug, episodeSlug) to newStatus,
                Resource.State.ERROR,
                throwage
            )
            throwage.printStackTrace()
        }
    }

    /**
     * Declared as a nested class, not an inner one, so it cannot reach the view model's LiveData;
     * failures are only printed.
     */
    private class MarkEpisodeAsSeenSubscriber : DisposableCompletableObserver() {

        override fun onComplete() {
        }

        override fun onError(throwage: Throwable) {
            throwage.printStackTrace()
        }
    }

    /**
     * Custom [DisposableCompletableObserver] deleting episode downloads.
     *
     * @property podcastSlug The slug of the podcast whose episode is deleting its downloads.
     * @property episodeSlug The slug of the episode which is deleting its downloads.
     */
    private inner class DeleteEpisodeDownloadsSubscriber(
        private val podcastSlug: String,
        private val episodeSlug: String
    ) : DisposableCompletableObserver() {

        /**
         * SUCCESS carries the same identifier as the LOADING value set in deleteEpisodeDownloads.
         */
        override fun onComplete() {
            deleteEpisodeDownloadsUpdates.value =
                Resource.success(EpisodeIdentifier(podcastSlug, episodeSlug))
        }

        override fun onError(throwage: Throwable) {
            deleteEpisodeDownloadsUpdates.value = Resource(
                EpisodeIdentifier(podcastSlug, episodeSlug),
                Resource.State.ERROR,
                throwage
            )
            throwage.printStackTrace()
        }
    }

    /**
     * Custom [DisposableCompletableObserver] unsubscribing from a podcast.
     *
     * @property podcastSlug The slug of the podcast from which we're unsubscribing.
     */
    private inner class UnsubscribeFromPodcastSubscriber(
        private val podcastSlug: String
    ) : DisposableCompletableObserver() {

        /**
         * Publishes SUCCESS with the slug given at construction, matching the earlier LOADING
         * value.
         */
        override fun onComplete() {
            unsubscribeUpdates.value = Resource.success(podcastSlug)
        }

        override fun onError(throwage: Throwable) {
            unsubscribeUpdates.value = Resource(podcastSlug, Resource.State.ERROR, throwage)
            throwage.printStackTrace()
        }
    }

    /**
     * Internal `DisposableObserver` which observes emissions from the given use case.
     */
    private inner class GetPodcastNewEpisodesUseCaseSubscriber(
        private val subscriptionPresentation: SubscriptionPresentation
    ) : DisposableObserver<Episodes>() {

        override fun onNext(data: Episodes) {
            // A null result becomes an empty list, so the podcast is still saved and a SUCCESS
            // with no episodes is published.
            val episodes = data.result?.map(episodeMapper::mapToPresentation).orEmpty()
            // The first mapped episode is treated as the latest. Its pubDate is written into the
            // podcast object itself, which is shared with the podcastSubscriptions value, and an
            // empty result leaves the date unchanged.
            episodes.firstOrNull()?.let { latestEpisode ->
                subscriptionPresentation.podcast.publicationDate = latestEpisode.pubDate
            }
            Log.e("subscription", "subscriptionPresentation " + subscriptionPresentation.podcast)
            // Saving runs after the date update, so the stored podcast carries the newest
            // publication date.
            savePodcastExecution(subscriptionPresentation.podcast)
            // A new SubscriptionPresentation with a copied episode list is published, and the
            // object held by podcastSubscriptions is not changed.
            podcastEpisodes.value =
                Resource.success(SubscriptionPresentation(subscriptionPresentation.podcast, episodes = ArrayList(episodes)))
        }

        override fun onError(throwage: Throwable) {
            // The error value carries the podcast with null episodes. Connection errors are
            // reported as NO_INTERNET_CONNECTION so the view can tell them apart from other
            // failures.
            podcastEpisodes.value = Resource(
                SubscriptionPresentation(subscriptionPresentation.podcast, episodes = null),
                if (throwage is NetworkException || throwage is UnknownHostException) {
                    Resource.State.NO_INTERNET_CONNECTION
                } else {
                    Resource.State.ERROR
                },
                throwage
            )
            throwage.printStackTrace()
        }

        override fun onComplete() {
            // do nothing
        }
    }

    /**
     * Internal `DisposableObserver` which observes emissions from the given use case.
     */
    private inner class GetPodcastsSubscriptionsSubscriber : DisposableObserver<List<PodcastItem>>() {

        override fun onNext(data: List<PodcastItem>) {
            // Every PodcastItem is mapped to a presentation and wrapped in a
            // SubscriptionPresentation without episodes. An empty list is published as NO_RESULTS
            // and any other list as SUCCESS.
            podcastSubscriptions.value =
                Resource(
                    SubscriptionsPresentation(
                        data.map(podcastMapper::mapToPresentation).map(::SubscriptionPresentation)
                    ),
                    if (data.isEmpty()) {
                        Resource.State.NO_RESULTS
                    } else {
                        Resource.State.SUCCESS
                    }
                )
            // Runs after the value is set, because updateSubscriptionsEpisodes reads the list back
            // from podcastSubscriptions; an empty list starts no episode loads.
            updateSubscriptionsEpisodes()
        }

        override fun onComplete() {
            // do nothing
        }

        override fun onError(throwage: Throwable) {
            // Unlike the episode, download and unsubscribe observers, every failure here becomes a
            // plain error, with no separate no-connection state.
            podcastSubscriptions.value = Resource.error(throwage)
            throwage.printStackTrace()
        }
    }
}
