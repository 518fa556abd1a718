/*
 * Lists downloaded episodes, removes one, and starts playback of one through the media player
 * service. executeRetrieveAllDownloadedEpisode posts a loading state, then a success list for each
 * emission of the retrieval use case, or an error. Removal errors are posted to the same LiveData,
 * so an observer can receive an error from either path. Presentation episodes are mapped back to
 * domain episodes before removal and before playback.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorlalor.device.player.PlayerStreamController
import com.dorlalor.device.services.RadioMediaPlayerService
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.model.episode.EpisodePresentation

import horizon.radio.orange.com.domain.interactors.episode.GetAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.model.episode.Episode

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subscribers.DisposableSubscriber

class DownloadEpisodeViewModel(private val getAllDownloadedEpisodeUseCase: GetAllDownloadedEpisodeUseCase,
                               private val episodePresentationMapper: EpisodePresentationMapper,
                               private var removeDownloadedEpisodeUseCase: RemoveDownloadedEpisodeUseCase,
                               private val playerStreamController: PlayerStreamController) : ViewModel() {

    private val downloadedEpisodeLiveData: MutableLiveData<Resource<List<EpisodePresentation>>>

    init {
        downloadedEpisodeLiveData = MutableLiveData()
    }

    /**
     * Returns the mutable instance itself, so callers can post values to it as well as observe it.
     */
    fun getDownloadedEpisodeLiveData(): MutableLiveData<Resource<List<EpisodePresentation>>> {
        return downloadedEpisodeLiveData
    }

    /**
     * Loading is posted before execution, so observers see it first. Because postValue delivers
     * only the last pending value, a fast first emission can replace it before delivery.
     */
    fun executeRetrieveAllDownloadedEpisode() {
        downloadedEpisodeLiveData.postValue(Resource.loading())
        getAllDownloadedEpisodeUseCase.execute(SubscribeOnGetAllDownloadedEpisode())
    }

    fun executeRemoveDownloadedEpisode(episodePresentation: EpisodePresentation) {
        removeDownloadedEpisodeUseCase.execute(SubscribeOnDeletedEpisode(),
                RemoveDownloadedEpisodeUseCase.Params.forEpisode(episodePresentationMapper.mapToDomain(episodePresentation)))
    }

    /**
     * The service is started only when its isRunning flag is false. The playlist then holds just
     * this episode, and startStream is given the same domain object.
     */
    fun playingEpisode(context: Context, episodePresentation: EpisodePresentation) {
        val domainEpisode = episodePresentationMapper.mapToDomain(episodePresentation)
        if (!RadioMediaPlayerService.isRunning) {
            RadioMediaPlayerService.startMediaService(context)
        }
        playerStreamController.setCurrentPlaylist(listOf(domainEpisode), 1,
                false, 0)
        playerStreamController.startStream(streamable = domainEpisode)
    }

    inner class SubscribeOnGetAllDownloadedEpisode : DisposableSubscriber<List<Episode>>() {
        /**
         * Each emission maps every episode, in order, into a new list sized to the input and posts
         * it as success. A null list posts nothing, so the previous state stays.
         */
        override fun onNext(downloadedEpisodes: List<Episode>?) {
            if (downloadedEpisodes != null) {
                var result = ArrayList<EpisodePresentation>(downloadedEpisodes.size)
                for (downloadedEpisode in downloadedEpisodes) {
                    result.add(episodePresentationMapper.mapToPresentation(downloadedEpisode))
                }
                downloadedEpisodeLiveData.postValue(Resource.success(result))
            }
        }

        override fun onError(t: Throwable?) {
            downloadedEpisodeLiveData.postValue(Resource.error(t))
        }

        override fun onComplete() {
        }
    }

    /**
     * Completion is ignored, so the downloaded list is not refreshed until
     * executeRetrieveAllDownloadedEpisode is called again. An error is posted as an error state.
     */
    inner class SubscribeOnDeletedEpisode : DisposableCompletableObserver() {
        override fun onError(e: Throwable) {
            downloadedEpisodeLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {

        }
    }

    override fun onCleared() {
        getAllDownloadedEpisodeUseCase.dispose()
        super.onCleared()
    }


}
