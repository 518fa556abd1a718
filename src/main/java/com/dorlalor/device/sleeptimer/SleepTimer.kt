/*
 * Declares the contract for starting a sleep timer, observing its WorkManager job, and cancelling
 * it.
 */
package com.dorlalor.device.sleeptimer

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

interface SleepTimer {

    fun startSleepTimer(initInterval: Int, timeNeedToSleep: Long, context: Context)

    fun observeOnTimeChangeWorkInf(): LiveData<WorkInfo>

    fun cancelSleepTimer(context: Context)
}
