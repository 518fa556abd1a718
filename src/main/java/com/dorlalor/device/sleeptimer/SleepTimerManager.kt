/*
 * Schedules the sleep timer as one uniquely named WorkManager job that runs SleepTimerWorker,
 * passing the sleep duration and start interval as input data. startSleepTimer must run before
 * observeOnTimeChangeWorkInf, because that method reads the lateinit manager and request fields
 * set there; calling it first throws. Cancelling resets the shared SleepTimerState, disposes the
 * worker's running countdown, then cancels the unique work.
 */
package com.dorlalor.device.sleeptimer

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

class SleepTimerManager : SleepTimer {

    /**
     * These keys must match the ones SleepTimerWorker reads, or the worker falls back to its
     * defaults.
     */
    private val TIME_TO_SLEEP = "time_to_sleep"
    private val WORKER_MANAGER_INIT_INTERVAL = "init_interval"
    private val SLEEPTIMERWORKER = "sleep_timer_worker"

    private lateinit var workManager: WorkManager

    private lateinit var oneTimeWorkerRequest: OneTimeWorkRequest

    private lateinit var savedWorkInfo: LiveData<List<WorkInfo>>

    override fun startSleepTimer(initInterval: Int, timeToSleep: Long, context: Context) {
        workManager = WorkManager.getInstance(context)
        savedWorkInfo = workManager.getWorkInfosByTagLiveData(SLEEPTIMERWORKER)
        oneTimeWorkerRequest = OneTimeWorkRequest.Builder(SleepTimerWorker::class.java)
            .setInitialDelay(1, TimeUnit.MICROSECONDS)
            .setInputData(
                Data.Builder().putLong(TIME_TO_SLEEP, timeToSleep)
                    .putInt(WORKER_MANAGER_INIT_INTERVAL, initInterval)
                    .build()
            )
            .build()

        // With KEEP, a start made while work of this name is still enqueued or running is ignored
        // rather than replacing it.
        workManager.enqueueUniqueWork(
            SLEEPTIMERWORKER,
            ExistingWorkPolicy.KEEP,
            oneTimeWorkerRequest
        )
    }

    override fun observeOnTimeChangeWorkInf(): LiveData<WorkInfo> {
        // Looks up the request built by the most recent startSleepTimer call, by its id.
        return workManager.getWorkInfoByIdLiveData(oneTimeWorkerRequest.id)
    }

    override fun cancelSleepTimer(context: Context) {
        Log.e("SleepTimer", "Cancleed")
        SleepTimerState.notifySleepTimerCanceled()
        // Disposing the shared subscription stops further countdown ticks and the completion
        // block, which would otherwise keep running after the work is cancelled.
        SleepTimerWorker.disposable?.dispose()
        WorkManager.getInstance(context).cancelUniqueWork(SLEEPTIMERWORKER)
    }
}
