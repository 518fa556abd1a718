/*
 * Connects the shared player streams, the favourite, subscription and location use cases and the
 * sleep timer to LiveData that the main screen observes. Rx subjects from the player emit pairs of
 * playing state and streamable. This class maps them to presentation models, or forwards one
 * field, into LiveData, and keeps those subscriptions in one CompositeDisposable that is released
 * in onCleared. Play and resume are routed to one of two controllers depending on whether the
 * streamable is a Radio. Toggling a favourite runs a chain of reading the last cached favourite
 * order, writing the radio, and posting the locally held flag. The init block restores the saved
 * stream before it subscribes to the playing-state subject.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dorlalor.device.player.PlayerStream.PlayingState
import com.dorlalor.device.player.PlayerStream.subjectCurrentPlayingStreamable
import com.dorlalor.device.player.PlayerStream.subjectProgressMax
import com.dorlalor.device.player.PlayerStreamController
import com.dorlalor.device.player.StreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.dorlalor.device.sleeptimer.SleepTimer
import com.dorlalor.device.sleeptimer.SleepTimerState
import com.google.gson.Gson
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.Resource.State
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.model.StreamablePresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.util.AlarmLiveData
import com.evtetec.orange.presentation.util.TokenSharedPreferenceLiveData
import com.org.logger.RLog
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import horizon.radio.orange.com.di.models.SleepTimerProgressModel.TimerStatus
import horizon.radio.orange.com.domain.interactors.continent.GetContinent
import horizon.radio.orange.com.domain.interactors.country.GetCountries
import horizon.radio.orange.com.domain.interactors.radiostation.GetLastCachedFavoriteOrder
import horizon.radio.orange.com.domain.interactors.radiostation.GetSingleFavoriteRadio
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.interactors.subscriptions.CheckForSubscriptionsUpdatesUseCase
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.continent.Continent
import horizon.radio.orange.com.domain.model.continent.Continents
import horizon.radio.orange.com.domain.model.country.Countries
import horizon.radio.orange.com.domain.model.country.Country
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subscribers.DisposableSubscriber
import java.net.UnknownHostException

/**
 * Two stream controllers are injected. playerRadio starts and resumes Radio streamables.
 * playerController handles every other streamable, and also handles pause, seek, retry, cast and
 * the playing-state queries.
 */
