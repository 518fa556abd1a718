/*
 * Loads the favourite radios into LiveData as loading, success or error states, starts playback of
 * a chosen radio, and saves a reordered favourites list. getAllFavoriteRadiosExecution runs the
 * use case with an inner subscriber that maps each domain Radio to a presentation model before
 * posting it. Views attach through observeOnGetAllFavoriteRadios. playRadio makes sure the media
 * service is running before it hands the stream to the player. updateItemsPositionValues sends one
 * update per item, and each result is only logged.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.dorlalor.device.player.StreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamPresentationMapper
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.domain.interactors.radiostation.GetAllFavoriteRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.model.radio.Radio

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

class FavoriteFragmentViewModel(
    private val radioMapper: RadioPresentationMapper,
    private val getAllFavoriteRadios: GetAllFavoriteRadios,
    private val getRadioStream: GetRadioStream,
    private val insertUpdateRadio: InsertUpdateRadio,
    private val player: StreamController,
    private val streamPresentationMapper: StreamPresentationMapper
) : ViewModel() {

    /**
     * Holds the latest state of the favourites list; the subscriber writes it with postValue, so
     * it can be updated from a background thread.
     */
    private val radioLiveData = MutableLiveData<Resource<List<RadioPresentation?>>>()

    fun getAllFavoriteRadiosExecution() {
        getAllFavoriteRadios.execute(GetAllFavoriteRadiosSubscriber())
        // Loading is posted after the use case has started, not before.
        radioLiveData.postValue(Resource.loading())
    }

    fun observeOnGetAllFavoriteRadios(owner: LifecycleOwner, observer: Observer<Resource<List<RadioPresentation?>>>) {
        radioLiveData.observe(owner, observer)
    }

    /**
     * The service is started only if it is not already running, and it must be started before
     * startStream so playback has a host.
     */
    fun playRadio(radio: RadioPresentation, context: Context) {
        // first lets start player service
        if (!RadioMediaPlayerService.isRunning) RadioMediaPlayerService.startMediaService(context)
        // then represent new radio stream
        radio.cashedDate = System.currentTimeMillis()
        // The domain object is mapped after cashedDate is stamped, so the player gets the current
        // time with it.
        player.startStream(streamable = radioMapper.mapToDomain(radio))
    }

    /**
     * Inner class so its callbacks can write to radioLiveData; onComplete does nothing, so the
     * last success or error state stays.
     */
    inner class GetAllFavoriteRadiosSubscriber : DisposableObserver<List<Radio>>() {

        override fun onNext(listOfRadios: List<Radio>) {
            val presentedRadios =
                listOfRadios.map { it -> radioMapper.mapToPresentation(it) }

            radioLiveData.postValue(Resource.success(presentedRadios))
        }

        override fun onError(e: Throwable) {
            radioLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {}
    }

    fun updateItemsPositionValues(items: List<RadioPresentation?>) {
        //update all list to database
        items.map {
            val favoriteRadio = radioMapper.mapToDomain(it)
            // The position is the first index equal to the item, so for [A, B, C] the orders are
            // 0, 1, 2, but two equal items would both get the first one's index.
            favoriteRadio.favouriteOrder = items.indexOf(it)
            // Each item runs as its own update with its own observer, so one failure does not stop
            // the others.
            insertUpdateRadio.execute(UpdateFavoritePositionObserver(it, items.indexOf(it)), InsertUpdateRadio.Params.forUpdatePositionFavoriteRadio(favoriteRadio))
        }
    }

    /**
     * Completion and failure are only logged; radioLiveData is not refreshed after reordering.
     */
    private inner class UpdateFavoritePositionObserver(val radio: RadioPresentation?, val position: Int) : DisposableCompletableObserver() {
        override fun onComplete() {
            RLog.d("Favorite", "UpdateFavoritePositionObserver onComplete " + Resource.success(position))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            RLog.d("Favorite", "UpdateFavoritePositionObserver onError $e}")
        }
    }
}
