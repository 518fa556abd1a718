/*
 * Schedules a given JobService with the system JobScheduler, skipping the request while a job for
 * that service is still pending. isJobScheduled scans the pending jobs, scheduleJob builds a
 * persisted job meant to run almost at once, and scheduleJobIfNotPending chains the two.
 */
package com.dorlalor.device.utils

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.org.logger.RLog

object JobSchedulerUtils {
    fun isJobScheduled(context: Context, jobClass:Class<out JobService>): Boolean {
        val scheduler=context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val jobs=scheduler.allPendingJobs
        var hasBeenScheduled= false
        for (job in jobs){
            // A pending job matches when its target service's class name equals the given class's
            // canonical name, and the first match ends the scan.
            if(job.service.className==jobClass.canonicalName){
                hasBeenScheduled=true
                break
            }
        }
        return hasBeenScheduled
    }
    @SuppressLint("MissingPermission")
    fun scheduleJob(context: Context, jobClass:Class<out JobService>){
        RLog.d(this::class.java.simpleName, "DownloadService scheduled")
        // The job id is the current time in milliseconds truncated to an Int, so calls made in
        // different milliseconds get different ids.
        val builder=JobInfo.Builder(System.currentTimeMillis().toInt(), ComponentName(context,jobClass  ))
        builder.apply {
            // A persisted job survives a reboot and needs the boot-completed permission, which the
            // lint suppression above covers.
            setPersisted(true)
            setMinimumLatency(2L)
            setOverrideDeadline(2L)
        }

        val info= builder.build()

        val jobScheduler=context.getSystemService(Context.JOB_SCHEDULER_SERVICE)as JobScheduler
        jobScheduler.schedule(info)
    }
    fun scheduleJobIfNotPending(context: Context, jobClass:Class<out JobService>){
        if(!isJobScheduled(context,jobClass)){
            Log.e("DownloadService","Scedule job Not started")
            scheduleJob(context,jobClass)
        }else{
            Log.e("DownloadService","Scedule job already started")
        }
    }

}
