/*
 * Loads the top radio stations for the country stored in preferences and publishes Resource values
 * on seeAllTopRadiosLiveData, which is observed through observeOnGetAllTopRadios. getAllTopRadios
 * skips the call while Loading is present, sets Loading, and runs the use case with
 * GetAllTopRadiosSubscriber, which posts the mapped Success or the Error.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

class AllTopRadiosViewModel(private val getTopRadioStationsByCountry: GetTopRadioStationsByCountry
                            , private val radiosMapper: RadiospresentationMapper
                            , private val preferencesHelper: PreferencesHelper) : BaseViewModel() {
    private val seeAllTopRadiosLiveData = MutableLiveData<Resource<RadiosPresentation>>()

    fun getAllTopRadios(offset:Int,size:Int) {
        val currentValue:Resource<RadiosPresentation>? = seeAllTopRadiosLiveData.value
        // Guards against duplicate loads, for example two scroll-triggered page requests made
        // before the first response arrives.
        if (currentValue != null && currentValue.state === Resource.State.LOADING) {
            return
        }
        val country :String? = getCountrySlug()
        // With no stored country, nothing is set and no request is made, so the LiveData keeps its
        // previous value, unlike the Error path in AllTopPodcastsViewModel.
        country?.let {
            // setValue here needs the main thread; it marks Loading before execute, so the guard
            // above sees it at once.
            seeAllTopRadiosLiveData.value = Resource.Companion.loading<RadiosPresentation>()
            getTopRadioStationsByCountry.execute(GetAllTopRadiosSubscriber(),
                GetTopRadioStationsByCountry.Params.forTopRadio(it,offset,size))
        }
    }

    private fun getCountrySlug():String?{
        return preferencesHelper.getCountry()?.code
    }

    /**
     * The posted Success or Error replaces Loading, which lets the next getAllTopRadios call
     * through; postValue allows delivery from any thread.
     */
    inner class GetAllTopRadiosSubscriber : DisposableObserver<Radios>() {
        override fun onNext(t: Radios) {
            seeAllTopRadiosLiveData.postValue(Resource.Companion.success(radiosMapper.mapToPresentation(t)))
        }

        override fun onError(e: Throwable) {
            // The error is printed and also posted, so observers get the Error state and the guard
            // in getAllTopRadios is released.
            e.printStackTrace()
            seeAllTopRadiosLiveData.postValue(Resource.Companion.error(e))
        }

        override fun onComplete() {
        }

    }

    fun observeOnGetAllTopRadios(owner: LifecycleOwner, observer: Observer<Resource<RadiosPresentation>>) {
        seeAllTopRadiosLiveData.observe(owner, observer)
    }
}
