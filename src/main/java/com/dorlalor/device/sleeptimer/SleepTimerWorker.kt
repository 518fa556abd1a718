/*
 * Runs the sleep countdown. Each run seeds SleepTimerState, ticks once per second pushing the
 * remaining seconds, and when the count ends marks the media service as long-paused, reports
 * FINISHED, and asks the player service to stop if a stream is playing. The countdown lives in the
 * companion disposable, not in the returned Single, so createWork reports success at once while
 * the timer keeps going. SleepTimerManager.cancelSleepTimer stops it through that same disposable.
 */
package com.dorlalor.device.sleeptimer

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.services.RadioMediaPlayerService

import horizon.radio.orange.com.domain.model.radio.Radio

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SleepTimerWorker(val context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {

    companion object {
        /**
         * Shared by all worker instances; each run disposes the previous subscription before
         * replacing it.
         */
        var disposable: Disposable? = null
    }

    /**
     * Must equal the keys SleepTimerManager writes into the input data.
     */
    private val KEY_TIME_NEED = "time_to_sleep"
    private val WORKER_MANAGER_INIT_INTERVAL = "init_interval"
    private val STOP_STREAMING_FROM_SLEEP_TIMER = "stop_streaming_from_sleep_timer"
    private val STREAMABLE_TYPE = "streamable_type"


    override fun createWork(): Single<Result> {
        val startTime = inputData.getLong(KEY_TIME_NEED, -1)
        val initInterval = inputData.getInt(WORKER_MANAGER_INIT_INTERVAL, 0).toLong()

        // Ends any countdown left from an earlier run, so only one timer ticks at a time.
        disposable?.dispose()
        SleepTimerState.startTimer(startTime, initInterval)
        Log.e("St start from", initInterval.toString())
        Log.e("St Time To sleep from", startTime.toString())
        // Example: startTime 3 gives ticks 0, 1, 2 at one-second spacing, reporting 2, 1, 0
        // remaining. toList emits once on completion, so the subscribe block runs once, after
        // three seconds. A startTime of 0 completes immediately, and the block runs at once.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(startTime)
            .map {
                SleepTimerState.updateCounterTimeProgress(startTime - 1 - it)
                Log.e("Countdown1", it.toString())
            }
            .toList()
            .toObservable()
            .subscribe {
                RadioMediaPlayerService.isPausedForLongTime = true
                Log.e("Counter", "Finish")
                Log.e("Counter2", RadioMediaPlayerService.isPausedForLongTime.toString())
                SleepTimerState.notifyTimerComplete()

                // Only a stream whose state is PLAYING is stopped; any other state, or no value,
                // leaves the player alone.
                if (PlayerStream.subjectCurrentPlayingStreamable.hasValue())
                    PlayerStream.subjectCurrentPlayingStreamable.value?.let {
                        when (it.first) {
                            PlayerStream.PlayingState.PLAYING -> {
                                stopMediaPlayer()
                            }
                            else -> Unit
                        }
                    }
            }

        return Single.just(Result.success())
    }

    private fun stopMediaPlayer() {
        val serviceIntent = Intent(context, RadioMediaPlayerService::class.java)
        serviceIntent.putExtra(STOP_STREAMING_FROM_SLEEP_TIMER, true)

        // The flag tells the service whether the current item is a Radio.
        if (PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio) serviceIntent.putExtra(STREAMABLE_TYPE, true) else serviceIntent.putExtra(
            STREAMABLE_TYPE,
            false
        )

        // From Android O on, a background start must use startForegroundService, which requires
        // the service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
}
