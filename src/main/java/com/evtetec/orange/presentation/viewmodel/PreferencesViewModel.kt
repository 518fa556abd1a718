/*
 * Tells the preferences screen whether any downloaded episodes exist and lets it delete them all.
 * executeRetrieveAllDownloadedEpisode runs a Flowable-based use case whose subscriber turns each
 * emitted list into a Boolean on isDownloadedEpisodeLiveData. removeAllDownloadedEpisode runs a
 * Completable use case that only logs failures.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.episode.GetAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.model.episode.Episode

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subscribers.DisposableSubscriber

class PreferencesViewModel(private val removeAllDownloadedEpisodeUseCase: RemoveAllDownloadedEpisodeUseCase,
    private val preferencesHelper: PreferencesHelper,
    private val getAllDownloadedEpisodeUseCase: GetAllDownloadedEpisodeUseCase) : ViewModel() {

    val isDownloadedEpisodeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun executeRetrieveAllDownloadedEpisode() {
        getAllDownloadedEpisodeUseCase.execute(SubscribeOnGetAllDownloadedEpisode())
    }
    fun removeAllDownloadedEpisode() {
        removeAllDownloadedEpisodeUseCase.execute(RemoveAllDownloadedEpisodeDisposable())
    }

    inner class SubscribeOnGetAllDownloadedEpisode : DisposableSubscriber<List<Episode>>() {
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {

        }

        /**
         * A null or empty list posts false, and any list with at least one episode posts true. For
         * example, an emission of two episodes posts true, and a later empty emission posts false.
         */
        override fun onNext(t: List<Episode>?) {
            if(t!= null && t.isNotEmpty()){
                isDownloadedEpisodeLiveData.postValue(true)
            }else{
                isDownloadedEpisodeLiveData.postValue(false)
            }
        }

    }

    private inner class RemoveAllDownloadedEpisodeDisposable : DisposableCompletableObserver() {
        /**
         * Completion posts nothing, so isDownloadedEpisodeLiveData keeps its last value until the
         * retrieval subscriber emits again.
         */
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            RLog.d("Remove Episode", e.localizedMessage)
        }
    }

}
