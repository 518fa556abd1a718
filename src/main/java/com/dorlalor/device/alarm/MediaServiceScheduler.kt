/*
 * Runs as a WorkManager worker that fires a scheduled radio alarm and plays it. scheduleRadio
 * packs a station's fields, the recurrence flag and the alarm times into the work's input Data. It
 * enqueues one delayed request under a single unique name, so a new schedule replaces any pending
 * one, and cancelAlarm removes it. When the work runs, doWork reads the same keys back and
 * re-enqueues the next occurrence for recurring alarms. It then starts RadioMediaPlayerService if
 * a network is connected.
 */
package com.dorlalor.device.alarm

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dorlalor.device.models.RadioDevice
import com.dorlalor.device.services.RadioMediaPlayerService
import com.org.logger.RLog
import horizon.radio.orange.com.di.DateUtils
import horizon.radio.orange.com.domain.model.radio.Radio
import java.util.concurrent.TimeUnit

class MediaServiceScheduler(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Rebuilt from input data for the service intent; RadioDevice must be Parcelable or
        // Serializable for putExtra to accept it.
        val radioDevice = RadioDevice(
            inputData.getString(RADIO_SLUG),
            inputData.getString(RADIO_NAME),
            inputData.getString(RADIO_DESC),
            inputData.getString(RADIO_IMAGE),
            inputData.getString(RADIO_PERMALINK)
        )

        // A missing flag counts as recurring. The next alarm is enqueued before playback, whether
        // or not a network is available, so a recurring chain continues even when this run plays
        // nothing; without the dates array nothing is rescheduled.
        if (inputData.getBoolean(IS_RECURRING, true)) {
            inputData.getLongArray(DATES_IN_MILLIS)?.toSet()?.let {
                scheduleRadio(
                    Radio(
                        slug = inputData.getString(RADIO_SLUG),
                        name = inputData.getString(RADIO_NAME),
                        description = inputData.getString(RADIO_DESC),
                        urlLogoMedium = inputData.getString(RADIO_IMAGE),
                        permalink = inputData.getString(RADIO_PERMALINK)
                    ), context, it, true)
            }
        }
        RLog.d("RadioMediaPlayerService", "WORKER BOOM")
        // Without a connected network the service is not started, yet the work still reports
        // success, so WorkManager does not retry it.
        if (isNetworkAvailable()) {
            Intent(context, RadioMediaPlayerService::class.java).apply {
                putExtra("radio", radioDevice)
                putExtra("isRecurring", inputData.getBoolean(IS_RECURRING, true))
                // startForegroundService exists only from API 26, so older versions fall back to
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(this)
                } else {
                    context.startService(this)
                }
            }
        }
        return Result.success()
    }

    /**
     * Returns false when ConnectivityManager is unavailable or no network is active.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    companion object {
        const val RADIO_SLUG = "radioSlug"
        const val RADIO_NAME = "radioName"
        const val RADIO_DESC = "radioDesc"
        const val RADIO_IMAGE = "radioImage"
        const val RADIO_PERMALINK = "permalink"
        const val IS_RECURRING = "isRecurring"
        const val DATES_IN_MILLIS = "datesInMillis"
        private const val ALARM_WORKER_NAME = "AlarmScheduler"

        /**
         * The delay comes from DateUtils for the given times, and the dates are stored as a long
         * array so doWork can reschedule from them. REPLACE under ALARM_WORKER_NAME keeps at most
         * one pending alarm.
         */
        fun scheduleRadio(radio: Radio, context: Context, datesInMillis: Set<Long>, isRecurring: Boolean) {
            val timeLeftToNextAlarm = DateUtils.getTimeLeftToNextAlarmInMillis(datesInMillis)
            val data = workDataOf(
                RADIO_SLUG to radio.slug,
                RADIO_NAME to radio.name,
                RADIO_DESC to radio.description,
                RADIO_IMAGE to radio.urlLogoMedium,
                RADIO_PERMALINK to radio.permalink,
                IS_RECURRING to isRecurring,
                DATES_IN_MILLIS to datesInMillis.toLongArray()
            )
            RLog.d("RadioMediaPlayerService", "$timeLeftToNextAlarm from now")
            val request = OneTimeWorkRequestBuilder<MediaServiceScheduler>()
                .setInputData(data)
                .setInitialDelay(timeLeftToNextAlarm, TimeUnit.MILLISECONDS)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    ALARM_WORKER_NAME,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        /**
         * Cancels whatever work is enqueued under the shared unique name.
         */
        fun cancelAlarm(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(ALARM_WORKER_NAME)
        }
    }
}
