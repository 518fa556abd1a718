/*
 * Schedules TrafficStatsWorker to run every 15 minutes through WorkManager, only while a network
 * is connected. reportTrafficStats builds the request and enqueues it under one unique work name
 * with KEEP, so repeated calls leave an already scheduled chain in place instead of restarting its
 * timer.
 */
package com.dorlalor.device.traffic

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class TrafficStatsManager {


    private lateinit var workManager : WorkManager

    companion object {
        val TAG_TRAFFIC_STATS_DATA = "traffic_tag"
        val LOG_DATA_WORK_NAME = "traffic_work"
    }

    fun reportTrafficStats (context: Context?) {

        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Periodic work request for statistics report (each 15 min)
        val request = PeriodicWorkRequest.Builder(TrafficStatsWorker::class.java, 15, TimeUnit.MINUTES)
            .addTag(TAG_TRAFFIC_STATS_DATA)
            .setConstraints(constraint)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .build()

        // The context must not be null: a null context throws NullPointerException here, before
        // any work is enqueued.
        workManager = WorkManager.getInstance(context!!)

        workManager.enqueueUniquePeriodicWork(LOG_DATA_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP, request)




    }



}
