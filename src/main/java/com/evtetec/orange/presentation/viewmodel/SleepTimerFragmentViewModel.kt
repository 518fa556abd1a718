/*
 * Forwards sleep timer start and cancel requests to SleepTimer, converting the duration from
 * minutes to seconds.
 */
package com.evtetec.orange.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.dorlalor.device.sleeptimer.SleepTimer

import java.util.concurrent.TimeUnit

class SleepTimerFragmentViewModel(private val sleepTimer: SleepTimer) : ViewModel() {
    fun startSleepTimer(mode: Int, duration: Int, context: Context) {
        // The mode passes through unchanged; a duration of 30 minutes becomes 1800 seconds.
        sleepTimer.startSleepTimer(mode, TimeUnit.MINUTES.toSeconds(duration.toLong()), context)
    }

    fun cancelSleepTimer(context: Context) {
        sleepTimer.cancelSleepTimer(context)
    }
}
