/*
 * Backs a radio detail screen: it loads a radio's streams, picks one by the saved stream-quality
 * preference, starts playback and publishes the radio, its play state, the quality list and the
 * selected index through LiveData. Favourites for the radio and for single live tracks, the live
 * track, track history, EPG entries and the sleep-timer countdown are also loaded and published
 * here. Use-case results arrive in inner subscriber classes that post into the LiveData fields.
 * Stream-quality lists and positions are also shared through PlayerStream subjects, which init
 * subscribes to. init must run before any method that reads radioSlug, and initForRadioScreen
 * before any that reads radio.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStream.subjectCurrentPlayingRadioStreamQuality
import com.dorlalor.device.player.PlayerStream.subjectCurrentPlayingRadioStreamQualityPosition
import com.dorlalor.device.player.PlayerStream.subjectCurrentPlayingStreamable
import com.dorlalor.device.player.StreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.dorlalor.device.sleeptimer.SleepTimer
import com.dorlalor.device.sleeptimer.SleepTimerState
import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.LiveItemsPresentationMapper
import com.evtetec.orange.presentation.mapper.TrackPresentationMapper
import com.evtetec.orange.presentation.mapper.epg.EpgItemsPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamItemPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamPresentationMapper
import com.evtetec.orange.presentation.model.live.LiveItemsPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.stream.StreamItemPresentation
import com.evtetec.orange.presentation.model.stream.StreamPresentation
import com.evtetec.orange.presentation.model.track.TrackPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import horizon.radio.orange.com.domain.interactors.epg.GetNextEpgForRadio
import horizon.radio.orange.com.domain.interactors.live.GetRadioLastPlayedTracks
import horizon.radio.orange.com.domain.interactors.live.GetRadioLiveTracks
import horizon.radio.orange.com.domain.interactors.live.InsertFavoriteTrack
import horizon.radio.orange.com.domain.interactors.podcast.GetRadioRelatedPodcast
import horizon.radio.orange.com.domain.interactors.radiostation.GetLastCachedFavoriteOrder
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadio
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.GetSingleFavoriteRadio
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.live.LiveItems
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.domain.model.stream.Stream
import horizon.radio.orange.com.presentation.model.epg.EpgItemsPresentation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Receives all use cases, mappers, the player and preferences through the constructor;
 * subscriptions made by observer helpers go into comDisposableObserver or through addDisposable.
 */
