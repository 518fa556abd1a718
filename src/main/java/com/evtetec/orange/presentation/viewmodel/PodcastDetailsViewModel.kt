/*
 * Backs a podcast details screen. It loads a podcast, its paged episodes and a related radio
 * through use cases, then hands their results to the screen as LiveData, along with player,
 * download and sleep-timer events. Use-case results arrive in inner observer classes, which map
 * domain models to presentation models and post them as Resource values in loading, success or
 * error states. initViewModelForPodcast has to run first, because it stores the podcast slug that
 * player progress and state events are filtered by and it opens the player and download
 * subscriptions. Playback commands go straight to the PlayerStreamController, and onCleared
 * releases the subscriptions.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.dorlalor.device.download.DownloadStream
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.dorlalor.device.sleeptimer.SleepTimerState
import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.mapper.episode.EpisodesPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastItemPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamPresentationMapper
import com.evtetec.orange.presentation.model.StreamablePresentation
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.episode.EpisodesPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.stream.StreamPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.DownloadProgress
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import horizon.radio.orange.com.domain.interactors.download.StartDownloadEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.GetEpisodes
import horizon.radio.orange.com.domain.interactors.episode.MarkEpisodeAsPlayedUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcast
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastStream
import horizon.radio.orange.com.domain.interactors.podcast.MarkEpisodeAsSeenUseCase
import horizon.radio.orange.com.domain.interactors.podcast.SavePodcast
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioDetailsByPath
import horizon.radio.orange.com.domain.interactors.radiostation.GetSingleFavoriteRadio
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.interactors.subscriptions.CheckPodcastSubscriptionStatusUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.SubscribeToPodcastUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.UnsubscribeFromPodcastUseCase
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.model.stream.Stream

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Every collaborator comes in through the constructor, and connectivity is also handed to
 * BaseViewModel. The view model keeps screen state only in the fields below. Callers observe those
 * fields either directly or through the observeOn* methods, which take a LifecycleOwner so
 * LiveData stops delivering once that owner is destroyed.
 */
