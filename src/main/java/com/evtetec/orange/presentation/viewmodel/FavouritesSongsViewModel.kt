/*
 * Loads the user's favourite tracks into LiveData as loading, success or error states, and can
 * remove a track from favourites by its permalink. getAllFavouriteTracksExecution posts loading
 * first and then runs the use case. FavouriteTracksSubscriber maps each domain Track to a
 * presentation model before posting success. The unfavourite call ignores its outcome, and the
 * accept language is read from preferences each time it is asked for.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.DeezerTrackPresentationMapper
import com.evtetec.orange.presentation.mapper.TrackPresentationMapper
import com.evtetec.orange.presentation.model.deezertrack.DeezerTrackPresentation
import com.evtetec.orange.presentation.model.track.TrackPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.live.GetAllFavoriteTracks
import horizon.radio.orange.com.domain.interactors.live.GetDeezerTrackDetails
import horizon.radio.orange.com.domain.interactors.live.SetTrackUnFavorite
import horizon.radio.orange.com.domain.model.track.Track

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subscribers.DisposableSubscriber

class FavouritesSongsViewModel(
    context: AppCompatActivity,
    private val preferencesHelper: PreferencesHelper,
    private val trackPresentationMapper: TrackPresentationMapper,
    private val getAllFavoriteTracks: GetAllFavoriteTracks,
    private val setTrackUnFavorite: SetTrackUnFavorite,
    private val getDeezerTrackDetails: GetDeezerTrackDetails,
    private val deezerTrackPresentationMapper: DeezerTrackPresentationMapper
) : ViewModel() {

    /**
     * The list inside the Resource may itself be null when the source emits no list.
     */
    private val radioTracksLiveData = MutableLiveData<Resource<List<TrackPresentation?>?>>()
    private val deezerTracksInfoLiveData = SingleLiveEvent<Resource<DeezerTrackPresentation?>>()
    private val deezerLoginStatus = SingleLiveEvent<Int?>()

    fun getAllFavouriteTracksExecution() {
        // Loading is posted before the use case starts, so observers see it ahead of any result.
        radioTracksLiveData.postValue(Resource.loading())
        getAllFavoriteTracks.execute(FavouriteTracksSubscriber())
    }

    fun observeOnFavouriteTracks(owner: LifecycleOwner, observer: Observer<Resource<List<TrackPresentation?>?>>) {
        radioTracksLiveData.observe(owner, observer)
    }

    /**
     * Both callbacks of the observer are empty, so success and failure leave every LiveData
     * unchanged, and the favourites list is not reloaded here.
     */
    fun setTrackUnFavouriteExecution(permalink: String) {
        setTrackUnFavorite.execute(
            UnFavouriteTracksSubscriber(),
            SetTrackUnFavorite.Params.forUnFavoriteRadio(permalink)
        )
    }

    private inner class FavouriteTracksSubscriber : DisposableSubscriber<List<Track>>() {
        /**
         * A null list gives success carrying null, not an error, so observers must handle an empty
         * payload.
         */
        override fun onNext(list: List<Track>?) {
            val presentedRadio =
                list?.map { it -> trackPresentationMapper.mapToPresentation(it) }
            radioTracksLiveData.postValue(Resource.success(presentedRadio))
        }

        /**
         * The throwable may be null here and is passed on into the error state as it is.
         */
        override fun onError(e: Throwable?) {
            radioTracksLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {}

    }

    private inner class UnFavouriteTracksSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {}

        override fun onError(e: Throwable) {}

    }

    /**
     * There is no cached copy, so every read goes to PreferencesHelper and reflects the latest
     * saved value.
     */
    val language: String?
        get() {
            return preferencesHelper.getAcceptLanguage()
        }
}
