/*
 * Shows the user's radio listening history and lets them play, favourite or remove an entry. Each
 * action runs a domain use case with an inner RxJava observer. The observer's callbacks map radios
 * to presentation models and push them into one of three SingleLiveEvent channels, which screens
 * subscribe to through the observeOn methods. The history list goes to radiosLiveData, playback
 * and favourite changes share radioLiveData, and removals go to radioRemovedLiveData.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.dorlalor.device.player.StreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.model.radio.RadioPresentation

import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadiosFromHistory
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.interactors.radiostation.RemoveRadioFromHistory
import horizon.radio.orange.com.domain.model.radio.Radio

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

class RadiosListeningHistoryViewModel(private val getRadiosFromHistory: GetRadiosFromHistory,
                                      private val mapper: RadioPresentationMapper,
                                      private val streamController: StreamController,
                                      private val addRadioToFavorite: InsertUpdateRadio,
                                      private val removeRadioFromHistory: RemoveRadioFromHistory,
                                      private val getRadioStream: GetRadioStream) : ViewModel() {
    /**
     * Written by both startStream and the favourite success path, so an observer of
     * observeOnRadioFavStateChanged receives both started streams and favourite changes.
     */
    private val radioLiveData = SingleLiveEvent<Resource<RadioPresentation>>()
    private val radioRemovedLiveData = SingleLiveEvent<RadioPresentation>()
    private val radiosLiveData = SingleLiveEvent<Resource<List<RadioPresentation>>>()

    @JvmName("getRadioFromHistory")
    fun getRadioFromHistory() {
        getRadiosFromHistory.execute(GetRadioHistorySubscriber())
    }


    inner class GetRadioHistorySubscriber: DisposableObserver<List<Radio>>() {
        override fun onComplete() {
        }

        /**
         * Each emission replaces the whole list, mapping every Radio to a presentation model one
         * to one.
         */
        override fun onNext(t: List<Radio>) {
            radiosLiveData.postValue(Resource.success(t.map { mapper.mapToPresentation(it) }))
        }

        override fun onError(e: Throwable) {
        }

    }

    fun observeOnRadioHistory(owner: LifecycleOwner, observer: Observer<Resource<List<RadioPresentation>>>) {
        radiosLiveData.observe(owner, observer)
    }

    fun startStream(radioItem: RadioPresentation, context: Context) {
        // The media service is started only when it is not already running, so repeated plays do
        // not restart it.
        if (!RadioMediaPlayerService.isRunning) {
            RadioMediaPlayerService.startMediaService(context)
        }
        // The timestamp is set before the item is posted and before it is mapped, so the domain
        // model given to the stream is built from the stamped item.
        radioItem.cashedDate = System.currentTimeMillis()
        radioLiveData.postValue(Resource.success(radioItem))
        val domainModel =mapper.mapToDomain(radioItem)
        streamController.startStream(streamable = domainModel)
    }


    fun addRadioToFavorite(radioPresentation: RadioPresentation) {
        val radio = mapper.mapToDomain(radioPresentation)
        // Only the domain copy is flagged here; the presentation item changes only in onComplete,
        // after the write has succeeded.
        radio.isFavourite = true
        val param = InsertUpdateRadio.Params.forAddFavoriteRadio(radio)
        addRadioToFavorite.execute(AddToFavoriteObserver(radioPresentation), param)
    }

    fun observeOnRadioFavStateChanged(owner: LifecycleOwner, observer: Observer<Resource<RadioPresentation>>) {
        radioLiveData.observe(owner, observer)
    }
    private inner class AddToFavoriteObserver(private val radio: RadioPresentation) : DisposableCompletableObserver() {
        override fun onComplete() {
            radio.isFavourite = true
            // Assigning value is synchronous and needs the main thread, unlike the postValue calls
            // used elsewhere in this class.
            radioLiveData.value = Resource.success(radio)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    fun removeRadioFromHistory(radio: RadioPresentation) {
        // Without a slug the use case runs with no params
        removeRadioFromHistory.execute(RemoveFromHistoryCompletable(radio), radio.slug?.let { RemoveRadioFromHistory.Params.forRemoveFromHistory(it) })
    }



    private inner class RemoveFromHistoryCompletable(private val radio: RadioPresentation): DisposableCompletableObserver() {
        override fun onComplete() {
            // The removed item itself is posted so the observer can find that entry and drop it.
            radioRemovedLiveData.postValue(radio)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    fun observeOnRadioRemoved(owner: LifecycleOwner, observer: Observer<RadioPresentation>) {
        radioRemovedLiveData.observe(owner, observer)

    }
}