class RadioDetailsViewModel(
    private val sleepTimer: SleepTimer,
    private val getRadioStream: GetRadioStream,
    private val insertUpdateRadio: InsertUpdateRadio,
    private val getFavoriteRadio: GetSingleFavoriteRadio,
    private val getLastCachedFavoriteOrder: GetLastCachedFavoriteOrder,
    private val streamPresentationMapper: StreamPresentationMapper,
    private val streamItemPresentationMapper: StreamItemPresentationMapper,
    private val player: StreamController,
    private val radioPresentationMapper: RadioPresentationMapper,
    private val getRadioRelatedPodcast: GetRadioRelatedPodcast,
    private val getRadioLiveTracks: GetRadioLiveTracks,
    private val liveItemsMapper: LiveItemsPresentationMapper,
    private val insertFavouriteTrack: InsertFavoriteTrack,
    private val trackPresentationMapper: TrackPresentationMapper,
    private val getNextEpgForRadio: GetNextEpgForRadio,
    private val epgMapper: EpgItemsPresentationMapper,
    private val getLastPlayedTracks: GetRadioLastPlayedTracks,
    private val preferencesHelper: PreferencesHelper,
    private val getRadio: GetRadio
) : BaseViewModel() {

    /**
     * Receives every sleep-timer progress model, plus a FINISHED model when the countdown
     * completes.
     */
    val sleepTimerLiveData = MutableLiveData<SleepTimerProgressModel>()

    /**
     * Ordered stream-quality list for the current radio; indices in it are the positions passed to
     * startStream and published on the quality-position subject.
     */
    private var currentPlayingRadioResult: List<StreamItemPresentation>? = null
    /**
     * Pairs the mapped stream list with the radio it was requested for, so the observer can start
     * playback for that radio.
     */
    private val radioStreamLiveData =
        SingleLiveEvent<Resource<Pair<StreamPresentation, RadioPresentation>>>()
    private val radioStreamErrorLiveData = SingleLiveEvent<Boolean>()
    private lateinit var radioSlug: String
    /**
     * Written by stream start, favourite lookup and favourite change, so its last value is what
     * isFavorite reads.
     */
    private val radioLiveData = SingleLiveEvent<Resource<RadioPresentation>>()
    /**
     * Separate from radioLiveData: only getRadioExecution fills it, so a slug lookup does not
     * disturb play or favourite state.
     */
    private val radioLiveDataUseCase = SingleLiveEvent<RadioPresentation>()
    val addFavoriteLiveData: MutableLiveData<Resource<Boolean>> = SingleLiveEvent<Resource<Boolean>>()
    private val playedStateLiveData =
        SingleLiveEvent<Pair<PlayerStream.PlayingState, RadioPresentation>>()
    private val streamQualityFormatLiveData = MutableLiveData<List<StreamItemPresentation>>()
    private val selectedStreamQualityFormatLiveData = MutableLiveData<Int>()
    private val radioTracksLiveData = MutableLiveData<Resource<LiveItemsPresentation>>()
    private val trackFavouriteLiveData = MutableLiveData<Resource<Pair<Int, TrackPresentation>>>()
    private val epgsLiveData = MutableLiveData<Resource<EpgItemsPresentation>>()
    private val comDisposableObserver = CompositeDisposable()
    /**
     * Next page of track history to request; it starts at 1 and rises by one after each page
     * received.
     */
    private var tracksHistoryPage = 1

    private lateinit var radio: RadioPresentation

    /**
     * Results come back through GetRadioStreamSubscriber, which posts only non-empty stream lists
     * to radioStreamLiveData.
     */
    fun getRadioStreamExecution(radio: RadioPresentation) {
        getRadioStream.execute(GetRadioStreamSubscriber(radio), radio.slug)
    }

    /**
     * Must run before isCurrentPlayingForRadio or any caller of it, since radioSlug is lateinit
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    fun init(slug: String) {
        this.radioSlug = slug
        observeOnRadioPlayingChanged()
        observeOnStreamQuality()
        observeOnStreamQualityChangedPosition()
    }

    /**
     * Sets the radio used by retryAfterStreamFail and as the presentation updated after
     * addRadioToFavorite.
     */
    fun initForRadioScreen(radio: RadioPresentation) {
        this.radio = radio
    }

    /**
     * Acts only on SUCCESS; errors and other states are ignored here.
     */
    fun observeOnGetRadioStream(owner: LifecycleOwner, context: Context) {
        radioStreamLiveData.observe(owner, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    var linkToPlay: String? = null
                    // Chooses the list order, and element 0 is played: for bitrates 128, 64 and
                    // 320, values 1 and 3 give 64, 128, 320 and play 64, while 2 gives 320, 128,
                    // 64 and plays 320.
                    val streamQuality =
                        preferencesHelper.getStreamQuality()
                    // For any other stored value the previous list stays as it was and no stream
                    // is started, but that list and position 0 are still published below.
                    if (streamQuality == 1 || streamQuality == 2 || streamQuality == 3) {
                        currentPlayingRadioResult = when (streamQuality) {
                            1 -> {
                                // The ascending sorts cast each bitrate to a non-null Double, so
                                // every item needs one; the descending sort accepts null bitrates.
                                it.values?.first?.result?.sortedBy {
                                    it.bitrate as Double
                                }
                            }
                            2 -> {
                                it.values?.first?.result?.sortedByDescending { item ->
                                    Log.e("bitRate2", "${item.bitrate}FOUND")
                                    item.bitrate as Double?
                                }
                            }
                            else -> {
                                it.values?.first?.result?.sortedBy {
                                    it.bitrate as Double
                                }
                            }
                        }

                        // Element 0 is the first entry after sorting, so the chosen order alone
                        // decides which stream plays.
                        currentPlayingRadioResult?.get(0)?.let { streamItemPresentation ->
                            linkToPlay = streamItemPresentation.url

                            // The media service is started before the player so playback has a
                            // running service.
                            linkToPlay?.let { url ->
                                if (!RadioMediaPlayerService.isRunning) {
                                    RadioMediaPlayerService.startMediaService(context)
                                }
                                // Stamps the radio with the start time before it is published and
                                // mapped, so both carry the same cashedDate.
                                it.values?.second?.cashedDate = System.currentTimeMillis()
                                radioLiveData.postValue(it.values?.second?.let { it1 ->
                                    Resource.success(it1)
                                })
                                // The player takes the domain Radio, so the presentation is mapped
                                // back before startStream.
                                val map = radioPresentationMapper.mapToDomain(it.values?.second)
                                player.startStream(url, map)
                                // Stores the played URL under the key radioLink through saveLink.
                                saveLink("radioLink", url)
                            }
                        }
                    }

                    // Publishes the list and resets the selected position to 0, which matches the
                    // element just played.
                    streamQualityFormatLiveData.postValue(currentPlayingRadioResult)
                    // observeOnStreamQualityChangedPosition forwards this position to
                    // selectedStreamQualityFormatLiveData.
                    subjectCurrentPlayingRadioStreamQualityPosition.onNext(0)
                    // The list is pushed to the shared subject as domain items;
                    // observeOnStreamQuality maps it back and reposts it.
                    currentPlayingRadioResult?.let { currentPlayingResult ->
                        subjectCurrentPlayingRadioStreamQuality.onNext(currentPlayingResult.map { streamItemPresentationMapper.mapToDomain(it) })
                    }
                }
                else -> {

                }

            }
        })
    }

    /**
     * streamQualityPosition indexes currentPlayingRadioResult, the list published through
     * streamQualityFormatLiveData. It must lie in 0 until its size. If no list has been loaded,
     * startStream receives a null URL.
     */
    fun startStream(streamQualityPosition:Int, radio:RadioPresentation, context: Context) {
        // Same order as the automatic start: media service first, then cashedDate and the
        // radioLiveData post, then the player.
        if (!RadioMediaPlayerService.isRunning) {
            RadioMediaPlayerService.startMediaService(context)
        }
        radio.cashedDate = System.currentTimeMillis()
        radioLiveData.postValue(Resource.success(radio))
        val map = radioPresentationMapper.mapToDomain(radio)
        player.startStream(currentPlayingRadioResult?.get(streamQualityPosition)?.url, map)

        // Publishing the position lets the quality picker mark the chosen entry through
        // selectedStreamQualityFormatLiveData.
        subjectCurrentPlayingRadioStreamQualityPosition.onNext(streamQualityPosition)
    }


    fun observeOnStreamQualityFormatLiveData(
        owner: LifecycleOwner,
        observer: Observer<List<StreamItemPresentation>>
    ) {
        streamQualityFormatLiveData.observe(owner, observer)
    }

    /**
     * Keeps currentPlayingRadioResult in step with any list pushed to the shared subject,
     * including the one observeOnGetRadioStream pushes, so a later startStream indexes the
     * published list.
     */
    private fun observeOnStreamQuality() {
        comDisposableObserver.add(subjectCurrentPlayingRadioStreamQuality
            .subscribeBy(onNext = { radioStreamItem ->
                currentPlayingRadioResult =
                    radioStreamItem.map { streamItemPresentationMapper.mapToPresentation(it) }
                streamQualityFormatLiveData.postValue(radioStreamItem.map {
                    streamItemPresentationMapper.mapToPresentation(
                        it
                    )
                })
            }))

    }

    /**
     * Relays positions from the shared subject to LiveData for
     * observeOnFormatQualityChangedLiveData.
     */
    private fun observeOnStreamQualityChangedPosition() {
        comDisposableObserver.add(subjectCurrentPlayingRadioStreamQualityPosition
            .subscribeBy(onNext = { selectedQualityPosition ->
                selectedStreamQualityFormatLiveData.postValue(selectedQualityPosition)

            }))

    }

    fun observeOnFormatQualityChangedLiveData(owner: LifecycleOwner, observer: Observer<Int>){
        selectedStreamQualityFormatLiveData.observe(owner,observer)
    }


    /**
     * With no stream list yet and a play click, the streams are fetched again for radio, which
     * requires initForRadioScreen; otherwise the player retries only when it is not paused and its
     * current stream matches radioSlug.
     */
    fun retryAfterStreamFail(btnPlayClicked: Boolean) {
        if (currentPlayingRadioResult.isNullOrEmpty() && btnPlayClicked) {
            getRadioStreamExecution(
                radio
            )

        } else if (!isPaused() && isCurrentPlayingForRadio()) {
            player.retry()

        }
    }

    fun isPlayingNow(): Boolean {
        return player.isPlayingNow()

    }

    /**
     * Compares the player's current stream with radioSlug through isCurrentStreamPodcast; every
     * play, pause and state check here depends on it.
     */
    fun isCurrentPlayingForRadio(): Boolean {
        return player.isCurrentStreamPodcast(radioSlug)
    }

    /**
     * Toggles play for this radio only: playing pauses, paused resumes after making sure the media
     * service runs; if the player holds another stream nothing happens.
     */
    fun onBtnPlayClicked(context: Context) {
        if (isCurrentPlayingForRadio() && player.isPlayingNow()) {
            pausePlay()
        } else if (isCurrentPlayingForRadio() && player.isPaused()) {
            if (!RadioMediaPlayerService.isRunning) {
                RadioMediaPlayerService.startMediaService(context)
            }
            resumePlay()
        }
    }

    fun isPaused(): Boolean {

        return player.isPaused()
    }

    fun  isLoading(): Boolean {

        return player.isLoading()
    }

    private fun pausePlay() {
        player.onPause()

    }

    private fun resumePlay() {
        player.resumeStream()

    }

    fun observeOnPlayedStateChanged(
        owner: LifecycleOwner,
        observer: Observer<Pair<PlayerStream.PlayingState, RadioPresentation>>
    ) {
        playedStateLiveData.observe(owner, observer)
    }

    /**
     * Subscribed from init; the subscription lives in comDisposableObserver until onCleared clears
     * it.
     */
    private fun observeOnRadioPlayingChanged() {

        comDisposableObserver.add(
            subjectCurrentPlayingStreamable
                .subscribeWith(object : DisposableObserver<Pair<PlayerStream.PlayingState, Streamable?>>() {
                    override fun onComplete() {

                    }

                    // Forwards a state change only while the player's stream is this radio, and
                    // only when the streamable is null or a Radio.
                    override fun onNext(streamable: Pair<PlayerStream.PlayingState, Streamable?>) {

                        if (isCurrentPlayingForRadio())
                            if (streamable.second == null || streamable.second is Radio) {
                                // Set with value rather than postValue, so the subject has to emit
                                // on the main thread.
                                playedStateLiveData.value = Pair(
                                    streamable.first, radioPresentationMapper.mapToPresentation(
                                        streamable.second as Radio
                                    )
                                )
                            }

                    }

                    override fun onError(e: Throwable) {


                    }

                })
        )

    }

    /**
     * Disposes the favourite and podcast use cases and clears the subject subscriptions made in
     * init.
     */
    override fun onCleared() {
        getRadioRelatedPodcast.dispose()
        comDisposableObserver.clear()
        getFavoriteRadio.dispose()
        getLastCachedFavoriteOrder.dispose()
        super.onCleared()
    }

    /**
     * Each Radio emitted by the lookup is mapped and posted to radioLiveData as success; an error
     * is posted as error.
     */
    fun checkIsRadioFavorite(radioSlug: String) {
        val params = GetSingleFavoriteRadio.Params.forGetSingleFavoriteRadio(radioSlug)
        getFavoriteRadio.execute(GetSingleRadioFavoriteSubscriber(), params)
    }

    fun observeOnRadioStateChanged(
        owner: LifecycleOwner,
        observer: Observer<Resource<RadioPresentation>>
    ) {

        radioLiveData.observe(owner, observer)
    }

    fun observeOnAddToFavorite(
        owner: LifecycleOwner,
        observer: Observer<Resource<Boolean>>
    ) {
        this.addFavoriteLiveData.observe(owner, observer)
    }
    
    /**
     * First reads the last cached favourite order, then GetLastCachedFavoriteOrderSubscriber saves
     * the radio with that order. The presentation updated on success is the radio field from
     * initForRadioScreen; the argument only supplies the domain copy.
     */
    fun addRadioToFavorite(radioPresentation: RadioPresentation, addToFavorite: Boolean) {
        val mappedRadio = radioPresentationMapper.mapToDomain(radioPresentation)
        mappedRadio.isFavourite = addToFavorite
        getLastCachedFavoriteOrder.execute(
            GetLastCachedFavoriteOrderSubscriber(
                mappedRadio,
                radio,
                addToFavorite
            )
        )

    }

    /**
     * Changes the favourite flag on the Radio the player holds, so it needs the current streamable
     * to be a Radio and not null while this radio is playing.
     */
    fun updateFavoriteCurrentPlayingStream(favourite: Boolean?) {
        if (isCurrentPlayingForRadio()) {
            if (subjectCurrentPlayingStreamable.value != null) {
                ((subjectCurrentPlayingStreamable.value?.second
                    ?: throw TypeCastException("null cannot be cast to non-null type horizon.radio.orange.com.domain.model.radio.Radio")) as Radio).isFavourite =
                    favourite
            }
        }
    }

    fun isFavorite(): Boolean {
        return radioLiveData.value?.values?.isFavourite == true
    }

    /**
     * The LOADING guard covers onSeeMoreTracksClicked as well, since both share
     * radioTracksLiveData; a call while either request runs is dropped.
     */
    fun fetchRadioLiveTracks(radioSlug: String) {
        if (radioTracksLiveData.value?.state == Resource.State.LOADING)
            return
        radioTracksLiveData.value = Resource.loading()
        val params = GetRadioLiveTracks.Params.forRadio(radioSlug)
        getRadioLiveTracks.execute(GetRadioLiveTrackSubscriber(), params)
    }

    fun observeOnRadioLiveTrack(
        owner: LifecycleOwner,
        observer: Observer<Resource<LiveItemsPresentation>>
    ) {
        this.radioTracksLiveData.observe(owner, observer)
    }

    /**
     * Sets the flag before saving so the save writes the new state; changeLiveTrackFavouriteStatus
     * reverts it on failure.
     */
    fun addLiveTrackToFavourites(track: TrackPresentation, position: Int) {
        track.isFavourite = true
        changeLiveTrackFavouriteStatus(track, position)
    }

    fun observeOnLiveTrackFavourite(
        owner: LifecycleOwner,
        observer: Observer<Resource<Pair<Int, TrackPresentation>>>
    ) {
        this.trackFavouriteLiveData.observe(owner, observer)
    }

    fun removeTrackFromFavourite(track: TrackPresentation, position: Int) {
        track.isFavourite = false
        changeLiveTrackFavouriteStatus(track, position)
    }

    /**
     * Both outcomes post success with the position so the list row redraws. If a save that sets
     * true fails, the flag flips back to false and that reverted track is posted.
     */
    private fun changeLiveTrackFavouriteStatus(
        trackPresentation: TrackPresentation,
        position: Int
    ) {
        val params = InsertFavoriteTrack.Params.forAddFavoriteTrack(
            trackPresentationMapper.mapToDomain(trackPresentation)
        )
        val completable = insertFavouriteTrack.getCompletable(params)

        val insertFavoriteTrackDisposable = completable.subscribeBy(
            onError = { throwable ->
                throwable.printStackTrace()
                trackPresentation.isFavourite = !(trackPresentation.isFavourite ?: false)
                trackFavouriteLiveData.value = Resource.success(Pair(position, trackPresentation))
            },
            onComplete = {
                trackFavouriteLiveData.value = Resource.success(Pair(position, trackPresentation))
            }
        )
        addDisposable(insertFavoriteTrackDisposable)
    }

    /**
     * Ignores null or empty slugs and calls made while a load is running; a success keeps at most
     * the first two EPG items.
     */
    fun fetchEpgs(slug: String?) {
        if (epgsLiveData.value?.state == Resource.State.LOADING)
            return

        slug?.let {
            if (it.isNotEmpty()) {
                epgsLiveData.value = Resource.loading()
                val observable = getNextEpgForRadio.getObservable(
                    GetNextEpgForRadio.Params.forRadio(it)
                )
                val disposable = observable.subscribeBy(
                    onError = { it ->
                        it.printStackTrace()
                        epgsLiveData.value = Resource.error(it)
                    },
                    onComplete = {

                    },
                    onNext = {
                        val epgItemsPresentation = epgMapper.mapToPresentation(it)
                            .let { presentation -> presentation.copy(items = presentation.items?.take(2)) }
                        epgsLiveData.value = Resource.success(epgItemsPresentation)
                    }
                )
                addDisposable(disposable)
            }
        }
    }

    fun observeOnEpgs(
        owner: LifecycleOwner,
        observer: Observer<Resource<EpgItemsPresentation>>
    ) {
        this.epgsLiveData.observe(owner, observer)
    }

    /**
     * Requests five tracks of history per page starting at page 1; after two successful calls
     * pages 1 and 2 have been fetched and the next call asks for page 3.
     */
    fun onSeeMoreTracksClicked(slug: String?) {
        if (radioTracksLiveData.value?.state == Resource.State.LOADING)
            return

        slug?.let {
            if (it.isNotEmpty()) {
                radioTracksLiveData.value = Resource.loading()
                val params = GetRadioLastPlayedTracks.Params.forRadio(
                    it,
                    tracksHistoryPage,
                    5
                )
                val observable = getLastPlayedTracks.getObservable(params)
                val disposable = observable.subscribeBy(
                    onError = { it ->
                        it.printStackTrace()
                        radioTracksLiveData.value = Resource.error(it)
                    },
                    onComplete = {

                    },
                    onNext = {
                        val liveTrackPresentation = liveItemsMapper.mapToPresentation(
                            it
                        )
                        radioTracksLiveData.value = Resource.success(liveTrackPresentation)
                        tracksHistoryPage++
                    }
                )
                addDisposable(disposable)
            }
        }
    }

    /**
     * True only while the last tracks result is SUCCESS, so a load or error in between makes it
     * false.
     */
    fun isTracksLoadedBefore() = radioTracksLiveData.value?.state == Resource.State.SUCCESS

    fun isEpgsLoadedBefore() = epgsLiveData.value?.state == Resource.State.SUCCESS



    /**
     * Keeps the radio the streams were requested for so the pair names which radio to play.
     */
    inner class GetRadioStreamSubscriber(private val radio: RadioPresentation) :
        DisposableObserver<Stream>() {
        override fun onComplete() {
        }

        override fun onNext(streams: Stream) {
            // An empty result posts nothing, so the observer neither plays nor publishes a list
            // for it.
            if (streams.result.isNotEmpty()) {
                val resource = Resource.success(
                    Pair(
                        streamPresentationMapper.mapToPresentation(
                            streams
                        ), radio
                    )
                )
                radioStreamLiveData.postValue(resource)
            }
        }

        override fun onError(e: Throwable) {
            radioStreamLiveData.postValue(Resource.error(e))
        }
    }

    /**
     * A Flowable subscriber, so every emitted Radio updates radioLiveData, not just the first.
     */
    inner class GetSingleRadioFavoriteSubscriber : DisposableSubscriber<Radio>() {
        override fun onComplete() {

        }

        override fun onNext(radio: Radio) {
            val presentation = radioPresentationMapper.mapToPresentation(radio)
            radioLiveData.postValue(Resource.success(presentation))
        }

        override fun onError(exception: Throwable) {
            radioLiveData.postValue(Resource.error(exception))
        }
    }

    /**
     * Carries the domain copy to save, the presentation to update and the requested favourite
     * state.
     */
    inner class GetLastCachedFavoriteOrderSubscriber(
        private val mappedRadio: Radio,
        private val radioPresentation: RadioPresentation,
        private val isFavorite: Boolean
    ) : DisposableObserver<Int>() {
        override fun onComplete() {

        }

        /**
         * Disposing after the first order makes sure the radio is saved only once even if more
         * orders are emitted.
         */
        override fun onNext(cachedFavoriteOrder: Int) {
            mappedRadio.favouriteOrder = cachedFavoriteOrder
            val params = InsertUpdateRadio.Params.forAddFavoriteRadio(mappedRadio)
            insertUpdateRadio.execute(AddToFavoriteObserver(radioPresentation,isFavorite),params)
            dispose()
        }

        override fun onError(e: Throwable) {
            addFavoriteLiveData.postValue(Resource.error(e))
        }
    }

    private inner class AddToFavoriteObserver(
        private val radio: RadioPresentation,
        private val favorite: Boolean
    ) : DisposableCompletableObserver() {
        /**
         * Sets the flag and radio state before the favourite result, so observers of
         * addFavoriteLiveData already find the new state in radioLiveData.
         */
        override fun onComplete() {
            radio.isFavourite = favorite
            radioLiveData.value = Resource.success(radio)
            addFavoriteLiveData.postValue(Resource.success(favorite))
        }

        override fun onError(exception: Throwable) {
            exception.printStackTrace()
            addFavoriteLiveData.postValue(Resource.error(exception))
        }
    }

    private inner class GetRadioLiveTrackSubscriber : DisposableObserver<LiveItems>() {
        override fun onComplete() {

        }

        /**
         * Keeps only the first live item before mapping; a null item list stays null.
         */
        override fun onNext(liveTrack: LiveItems) {
            val liveTrackPresentation = liveItemsMapper.mapToPresentation(
                liveTrack.copy(items = liveTrack.items?.take(1))
            )
            radioTracksLiveData.postValue(Resource.success(liveTrackPresentation))
        }

        override fun onError(exception: Throwable) {
            radioTracksLiveData.postValue(Resource.error(exception))
        }
    }

    /**
     * Each call adds another subscription; when the countdown completes a FINISHED model is posted
     * after all progress models.
     */
    fun obServeOnSleepTimerProgress(){
        val sleepTimerObserver = SleepTimerState.observerOnSleepTimerProgress(object :DisposableObserver<SleepTimerProgressModel>(){
            override fun onComplete() {
                sleepTimerLiveData.postValue(SleepTimerProgressModel(sleepTimerStatus = SleepTimerProgressModel.TimerStatus.FINISHED))
                RLog.d("ONNEXXXT", "completezzzz")
            }

            override fun onNext(t: SleepTimerProgressModel) {
                RLog.d("ONNEXXXT", t.timeCountDown.toString())
                sleepTimerLiveData.postValue(t)
                RLog.d("ONNEXXXT", sleepTimerLiveData.value?.sleepTimerStatus.toString())
            }

            override fun onError(e: Throwable) {
                RLog.d("ONNEXXXT","Error Occorud ")
            }
        })
        addDisposable(sleepTimerObserver)

    }

    /**
     * Results go to radioLiveDataUseCase through GetRadioBySlugObserver.
     */
    fun getRadioExecution(radioSlug:String){
        getRadio.execute(GetRadioBySlugObserver(),GetRadio.Params(radioSlug))
    }

    fun observeOnRadioExecution(owner: LifecycleOwner,observer: Observer<RadioPresentation>){
        radioLiveDataUseCase.observe(owner,observer)
    }

    /**
     * Writes the link to preferences under the given key; observeOnGetRadioStream uses radioLink.
     */
    fun saveLink(key:String,link:String){
        Log.e("****Link Saved",link)
        preferencesHelper.saveLink(key,link)
    }

    inner class GetRadioBySlugObserver : DisposableObserver<Radio>() {
        override fun onNext(t: Radio) {

            radioLiveDataUseCase.postValue(radioPresentationMapper.mapToPresentation(t))
        }

        override fun onError(e: Throwable) {
            e.message
        }

        override fun onComplete() {

        }
    }
}
