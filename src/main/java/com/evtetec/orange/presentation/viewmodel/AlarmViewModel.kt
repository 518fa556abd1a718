/*
 * Backs an alarm settings screen. Selected weekdays are inserted, deleted and loaded through three
 * RxJava interactors, whose observer classes either log failures or post loaded lists into
 * LiveData. Stored details such as the scheduled radio's name, description and image and the alarm
 * time reach the view in two steps: the view registers with an observeOn method, then calls the
 * matching get method, which reads PreferencesHelper and posts the value. saveAlarmState persists
 * the enabled flag, then either schedules the radio with MediaServiceScheduler and stores its
 * details, or cancels the alarm.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.dorlalor.device.alarm.MediaServiceScheduler
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.util.AlarmLiveData
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.DateUtils
import horizon.radio.orange.com.domain.interactors.alarm.DeleteUnselectedDays
import horizon.radio.orange.com.domain.interactors.alarm.InsertSelectedAlarmDays
import horizon.radio.orange.com.domain.interactors.alarm.SelectAlarmSelectedDays

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subscribers.DisposableSubscriber

class AlarmViewModel (
    private val insertSelectedAlarmDays: InsertSelectedAlarmDays,
    private val selectAlarmSelectedDays: SelectAlarmSelectedDays,
    private val deleteUnselectedDays: DeleteUnselectedDays,
    private val preferencesHelper: PreferencesHelper,
    private val alarmLiveData: AlarmLiveData,
    private val radioPresentationMapper: RadioPresentationMapper
) : ViewModel() {

    /**
     * Each holder is filled by postValue from a get method, so values reach observers on the main
     * thread. If a value is posted twice before delivery, only the last one is seen.
     */
    private val selectedDaysLiveData = MutableLiveData<List<Int>>()
    private val isAlarmEnabledLiveData = MutableLiveData<Boolean>()
    private val getScheduledRadioName = MutableLiveData<String>()
    private val getScheduledRadioDesc = MutableLiveData<String>()
    private val scheduledRadioImage = MutableLiveData<String>()
    /**
     * Holds the pair returned by DateUtils.fromMillisToHourMinutes for the stored alarm time.
     */
    private val alarmTimeLiveData = MutableLiveData<Pair<Int,Int>>()
    /**
     * Runs asynchronously. Completion is ignored, and a failure is only logged by
     * SelectedDaysDisposable.
     */
    fun insertSelectedDays(alarmsDays: List<Int>){
        insertSelectedAlarmDays.execute(SelectedDaysDisposable(),alarmsDays)
    }

    /**
     * Results arrive through SelectedDaysSubscriber, which posts each emitted list to observers
     * registered with observeOnSelectedDays.
     */
    fun getSelectedAlarmDays(){
        selectAlarmSelectedDays.execute(SelectedDaysSubscriber())
    }

    fun deleteUnselectedDays(unselected: List<Int>){
        deleteUnselectedDays.execute(DeleteUnelectedDaysDisposable(),unselected)
    }

    fun observeOnSelectedDays(lifecycleOwner: LifecycleOwner, observer: Observer<List<Int>>){
        selectedDaysLiveData.observe(lifecycleOwner,observer)
    }

    fun getIsAlarmEnabled(){
        isAlarmEnabledLiveData.postValue(preferencesHelper.getIsAlarmEnabled())
    }

    fun getScheduledRadioName(){
        getScheduledRadioName.postValue(preferencesHelper.getScheduledRadioName())
    }

    fun getScheduledRadioDesc(){
        getScheduledRadioDesc.postValue(preferencesHelper.getScheduledRadioDesc())
    }

    fun getScheduledRadioImage(){
        scheduledRadioImage.postValue(preferencesHelper.getScheduledRadioImage())
    }

    fun observeOnScheduledRadioName(lifecycleOwner: LifecycleOwner, observer: Observer<String>){
        getScheduledRadioName.observe(lifecycleOwner,observer)
    }

    fun observeOnScheduledRadioDesc(lifecycleOwner: LifecycleOwner, observer: Observer<String>){
        getScheduledRadioDesc.observe(lifecycleOwner,observer)
    }

    /**
     * Observes AlarmLiveData, which reads and follows the "alarm_enable" preference while the
     * owner is active, rather than a value posted by a get method.
     */
    fun observeOnIsAlarmEnabled(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>){
        alarmLiveData.observe(lifecycleOwner,observer)
    }

    fun observeOnScheduledRadioImage(lifecycleOwner: LifecycleOwner, observer: Observer<String>){
        scheduledRadioImage.observe(lifecycleOwner,observer)
    }

    private fun setSelectedRadioImage(image:String?){
        preferencesHelper.saveScheduledRadioImage(image)
    }

    private fun setSelectedRadioName(title:String?){
        preferencesHelper.saveScheduledRadioName(title)
    }

    private fun setSelectedRadioDesc(desc:String?){
        preferencesHelper.saveScheduledRadioDesc(desc)
    }

    fun observeOnIsAlarmTime(lifecycleOwner: LifecycleOwner, observer: Observer<Pair<Int,Int>>){
        alarmTimeLiveData.observe(lifecycleOwner,observer)
    }

    /**
     * The alarm time is stored as one millisecond value. saveAlarmTime converts hour and minute
     * into it with DateUtils.fromHoursMinutesToMillis, and this method converts it back.
     */
    fun getAlarmTime(){
        val  alarmTime = preferencesHelper.getAlarmTime()
        alarmTimeLiveData.postValue(DateUtils.fromMillisToHourMinutes(alarmTime))
    }

    fun saveAlarmTime(hour: Int, minute: Int){
        preferencesHelper.saveAlarmTime(DateUtils.fromHoursMinutesToMillis(hour,minute))
    }

    fun saveAlarmState(
        enabled: Boolean,
        context: Context?,
        radioPresentation: RadioPresentation?,
        selectedDays: List<Int>,
        hour: Int,
        minutes:Int,
        alarmRepeat: Boolean
    ){
        // The flag is saved first, so it is stored even when context is null and no scheduling or
        // cancelling happens.
        preferencesHelper.setIsAlarmEnabled(enabled)
        if (enabled) {
            if (context != null) {
                RLog.d("RadioMediaPlayerService","schedule")
                // The radio is mapped to its domain form and scheduled at the times
                // DateUtils.mapSelectedDatesTimeInMillis derives from the chosen days, hour and
                // minutes, with alarmRepeat passed through unchanged.
                MediaServiceScheduler.scheduleRadio(
                    radioPresentationMapper.mapToDomain(radioPresentation),
                    context,
                    DateUtils.mapSelectedDatesTimeInMillis(selectedDays,hour,minutes),
                    alarmRepeat
                )
            }
            // These details are saved even without a context, and a null radioPresentation stores
            // a null name, description and image.
            setSelectedRadioName(radioPresentation?.name)
            setSelectedRadioDesc(radioPresentation?.description)
            setSelectedRadioImage(radioPresentation?.urlLogoSmall)
        } else {
            if (context != null) {
                // Disabling cancels the alarm but leaves the stored radio details and alarm days
                // in place.
                MediaServiceScheduler.cancelAlarm(context)
            }
        }
    }

    inner class SelectedDaysDisposable: DisposableCompletableObserver(){
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
           RLog.e("AlarmViewModel", "insert selected days failed: ${e.message}")
        }

    }

    /**
     * Declared inner so onNext can post into selectedDaysLiveData. A null list is posted as null.
     */
    inner class SelectedDaysSubscriber : DisposableSubscriber<List<Int>>(){
        override fun onNext(t: List<Int>?) {
                selectedDaysLiveData.postValue(t)
        }

        override fun onComplete() {

        }

        override fun onError(t: Throwable?) {
            RLog.e("AlarmViewModel", "load selected days failed: ${t?.message}")
        }

    }

    inner class DeleteUnelectedDaysDisposable : DisposableCompletableObserver(){
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
           RLog.e("AlarmViewModel", "delete unselected days failed: ${e.message}")
        }

    }


}
