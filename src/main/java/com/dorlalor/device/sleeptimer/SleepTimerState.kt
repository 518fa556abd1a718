/*
 * Keeps the sleep timer's progress in a process-wide BehaviorSubject that the worker pushes into
 * and observers subscribe to. startTimer seeds a RUNNING model. updateCounterTimeProgress and
 * notifySleepTimerCanceled act only once a value exists, emitting modified copies of it.
 * notifyTimerComplete emits a fresh FINISHED model either way. Because a BehaviorSubject replays
 * its latest value, a new subscriber at once receives the current state.
 */
package com.dorlalor.device.sleeptimer

import com.org.logger.RLog

import horizon.radio.orange.com.di.models.SleepTimerProgressModel

import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject

object SleepTimerState {
    init {
        RLog.d("SleepTimerState", "init")
    }

    lateinit var countDownTimer: BehaviorSubject<SleepTimerProgressModel>

    /**
     * Init blocks run in declaration order, so the subject exists before any member function can
     * touch it.
     */
    init {
        countDownTimer = BehaviorSubject.create()
    }

    /**
     * Returns null until some value has been emitted.
     */
    fun notifySleepTimerStatus() = countDownTimer.value?.sleepTimerStatus

    /**
     * Does nothing before startTimer has emitted, so early ticks are dropped.
     */
    fun updateCounterTimeProgress(timeCountDown: Long) {
        countDownTimer.value?.let { progress ->
            countDownTimer.onNext(progress.copy(timeCountDown = timeCountDown))
            progress.copy(timeCountDown = timeCountDown)
        }
    }

    fun startTimer(s_timeToSleep: Long, s_initInterval: Long) {
        val countDown = SleepTimerProgressModel(
            s_timeToSleep,
            s_initInterval,
            SleepTimerProgressModel.TimerStatus.RUNNING
        )
        countDownTimer.onNext(countDown)
    }

    /**
     * With no prior value, nothing is emitted and null is returned. Otherwise it emits a CANCELED
     * copy with both times zeroed.
     */
    fun notifySleepTimerCanceled() =
        countDownTimer.value?.let { progress ->
            progress.copy()
        }?.let {
            it.copy()
        }?.let { progress ->
            countDownTimer.onNext(
                progress.copy(
                    timeToSleep = 0,
                    timeCountDown = 0,
                    sleepTimerStatus = SleepTimerProgressModel.TimerStatus.CANCELED
                )
            )
        }

    fun notifyTimerComplete() {
        countDownTimer.onNext(
            SleepTimerProgressModel(
                0,
                0,
                SleepTimerProgressModel.TimerStatus.FINISHED
            )
        )
    }

    /**
     * subscribeWith returns the observer, so the caller can dispose it later.
     */
    fun observerOnSleepTimerProgress(observer: DisposableObserver<SleepTimerProgressModel>) = countDownTimer.subscribeWith(observer)
}