class PodcastDetailsViewModel(private val player: PlayerStreamController,
                              private val getEpisodes: GetEpisodes,
                              private val episodesPresentationMapper: EpisodesPresentationMapper,
                              private val episodePresentationMapper: EpisodePresentationMapper,
                              private val podcastItemPresentationMapper: PodcastItemPresentationMapper,
                              private val subscribeToPodcastUseCase: SubscribeToPodcastUseCase,
                              private val unsubscribeFromPodcastUseCase: UnsubscribeFromPodcastUseCase,
                              private val getPodcast: GetPodcast,
                              private val addRadioToFavorite: InsertUpdateRadio,
                              private val markEpisodeAsPlayedUseCase: MarkEpisodeAsPlayedUseCase,
                              private val getRadioDetailsByPath: GetRadioDetailsByPath,
                              private val radioPresentationMapper: RadioPresentationMapper,
                              private val startDownloadEpisodeUseCase: StartDownloadEpisodeUseCase,
                              private val removeDownloadedEpisodeUseCase: RemoveDownloadedEpisodeUseCase,
                              private val checkPodcastSubscriptionStatusUseCase: CheckPodcastSubscriptionStatusUseCase,
                              private val markEpisodeAsSeenUseCase: MarkEpisodeAsSeenUseCase,
                              private val getFavortiteRadio: GetSingleFavoriteRadio,
                              private val savePodcast: SavePodcast,
                              private val preferencesHelper: PreferencesHelper,
                              private val getPodcastStream: GetPodcastStream,
                              private val streamPresentationMapper: StreamPresentationMapper,
                              private val connectivity: Connectivity) : BaseViewModel(connectivity) {

    // Total episode count reported by the last episodes page, not the size of the loaded list. For
    // example, a paginate count of 42 stores 42 here, and startPlay later passes that number to
    // setCurrentPlaylist.
    private var episodesNumber: Int = 0
    private val LOG_TAG = PodcastDetailsViewModel::class.java.simpleName
    // Posted only when a subscribe or unsubscribe request succeeds: true after subscribing, false
    // after unsubscribing. It is kept apart from subscriptionStatus so a success message is shown
    // once per action.
    private val subscriptionStatusToast = MutableLiveData<Boolean>()
    // Stays null until initViewModelForPodcast runs. While it is null, isCurrentPlayingForPodcast
    // returns false, so all player progress and state updates are dropped.
    private var podcastSlug: String? = null
    // Only this class can replace the LiveData instance; observers receive new models through
    // postValue in obServeOnSleepTimerProgress.
    var sleepTimerLiveData = MutableLiveData<SleepTimerProgressModel>()
        private set
    // Holds the playlist and mark-as-played subscriptions, which are disposed directly in
    // onCleared rather than through addDisposable.
    private val disposable: CompositeDisposable = CompositeDisposable()

    // Holds the current subscription state. It is filled by the status check, and a failed
    // subscribe or unsubscribe sets it back to the value it had before the action.
    val subscriptionStatus = MutableLiveData<Boolean>()
    val addFavoriteLiveData = MutableLiveData<Resource<Boolean>>()
    val setEpisodePlayedLiveData = MutableLiveData<Resource<Int>>()
    // Written by both the radio details fetch and the favorite check, so the latest of the two
    // results wins. isFavorite and isRadioDetailsFetchedBefore both read it.
    private val radioLiveData = MutableLiveData<Resource<RadioPresentation>>()
    private val podcastLiveData = MutableLiveData<Resource<PodcastPresentation>>()
    private val seekBarPositionLiveData = MutableLiveData<Long>()
    private val seekBarMaxPositionLiveData = MutableLiveData<Long>()
    // Pairs the player state with the episode it applies to, so the screen can update the matching
    // row.
    private val playedStateLiveData = MutableLiveData<Pair<PlayerStream.PlayingState, EpisodePresentation>>()
    // On success it carries the list position together with the episode, so the screen can redraw
    // just that row.
    private val downloadingEpisodeLiveData = MutableLiveData<Resource<Pair<Int, EpisodePresentation>>>()
    private val downloadProgressLiveData = MutableLiveData<DownloadProgress>()
    // Carries the list position and true once a removal has completed; nothing is posted when
    // removal fails.
    private val removeDownloadedEpisodeLiveData = MutableLiveData<Pair<Int, Boolean>>()
    val episodeLiveData = MutableLiveData<Resource<EpisodesPresentation>>()
    val streamLiveData = MutableLiveData<StreamPresentation>()

    fun checkIsRadioFavorite(radioSlug: String) {
        // The favorite lookup is keyed by the radio slug, and its result reaches radioLiveData
        // through GetSingleRadioFavoriteSubscriber.
        val params = GetSingleFavoriteRadio.Params.forGetSingleFavoriteRadio(radioSlug)
        getFavortiteRadio.execute(GetSingleRadioFavoriteSubscriber(), params)
    }


    // Receives the stored favorite radio for a slug. A radio with a null or empty slug is ignored,
    // which leaves whatever radioLiveData already holds; an error replaces that value with an
    // error Resource.
    inner class GetSingleRadioFavoriteSubscriber : DisposableSubscriber<Radio>() {
        override fun onError(e: Throwable) {
            radioLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {

        }

        override fun onNext(radio: Radio) {
            if (radio.slug.isNullOrEmpty()) {
                return
            } else {
                // The mapped presentation carries the stored isFavourite flag, which isFavorite
                // later reads.
                val radioPresentation = radioPresentationMapper.mapToPresentation(radio)
                radioLiveData.postValue(Resource.success(radioPresentation))
            }
        }
    }

    fun observeOnPodcast(owner: LifecycleOwner, observer: Observer<Resource<PodcastPresentation>>) {
        podcastLiveData.observe(owner, observer)
    }

    fun observeOnRadio(owner: LifecycleOwner, observer: Observer<Resource<RadioPresentation>>) {
        radioLiveData.observe(owner, observer)
    }

    fun observeOnAddToFavorite(owner: LifecycleOwner, observer: Observer<Resource<Boolean>>) {
        addFavoriteLiveData.observe(owner, observer)
    }

    fun observeOnStartDownload(owner: LifecycleOwner, observer: Observer<Resource<Pair<Int, EpisodePresentation>>>) {
        downloadingEpisodeLiveData.observe(owner, observer)
    }

    fun addRadioToFavorite(radioPresentation: RadioPresentation, favourite: Boolean) {
        // The radio is mapped to domain and its favourite flag is set to the requested value
        // before the insert or update. The presentation object itself is only updated once the
        // write completes.
        val radioSource = radioPresentationMapper.mapToDomain(radioPresentation)
        radioSource.isFavourite = favourite
        addRadioToFavorite.execute(AddToFavoriteObserver(radioPresentation, favourite),
                InsertUpdateRadio.Params.forAddFavoriteRadio(radioSource))
    }

    // Without a slug the error is returned, not thrown.
    fun checkIfIsPodcastSubscription(podcastSlug: String?): Any = podcastSlug?.let {
        // The result reaches subscriptionStatus through CheckForSubscriptionSubscriber. On success
        // the expression returns Unit, so callers can tell the two outcomes apart by type.
        checkPodcastSubscriptionStatusUseCase.execute( CheckForSubscriptionSubscriber(),
                CheckPodcastSubscriptionStatusUseCase.Params.forPodcastSlug(it))
        Unit
    } ?: IllegalArgumentException("Invalid podcast slug!")


    // Forwards each emitted subscription flag to subscriptionStatus. Errors are only printed, so
    // the previous status stays in place.
    inner class CheckForSubscriptionSubscriber : DisposableSubscriber<Boolean>() {
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onNext(t: Boolean) {
            subscriptionStatus.postValue(t)
        }

    }

    // Sends the episode to the seen use case and returns the episode slug. An episode without a
    // slug throws IllegalArgumentException instead of making the request, and a failure of the
    // request itself is only printed.
    private fun markEpisodeAsSeen(episode: Episode) = episode.slug?.apply {
        markEpisodeAsSeenUseCase.execute(object : DisposableCompletableObserver(){
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        }, MarkEpisodeAsSeenUseCase.Params.forEpisodeAndPodcast(episode))
    } ?: throw IllegalArgumentException("Invalid episode or episode slug!")


    fun observeOnSubscriptionStatus(owner: LifecycleOwner, observer: Observer<Boolean>) {
        subscriptionStatusToast.observe(owner, observer)
    }

    // true leads to subscribeToPodcast and false to unsubscribeFromPodcast. Both throw
    // IllegalArgumentException when the podcast slug is null.
    fun changeSubscriptionStatus(podcastPresentation : PodcastPresentation, subscribed: Boolean){
        if (subscribed){
            subscribeToPodcast(podcastPresentation)
        }else {
            unsubscribeFromPodcast(podcastPresentation)
        }
    }

    private fun subscribeToPodcast(presentation: PodcastPresentation?) {
        if (presentation == null || presentation.slug == null) {
            throw IllegalArgumentException("Invalid podcast or podcast slug!")
        }
        // The podcast's publicationDate is set to the creation date of the first episode currently
        // in episodeLiveData. It becomes null when no episode page has loaded yet or the list is
        // empty.
        presentation.publicationDate = episodeLiveData.value?.values?.result?.firstOrNull()?.creationDate
        subscribeToPodcastUseCase.execute(SubscribeToPodcastSubscriber(),
                SubscribeToPodcastUseCase.Params.forPodcast(podcastItemPresentationMapper.mapToDomain(presentation)))
    }

    private fun unsubscribeFromPodcast(presentation: PodcastPresentation?) {
        if (presentation == null || presentation.slug == null) {
            throw IllegalArgumentException("Invalid podcast or podcast slug!")
        }
        unsubscribeFromPodcastUseCase.execute(UnsubscribeFromPodcastSubscriber(),
                UnsubscribeFromPodcastUseCase.Params.forPodcast(podcastItemPresentationMapper.mapToDomain(presentation)))
    }

    // On failure it posts false to subscriptionStatus, undoing the optimistic true the screen may
    // be showing. On success only the toast LiveData fires.
    private inner class SubscribeToPodcastSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            subscriptionStatusToast.postValue(true)
        }

        override fun onError(e: Throwable) {
            subscriptionStatus.postValue(false)
            e.printStackTrace()
        }

    }

    // Mirrors the subscribe observer: success posts false to the toast LiveData, and failure sets
    // subscriptionStatus back to true.
    private inner class UnsubscribeFromPodcastSubscriber : DisposableCompletableObserver(){
        override fun onComplete() {
            subscriptionStatusToast.postValue(false)
        }

        override fun onError(e: Throwable) {
            subscriptionStatus.postValue(true)
            e.printStackTrace()
        }

    }

    // Keeps the radio and the requested flag so the completion handler can report them. No change
    // to the radio is reported until the write has completed.
    private inner class AddToFavoriteObserver(private val radio: RadioPresentation, private val favorite : Boolean) : DisposableCompletableObserver() {
        override fun onComplete() {
            addFavoriteLiveData.postValue(Resource.success(favorite))
            radio.isFavourite = favorite
            // This uses value assignment rather than postValue, which LiveData allows only on the
            // main thread. The same presentation object, now carrying the new flag, replaces the
            // current radio value.
            radioLiveData.value = Resource.success(radio)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            addFavoriteLiveData.postValue(Resource.error(e))
        }

    }


    // Returns true only when radioLiveData holds a Resource whose values have isFavourite equal to
    // true. No value, no values, a null flag or false all give false.
    fun isFavorite(): Boolean{
         radioLiveData.value?.values?.let {
             radioLiveData.value?.values?.isFavourite?.let {
                 if (radioLiveData.value?.values?.isFavourite == true){
                     return true
                 }
             }
         }
        return false
    }

    fun observeOnPodcastEpisodes(owner: LifecycleOwner, observer: Observer<Resource<EpisodesPresentation>>) {
        episodeLiveData.observe(owner, observer)
    }

    // Loading is posted after the request has been handed to the use case. The result then
    // replaces it through GetPodcastObserver.
    fun getPodcastExecution(podcastSlug: String) {
        val params: GetPodcast.Params = GetPodcast.Params.forPodcast(podcastSlug)
        getPodcast.execute(GetPodcastObserver(), params)
        podcastLiveData.postValue(Resource.loading())
    }

    // Each emitted podcast item is mapped and posted as success; an error is printed and posted as
    // an error Resource.
    private inner class GetPodcastObserver : DisposableObserver<PodcastItem>() {
        override fun onNext(t: PodcastItem) {
            val presentation = podcastItemPresentationMapper.mapToPresentation(t)
            podcastLiveData.postValue(Resource.success(presentation))
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            podcastLiveData.postValue(Resource.error(e))
        }
    }

    // A null podcast or a null slug throws IllegalArgumentException. An empty slug returns without
    // posting anything or starting a request, and only a non-empty slug posts loading before the
    // page is requested.
    fun getEpisodesExecution(presentation: PodcastPresentation?, page: Int, pageSize: Int) {
        if (presentation == null) {
            throw IllegalArgumentException("Invalid podcast!")
        }
        val slug = presentation.slug ?: throw IllegalArgumentException("Invalid podcast slug!")
        if (slug.isNotEmpty()) {
            episodeLiveData.postValue(Resource.loading())
            getEpisodes.execute(EpisodeSubscriber(presentation, page),
                    GetEpisodes.Params.forEpisodeDetails(slug, page, pageSize))
        }
    }

    // Handles one page of episodes. It records the total count, posts the mapped page, then sends
    // every episode in the page to markEpisodeAsSeen. requestedPage is kept with the observer but
    // not read in onNext.
    inner class EpisodeSubscriber(private val podcast: PodcastPresentation, private val requestedPage : Int) :
            DisposableObserver<Episodes>() {

        override fun onNext(episodes: Episodes) {
            // The count is updated only when the page carries pagination with a non-null count;
            // otherwise episodesNumber keeps its previous value. The count is converted with
            // toInt.
            episodes.paginate?.count?.apply {
                episodesNumber = this.toInt()
            }
            // This is the value that subscribeToPodcast later reads for the first episode's
            // creation date.
            episodeLiveData.postValue(Resource.success(episodesPresentationMapper.mapToPresentation(episodes)))
            episodes.result?.apply {
                forEach { markEpisodeAsSeen(it) }
            }
            isCurrentPlayingForPodcast()
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            episodeLiveData.postValue(Resource.error(e))
        }
    }


    private fun observeOnCurrentPlaylist(){
        // Subscribes to the player's current playlist stream and keeps the subscription in the
        // local CompositeDisposable. Its handlers leave all state untouched.
        disposable.add(PlayerStream.currentPlaylist.subscribeWith(object : DisposableObserver<Episodes>(){
            override fun onComplete() {

            }

            override fun onNext(episodes: Episodes) {
            }

            override fun onError(e: Throwable) {

            }

        }))
    }

    // This mutates the passed presentation's podcastsSlug before mapping. The domain episode gets
    // the new isPlayed value, and the same flag goes into the use-case params.
    fun markEpisodeAsPlayed(episode: EpisodePresentation, played: Boolean, podcast: PodcastPresentation?, position : Int){
        episode.podcastsSlug = podcast?.slug
        val podcastSource = podcastItemPresentationMapper.mapToDomain(podcast)
        val episodeSource = episodePresentationMapper.mapToDomain(episode)

        episodeSource.apply { isPlayed = played }
        // The position is echoed back on success so the screen can refresh that row through
        // setEpisodePlayedLiveData.
        markEpisodeAsPlayedUseCase.execute(MarkEpisodeAsPlayedObserver(position),
                MarkEpisodeAsPlayedUseCase.Params.forEpisode(episodeSource, played))
    }

    fun observeOnSetEpisodes(owner: LifecycleOwner, observer: Observer<Resource<Int>>) {
        setEpisodePlayedLiveData.observe(owner, observer)
    }

    private inner class MarkEpisodeAsPlayedObserver(private val position: Int): DisposableCompletableObserver() {
        override fun onError(e: Throwable) {
            setEpisodePlayedLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {
            setEpisodePlayedLiveData.postValue(Resource.success(position))
        }

    }

    // The player can also mark episodes as played. Those positions are posted into the same
    // LiveData as user actions, so a single observer sees both sources.
    private fun observeOnMarkAsPlayedEpisodes(){
        disposable.add(PlayerStream.episodeMarkedAsPlayed.subscribeBy(onError = {
        }, onNext = {position: Int -> setEpisodePlayedLiveData.postValue(Resource.success(position))
        }))
    }


    // These two use cases and the private player subscriptions are disposed here; the rest goes
    // through super.onCleared.
    override fun onCleared() {
        disposable.dispose()
        getEpisodes.dispose()
        getFavortiteRadio.dispose()
        super.onCleared()
    }

    // Maps the episode and podcast to domain and copies the podcast slug onto the domain episode.
    // The download completable is subscribed with DownloadObserver, and the subscription is
    // registered through addDisposable so it ends with the view model.
    fun startDownload(episode: EpisodePresentation, podcast: PodcastPresentation, position: Int) {
        Log.e(LOG_TAG, "startDownload")
        Log.e("savedEpisode.duration", episode.duration.toString())
        val episodeSource= episodePresentationMapper.mapToDomain(episode)
        val podcastSource= podcastItemPresentationMapper.mapToDomain(podcast)

        episodeSource.podcastsSlug = podcast.slug
        val params= StartDownloadEpisodeUseCase.Params.forEpisode(episodeSource, podcastSource)
        val downloadObserver = startDownloadEpisodeUseCase.getCompletable(params)
                .subscribeWith(DownloadObserver(episode, position)) as Disposable
        addDisposable(downloadObserver)

    }

    // On success it sets the episode's downloadState to 2 and posts it with its list position; on
    // failure it posts an error Resource without a position.
    inner class DownloadObserver(private val episode: EpisodePresentation, private val position : Int) : DisposableCompletableObserver() {
        override fun onComplete() {
            episode.downloadState = 2
            downloadingEpisodeLiveData.postValue(Resource.success(Pair(position, episode)))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            downloadingEpisodeLiveData.postValue(Resource.error(e))
        }
    }

    // The details arrive through RadioDetailsObserver, which then triggers the favorite check for
    // the same radio.
    fun getRadioDescription(radioPermalink: String) {
        val params = GetRadioDetailsByPath.Params.forRadio(radioPermalink)
        getRadioDetailsByPath.execute(RadioDetailsObserver(), params)
    }

    // Posts the fetched radio first and then asks for its favorite state by slug, so radioLiveData
    // may be updated twice. A radio without a slug skips the favorite check, and errors are
    // dropped.
    private inner class RadioDetailsObserver : DisposableObserver<Radio>() {
        override fun onNext(radio: Radio) {
            val radioPresentation = radioPresentationMapper.mapToPresentation(radio)
            radioLiveData.postValue(Resource.success(radioPresentation))
            radioPresentation.slug?.apply {
                checkIsRadioFavorite(this)
            }
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
        }
    }

    // The slug has to be stored before the player subscriptions start, because each player handler
    // checks it through isCurrentPlayingForPodcast. Every call opens a new set of these
    // subscriptions.
    fun initViewModelForPodcast(podcastSlug: String) {
        this.podcastSlug = podcastSlug
        observeOnEpisodePlayingChanged()
        observeOnCurrentPlayingSeekBarPosition()
        observeOnMaxPlayingSeekBarPosition()
        observeOnDownloadProgress()
        observeOnMarkAsPlayedEpisodes()
        observeOnCurrentPlaylist()
    }

    fun observeOnDownloadProgress(owner: LifecycleOwner, observer: Observer<DownloadProgress>) {
        downloadProgressLiveData.observe(owner, observer)
    }

    // Forwards every download progress event to downloadProgressLiveData without filtering by
    // podcast. The subscription is registered through addDisposable.
    private fun observeOnDownloadProgress() {
        val observer = DownloadStream.observerOnProgress(object : DisposableObserver<DownloadProgress>() {
            override fun onNext(progress: DownloadProgress) {
                downloadProgressLiveData.postValue(progress)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                Log.e(LOG_TAG, e.message + "Error")
            }
        })
        addDisposable(observer)
    }

    private fun observeOnCurrentPlayingSeekBarPosition() {
        // Positions are forwarded only when a streamable is present and the player's current
        // stream belongs to this podcast.
        val observer = PlayerStream.subjectCurrentProgress.subscribeWith(object : DisposableObserver<Pair<Streamable?, Long>>() {
            override fun onNext(t: kotlin.Pair<Streamable?, Long>) {
                if (t.first != null && isCurrentPlayingForPodcast())
                    seekBarPositionLiveData.postValue(t.second)

            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        })
        addDisposable(observer)

    }

    private fun observeOnMaxPlayingSeekBarPosition() {
        // Unlike the position handler, this does not check for a null streamable; it filters only
        // on the current podcast.
        val observer = PlayerStream.subjectProgressMax.subscribeWith(object : DisposableObserver<Pair<Streamable?, Long>>() {
            override fun onNext(data: kotlin.Pair<Streamable?, Long>) {
                if (isCurrentPlayingForPodcast())
                    seekBarMaxPositionLiveData.postValue(data.second)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        })
        addDisposable(observer)

    }

    private fun observeOnEpisodePlayingChanged() {
        val observer = PlayerStream.subjectCurrentPlayingStreamable.subscribeWith(object : DisposableObserver<Pair<PlayerStream.PlayingState, Streamable?>>() {
            override fun onNext(data: kotlin.Pair<PlayerStream.PlayingState, Streamable?>) {
                // Only state changes for this podcast's stream are passed on, and the streamable
                // is mapped as an Episode. The result is assigned with value, which LiveData
                // permits only on the main thread.
                if (podcastSlug != null && isCurrentPlayingForPodcast() && (data.second == null || data.second is Episode)) {
                    playedStateLiveData.value = Pair(data.first, episodePresentationMapper.mapToPresentation(data.second as Episode))
                }

            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        })
        addDisposable(observer)

    }


    fun observeOnSeekBarProgressPosition(owner: LifecycleOwner, observer: Observer<Long>) {
        seekBarPositionLiveData.observe(owner, observer)
    }

    fun observeOnSeekBarMaxProgressPosition(owner: LifecycleOwner, observer: Observer<Long>) {
        seekBarMaxPositionLiveData.observe(owner, observer)
    }

    fun observeOnPlayedStateChanged(owner: LifecycleOwner, observer: Observer<Pair<PlayerStream.PlayingState, EpisodePresentation>>) {
        playedStateLiveData.observe(owner, observer)
    }

    private fun resumePlay() {
        player.resumeStream()
    }

    fun isCurrentPlayingForPodcast(): Boolean {
        // podcastSlug is read twice, once for the null check and once for the player query. The
        // player decides whether its current stream belongs to the podcast with this slug.
        return podcastSlug != null && (player.isCurrentStreamPodcast(podcastSlug!!))
    }


    fun seekPlayerToPosition(position: Int) {
        // The player seek API takes a Long, so the Int position is widened before the call.
        player.onSeekTo(position.toLong())
    }

    fun seekPlayerBackwardToPosition(position: Int) {
        player.seekBackwardToPosition(position)
    }

    fun seekPlayerForwardToPosition(position: Int) {
        player.seekForwardToPosition(position)
    }

    fun pausePlay() {
        player.onPause()
    }

    // Starts the media service if it is not already running, then gives the player the whole
    // mapped list together with the total count from episodesNumber, autoStart and startPosition.
    // After that it starts the chosen episode and requests its stream details for streamLiveData.
    fun startPlay(episode: EpisodePresentation, episodes: List<EpisodePresentation>, context: Context, startPosition : Int, autoStart: Boolean = true) {
        if (!RadioMediaPlayerService.isRunning)
            RadioMediaPlayerService.startMediaService(context)
        player.setCurrentPlaylist(episodes.map { episodePresentationMapper.mapToDomain(it) }, episodesNumber, autoStart, startPosition)
        player.startStream(streamable = episodePresentationMapper.mapToDomain(episode))
        getEpisodeStreamExecution(episode)
    }

    fun getPlayerSpeed(): Float? {
        return player.getPlayerSpeed()
    }

    fun retryPlay() {
        // retry is only called while the player reports an error, so pressing retry during normal
        // playback does nothing.
        if (player.hasErrorNow()) {
            player.retry()
        }
    }

    fun changePlayerSpeed(speed: Float) {
        player.changePlayerSpeed(speed)
    }

    fun isPaused(): Boolean {
        return player.isPaused()
    }

    // Picks one of three actions. If this podcast is playing, it pauses. If this podcast is
    // paused, it resumes, starting the media service first when needed. In every other case,
    // including a stream from another podcast, it asks the player to replay the last item.
    fun onBtnPlayClicked(context: Context) {

        if (isCurrentPlayingForPodcast() && player.isPlayingNow()) {
            Log.e("onBtnPlayClicked", "pausePlay")
            pausePlay()
        } else if (isCurrentPlayingForPodcast() && player.isPaused()) {
            Log.e("onBtnPlayClicked", "resumePlay")

            if (!RadioMediaPlayerService.isRunning)
                RadioMediaPlayerService.startMediaService(context)


            resumePlay()

        }
        else {
            Log.e("onBtnPlayClicked", "replayLast")
            player.replayLast()
        }

    }

    fun getPLayingEpisodeSlug() : String?{
        // Returns the player's current episode only when this podcast is playing right now; paused
        // or foreign playback gives null.
        if (isCurrentPlayingForPodcast() && player.isPlayingNow() && player.getCurrentPlayingEpisode() != null){
            return player.getCurrentPlayingEpisode()
        }
        return null
    }

    fun isPlayingNow() : Boolean{
        return player.isPlayingNow()
    }

    fun removeDownload(episode: EpisodePresentation, position: Int) {
        val params = RemoveDownloadedEpisodeUseCase.Params.forEpisode(episodePresentationMapper.mapToDomain(episode))
        // On completion the position and true are set with value, which LiveData allows only on
        // the main thread; errors are only printed. The subscription is registered through
        // addDisposable.
        addDisposable(removeDownloadedEpisodeUseCase.getCompletable(params)
                .subscribeBy(onError = {it.printStackTrace()}, onComplete = {removeDownloadedEpisodeLiveData.value = Pair(position, true)}))

    }

    fun observeRemoveDownloadedEpisode(owner: LifecycleOwner, observer: Observer<Pair<Int, Boolean>>) {
       removeDownloadedEpisodeLiveData.observe(owner, observer)
    }

    // Stopping goes through the same removal use case, so the screen hears about it through
    // removeDownloadedEpisodeLiveData like any removal.
    fun stopDownload(episode: EpisodePresentation, position: Int) {
        removeDownload(episode, position)
    }

    fun savePodcastExecution(presentation: PodcastPresentation?) {
        savePodcast.execute(SavePodcastObserver(), SavePodcast.Params.forPodcast(podcastItemPresentationMapper.mapToDomain(presentation)))
    }

    // Reports the save result only to the log; no LiveData is updated, so the screen gets no
    // signal from it.
    class SavePodcastObserver : DisposableCompletableObserver() {
        override fun onComplete() {
            RLog.d(SavePodcastObserver::class.java.simpleName, "on completed saving podcast")
        }

        override fun onError(e: Throwable) {
            RLog.d(SavePodcastObserver::class.java.simpleName, "on error saving podcast")
            e.printStackTrace()
        }

    }

    // Only a success counts as fetched. A loading value or an error, including one posted by the
    // favorite check, gives false.
    fun isRadioDetailsFetchedBefore() = radioLiveData.value?.state == Resource.State.SUCCESS

    fun isPodcastDetailFetchedBefore() = podcastLiveData.value?.state == Resource.State.SUCCESS

    // Forwards every sleep-timer model to sleepTimerLiveData. When the timer stream completes, it
    // posts a new model with status FINISHED so the screen can clear the timer.
    fun obServeOnSleepTimerProgress() {
        val observer = SleepTimerState.observerOnSleepTimerProgress(object : DisposableObserver<SleepTimerProgressModel>() {
            override fun onComplete() {
                sleepTimerLiveData.postValue(SleepTimerProgressModel(sleepTimerStatus = SleepTimerProgressModel.TimerStatus.FINISHED))
                RLog.d("ONNEXXXT", "completezzzz")
            }

            override fun onNext(sleepTimerModel: SleepTimerProgressModel) {
                RLog.d("ONNEXXXT", sleepTimerModel.timeCountDown.toString())
                sleepTimerLiveData.postValue(sleepTimerModel)
                RLog.d("ONNEXXXT", sleepTimerLiveData.value?.sleepTimerStatus.toString())

            }

            override fun onError(e: Throwable) {
                RLog.d("ONNEXXXT", "Error Occorud ")
            }
        })
        addDisposable(observer)
    }

    private fun getEpisodeStreamExecution(episode: EpisodePresentation) {
        Log.e("HELLO ", "getEpisodeStreamExecution called")
        // Params are built only when both the episode's podcast slug and its own slug are
        // non-null; otherwise null is passed to execute.
        val params: GetPodcastStream.Params? = episode.podcastsSlug?.let { podcastsSlug ->
            episode.slug?.let { slug ->
                GetPodcastStream.Params.forPodcastStream(podcastsSlug, slug)
            }
        }
        getPodcastStream.execute(streamSubscriber(episode), params)
    }

    // Maps each received stream to a presentation and posts it to streamLiveData. Completion and
    // errors leave the last stream in place.
    inner class streamSubscriber(episode : StreamablePresentation) : DisposableObserver<Stream>() {
        override fun onNext(stream: Stream) {
            streamLiveData.postValue(streamPresentationMapper.mapToPresentation(stream))
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {

        }
    }

    fun observeOnStreamEpisodes(owner: LifecycleOwner, observer: Observer<StreamPresentation>) {
        streamLiveData.observe(owner, observer)
    }

    // The link is stored in preferences under the caller's key, so a later save with the same key
    // goes to the same entry.
    fun saveLink(key: String, link: String) {
        Log.e("****Link Podcast Saved", link)
        preferencesHelper.saveLink(key, link)

    }

}
