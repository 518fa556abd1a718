/*
 * Schedules the background download job and removes a downloaded file from the app cache directory
 * by clearing both the RxDownload task record and the file on disk.
 */
package com.dorlalor.device.download

import android.app.Application
import android.util.Log

import com.dorlalor.device.utils.JobSchedulerUtils

import horizon.radio.orange.com.data.device.DownloadManager

import java.io.File

import zlc.season.rxdownload4.delete
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task

class DownloadManagerImpl(val application: Application) :
    DownloadManager {
    override fun downloadPendingIfNotScheduled() {
        Log.e("Download Manager", "Started")
        JobSchedulerUtils.scheduleJobIfNotPending(application, DownloadService::class.java)
    }

    override fun removeFile(filePath: String?) {
        if (filePath.isNullOrEmpty()) {
            return
        }
        // The path is joined with no separator, so filePath is expected to begin with one: a
        // cacheDir of /data/cache and a filePath of /ep.mp3 give /data/cache/ep.mp3.
        val cachePath = application.cacheDir.absolutePath + filePath

        val task = Task(filePath)
        task.saveName = filePath
        task.savePath = application.cacheDir.absolutePath
        /**
         * RxDownload API
         */
        task.delete()
        /**
         * Delete file
         */
        cachePath.file().delete()
        File(cachePath).delete()
    }
}