class MainActivityViewModel constructor(
    private val preferencesHelper: PreferencesHelper,
    private val getFavoriteRadio: GetSingleFavoriteRadio,
    private val playerController: PlayerStreamController,
    private val playerRadio: StreamController,
    private val addRadioToFavoriteUseCase: InsertUpdateRadio,
    private val getLastCachedFavoriteOrder: GetLastCachedFavoriteOrder,
    private val checkForSubscriptionsUpdatesUseCase: CheckForSubscriptionsUpdatesUseCase,
    private val radioPresentationMapper: RadioPresentationMapper,
    private val episodePresentationMapper: EpisodePresentationMapper,
    private val tokenSharedPreferenceLiveData: TokenSharedPreferenceLiveData,
    private val alarmLiveData: AlarmLiveData,
    private val sleepTimer: SleepTimer,
    private val acceptLanguage: AcceptLanguage,
    private val getContinent: GetContinent,
    private val getCountries: GetCountries
) : ViewModel() {

    /**
     * Fed only by playingStateObserver, and only when the emitted streamable maps to a Radio or
     * Episode presentation.
     */
    private val playerStateLiveData =
        MutableLiveData<Pair<PlayingState, StreamablePresentation>>()

    private val isAlarmEnabledLiveData = MutableLiveData<Boolean>()

    /**
     * Holds the subscriptions to the shared player subjects so onCleared can dispose them
     * together. The sleep timer observer is kept separately in disposableObserver.
     */
    private val disposables = CompositeDisposable()

    /**
     * The declared type is MutableLiveData, but the instance is a SingleLiveEvent, so callers only
     * see the plain LiveData API.
     */
    private val radioFavoriteLiveData: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()

    private val seekBarMaxPositionLiveData = MutableLiveData<Long>()

    private val subscriptionsUpdatesStatus = MutableLiveData<Resource<Boolean>>()

    private var sleepTimerLiveData = MutableLiveData<SleepTimerProgressModel>()

    private var isLanguageChanged = MutableLiveData<Boolean>()

    /**
     * Local copy of the favourite flag for the radio last loaded by checkIsRadioFavorite.
     * changeRadioFavoriteState flips it before writing, and AddToFavoriteObserver posts it after
     * the write completes. For example, a loaded value of false becomes true on toggle, and
     * observers receive true once the update finishes.
     */
    private var radioIsFavorite: Boolean = false

    private val radioFavoriteRadio: MutableLiveData<Radio> = SingleLiveEvent<Radio>()

    /**
     * Assigned only in obServeOnSleepTimerProgress, so onCleared checks isInitialized before
     * disposing it.
     */
    lateinit var disposableObserver: DisposableObserver<SleepTimerProgressModel>

    /**
     * Returns the mutable instance itself, which is how the sleep timer observer posts progress
     * into it.
     */
    fun getSleepTimerLiveData() = sleepTimerLiveData

    fun isLanguageChanged() = isLanguageChanged

    private val gson = Gson()

    /**
     * The saved stream is restored as NOT_PLAYING only when the subject holds no value yet, so an
     * active session is not overwritten. The subscription is made afterwards, so the restored pair
     * is already present when it subscribes.
     */
    init {
        if (!subjectCurrentPlayingStreamable.hasValue()) playStreamSavedState()
        playingStateObserver()
    }

    /**
     * Posts the stored alarm flag with postValue, so it can be called from any thread and the
     * value arrives asynchronously.
     */
    fun getIsAlarmEnabled() = isAlarmEnabledLiveData.postValue(preferencesHelper.getIsAlarmEnabled())

    fun observeOnIsAlarmEnabled(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Boolean>
    ) {
        // Observation goes to the injected AlarmLiveData, not to isAlarmEnabledLiveData.
        alarmLiveData.observe(lifecycleOwner, observer)
    }

    fun checkForSubscriptionsUpdates() {
        // The loading state and the later results are assigned with the value setter. That means
        // this call, and the use case's callbacks, must run on the main thread.
        subscriptionsUpdatesStatus.value = Resource.loading()
        class CheckForSubscriptionsUpdateObserver : DisposableObserver<Boolean>() {
            override fun onNext(isUpdated: Boolean) {
                subscriptionsUpdatesStatus.value = Resource.success(isUpdated)
            }

            // An UnknownHostException maps to NO_INTERNET_CONNECTION and any other error maps to
            // ERROR. Both keep false as data along with the throwable.
            override fun onError(e: Throwable) {
                subscriptionsUpdatesStatus.value = Resource(
                    false,
                    if (e is UnknownHostException) State.NO_INTERNET_CONNECTION else State.ERROR,
                    e
                )
            }

            override fun onComplete() {}

        }
        checkForSubscriptionsUpdatesUseCase.execute(CheckForSubscriptionsUpdateObserver())
    }

    private fun playingStateObserver() {
        // Each emission is destructured into playing state and streamable. Streamables other than
        // Radio or Episode map to null and are dropped, so observers keep the previous pair.
        disposables.add(subjectCurrentPlayingStreamable.subscribeBy(onNext = { (current, streamable) ->
            val streamablePresentation = when (streamable) {
                is Radio -> radioPresentationMapper.mapToPresentation(streamable)
                is Episode -> episodePresentationMapper.mapToPresentation(streamable)
                else -> null
            }
            streamablePresentation?.let { playerStateLiveData.postValue(Pair(current, it)) }
        }))
    }

    fun observeOnPlayerState(
        owner: LifecycleOwner,
        observer: Observer<Pair<PlayingState, StreamablePresentation>>
    ) = playerStateLiveData.observe(owner, observer)

    fun observeOnSubscriptionsUpdatesStatus(
        owner: LifecycleOwner,
        observer: Observer<Resource<Boolean>>
    ) = subscriptionsUpdatesStatus.observe(owner, observer)

    /**
     * Starts the media service first if it is not running. It then picks the controller by type: a
     * Radio goes to playerRadio, and anything else, such as an Episode, goes to playerController.
     */
    fun playRadio(streamable: Streamable, context: Context) {
        //Run the player service.
        if (!RadioMediaPlayerService.isRunning) {
            Log.e("playRadio", "Serivr not running")
            RadioMediaPlayerService.startMediaService(context)
        } else {
            Log.e("playRadio", "Serivr  running")
        }
        if (streamable is Radio) {
            playerRadio.startStream(streamable = streamable)
        } else {
            playerController.startStream(streamable = streamable)
        }
    }

    fun resumePlayer(context: Context) {
        Log.e("RESUMEE", subjectCurrentPlayingStreamable.value.toString())
        // The controller is chosen by the type of the current streamable. When nothing has been
        // emitted, value is null and the call falls through to playerController.
        if (subjectCurrentPlayingStreamable.value?.second is Radio)
            playerRadio.resumeStream()
        else
            playerController.resumeStream()
    }


    fun seekPlayerForwardToPosition(position: Int) {
        playerController.seekForwardToPosition(position)
    }

    fun pausePlay() {
        playerController.onPause()

    }

    /**
     * Toggles playback using only playerController's state. If it is playing, it pauses. If it is
     * paused, it ensures the service is running and resumes. In any other state nothing happens.
     */
    fun onBtnPlayClicked(context: Context) {

        Log.e("onBtnPlayClicked", "called")
        if(playerController.isPlayingNow()){
            Log.e("MiniPlayer", "pause")
            pausePlay()
        }else if(playerController.isPaused()){
            Log.e("MiniPlayer", "play")
            if (!RadioMediaPlayerService.isRunning)
            {
                RadioMediaPlayerService.startMediaService(context)
            }
            resumePlayer(context)

        }

    }

    fun retryPlayer() {
        // Retries only while the controller reports an error.
        if (playerController.hasErrorNow())
            playerController.retry()
    }


    /**
     * Handles the favourite lookup for one slug. A null or empty slug is reported as not favourite
     * and leaves radioIsFavorite and radioFavoriteRadio untouched. Otherwise it posts the nullable
     * isFavourite as is, and stores null locally as false.
     */
    inner class GetSingleRadioFavoriteSubscriber : DisposableSubscriber<Radio>() {
        override fun onNext(radio: Radio) {
            if (radio.slug.isNullOrEmpty())
                radioFavoriteLiveData.postValue(false)
            else {
                radioFavoriteLiveData.postValue(radio.isFavourite)
                radioIsFavorite = radio.isFavourite ?: false
                radioFavoriteRadio.postValue(radio)

            }
        }

        override fun onError(e: Throwable) {
            // A failed lookup is reported to observers as not favourite.
            radioFavoriteLiveData.postValue(false)
        }

        override fun onComplete() {}
    }

    /**
     * A null slug produces null params, which are passed straight to the use case.
     */
    fun checkIsRadioFavorite(slug: String?) {
        getFavoriteRadio.execute(
            GetSingleRadioFavoriteSubscriber(), slug?.let {
                GetSingleFavoriteRadio.Params.forGetSingleFavoriteRadio(it)
            })
    }

    fun observeOnFavorite(
        owner: LifecycleOwner,
        observer: Observer<Boolean>
    ) = radioFavoriteLiveData.observe(owner, observer)

    /**
     * The flag is flipped before the write starts, so the value AddToFavoriteObserver posts on
     * completion is the new one. The radio is then sent through the last-cached-order lookup so it
     * carries an order before it is stored.
     */
    fun changeRadioFavoriteState(radio: StreamablePresentation?) {
        val mappedRadio = radioPresentationMapper.mapToDomain(radio as? RadioPresentation)
        val isFavorite = !radioIsFavorite
        radioIsFavorite = isFavorite
        mappedRadio.isFavourite = isFavorite
        getLastCachedFavoriteOrder.execute(
            GetLastCachedFavoriteOrderSubscriber(
                mappedRadio,
                radio as RadioPresentation, isFavorite
            )
        )
    }

    fun updateFavoriteCurrentPlayingStream(favourite: Boolean?) {
        // Changes isFavourite on the Radio object already held by the subject, in place. Nothing
        // new is emitted, so subscribers are not notified.
        if (!isPlayingPodcast() && subjectCurrentPlayingStreamable.value != null)
            (subjectCurrentPlayingStreamable.value?.second as Radio).isFavourite = favourite

    }

    inner class GetLastCachedFavoriteOrderSubscriber(
        private val mappedRadio: Radio,
        private val radioPresentation: RadioPresentation,
        private val isFavorite: Boolean
    ) : DisposableObserver<Int>() {
        /**
         * Attaches the cached order to the radio before inserting or updating it. The subscriber
         * then disposes itself, so any later emission from the order source cannot trigger another
         * write.
         */
        override fun onNext(t: Int) {
            mappedRadio.favouriteOrder = t
            addRadioToFavoriteUseCase.execute(
                AddToFavoriteObserver(),
                InsertUpdateRadio.Params.forAddFavoriteRadio(mappedRadio)
            )
            dispose()
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }

    }

    /**
     * Writes the radio with isFavourite set to false directly, without fetching a favourite order
     * and without changing radioIsFavorite.
     */
    fun removeFromFavorite(radio: StreamablePresentation?) {
        val mappedRadio = radioPresentationMapper.mapToDomain(radio as? RadioPresentation)
        mappedRadio.isFavourite = false
        addRadioToFavoriteUseCase.execute(
            AddToFavoriteObserver(),
            InsertUpdateRadio.Params.forAddFavoriteRadio(mappedRadio)
        )
    }

    fun observeOnSeekBarMaxProgressPosition(owner: LifecycleOwner, observer: Observer<Long>) =
        seekBarMaxPositionLiveData.observe(owner, observer)


    private inner class AddToFavoriteObserver : DisposableCompletableObserver() {
        override fun onComplete() {
            // The completion callback posts radioIsFavorite with setValue, so the use case must
            // complete on the main thread.
            radioFavoriteLiveData.setValue(radioIsFavorite)
        }

        override fun onError(e: Throwable) {
            e.localizedMessage
        }
    }


    fun observeOnMaxPlayingSeekBarPosition() {
        // Only the second element of each progress pair is forwarded. Each call adds another
        // subscription to disposables.
        disposables.add(subjectProgressMax.subscribeBy(onNext = {
            seekBarMaxPositionLiveData.postValue(it.second)
        }))
    }

    fun getCountry() = preferencesHelper.getCountry()

    fun isMediaPlaying() = playerController.isPlayingNow()

    fun isPlayingPodcast() = playerController.isPlayingPodcast()

    fun obServeOnSleepTimerProgress() {
        // The observer forwards each progress model. On completion it posts a model with status
        // FINISHED, so the UI learns the timer ended even without a final progress value.
        disposableObserver = object : DisposableObserver<SleepTimerProgressModel>() {
            override fun onComplete() {
                getSleepTimerLiveData().postValue(
                    SleepTimerProgressModel(
                        sleepTimerStatus = TimerStatus.FINISHED
                    )

                )
                RLog.d("ONNEXXXT", "completezzzz")
            }

            override fun onNext(sleepTimerProgressModel: SleepTimerProgressModel) {
                RLog.d("ONNEXXXT", sleepTimerProgressModel.timeCountDown.toString())
                getSleepTimerLiveData().postValue(sleepTimerProgressModel)
                RLog.d("ONNEXXXT", getSleepTimerLiveData().value?.sleepTimerStatus.toString())
            }

            override fun onError(e: Throwable) {
                RLog.d("ONNEXXXT", "Error Occorud ")
            }
        }
        // The observer is handed to SleepTimerState, which drives the callbacks above.
        SleepTimerState.observerOnSleepTimerProgress(disposableObserver)
    }

    fun cancelSleepTimer(context: Context) {
        sleepTimer.cancelSleepTimer(context)
    }

    fun loadCastLink() {
        playerController.loadCastData()

    }

    fun pauseLocalPlayer() {
        playerController.pauseLoacalPlayer()

    }

    fun setAcceptLanguage(locale: String) {
        preferencesHelper.setAcceptLanguage(locale)
        // Updates both the persisted preference and the in-memory AcceptLanguage instance held by
        // this class.
        acceptLanguage.lang = locale
    }

    override fun onCleared() {
        // The guard is needed because obServeOnSleepTimerProgress may never have been called, and
        // reading an unassigned lateinit property throws.
        if (::disposableObserver.isInitialized)
            disposableObserver.dispose()
        disposables.dispose()
        super.onCleared()
    }

    fun getContinentExecution() {
        getContinent.execute(ContinentSubscriber())
    }


    /**
     * Emits the persisted stream into the shared subject as NOT_PLAYING, so it shows up in the
     * player state without starting playback.
     */
    fun playStreamSavedState(){
        subjectCurrentPlayingStreamable.onNext(
            Pair(PlayingState.NOT_PLAYING, preferencesHelper.getStream()))

    }
    fun setLanguageChanged(){
        preferencesHelper.setLanguageSateIfChanged()

    }

    inner class ContinentSubscriber : DisposableObserver<Continents>() {
        /**
         * For each continent whose code equals the saved continent's code, it saves a fresh copy
         * built from the returned fields. It then loads that continent's countries using the saved
         * code.
         */
        override fun onNext(t: Continents) {
            t.result
                ?.forEach {
                    if (preferencesHelper.getContinent()?.code == it?.code) {
                        preferencesHelper.saveContinent(
                            Continent(it?.code, it?.name, it?.links, it?.type)
                        )
                        getCountries.execute(
                            CountriesSubscriber(),
                            preferencesHelper.getContinent()?.code?.let { code ->
                                GetCountries.Params(code)
                            }
                        )
                    }
                }
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {

        }

    }


    inner class CountriesSubscriber : DisposableObserver<Countries>() {
        override fun onNext(t: Countries) {
            // A country whose code matches the saved one is saved again with the returned fields.
            // isLanguageChanged receives true for every entry in the result, whether or not it
            // matched.
            t.result?.forEach {
                if (preferencesHelper.getCountry()?.code == it.code) {
                    preferencesHelper.saveCountry(Country(it.code, it.name, it.links, it.type))
                }
                isLanguageChanged().postValue(true)

            }
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {

        }

    }

}
