/*
 * Runs as a JobScheduler job that downloads one pending podcast episode at a time into the app
 * cache directory. onStartJob resets the per-run state and clears earlier download records. It
 * then chains the pending-episode query, the podcast stream lookup and an AsyncTask that copies
 * the HTTP stream to a file while reporting progress to DownloadStream. A finished copy stores the
 * file name on the episode, errors remove the episode from the pending list, and lost connectivity
 * or a cleared download status cancel it; these paths then call checkShouldRescheduleAgain, which
 * ends this job and schedules another while episodes remain pending. The isCanceled and fileName
 * fields are shared between main-thread callbacks and the background copy loop.
 */
package com.dorlalor.device.download

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.StatFs
import android.util.Log

import androidx.lifecycle.Observer

import com.dorlalor.device.utils.ConnectionLiveData
import com.dorlalor.device.utils.JobSchedulerUtils
import com.org.logger.RLog

import horizon.radio.orange.com.connectivity.ConnectionModel
import horizon.radio.orange.com.domain.interactors.episode.GetFlowableEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.GetPendingForDownloadEpisodes
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.UpdateDownloadedEpisodePath
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastStream
import horizon.radio.orange.com.domain.model.episode.Episode

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.URL

import org.koin.android.ext.android.getKoin

import zlc.season.rxdownload4.delete
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.recorder.RxDownloadRecorder
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.utils.getFileNameFromUrl
import zlc.season.rxdownload4.utils.shadow
import zlc.season.rxdownload4.utils.tmp

class DownloadService : JobService() {

    /**
     * Jobs params
     */
    private var params: JobParameters? = null
    private var url: String? = null
    /**
     * Set when a pending episode is picked; removeDownloadedEpisode, updateEpisode, onPostExecute
     * and the stop check in observeOnDownloadingEpisode all read it.
     */
    private var episode: Episode? = null
    /**
     * Chooses the error route in handleOnError: false finishes the job directly, true removes the
     * current episode first. It turns true before the connectivity and slug checks, so those
     * failures also remove the episode.
     */
    private var isDownloading = false
    /**
     * Replaced on every start by initData, because onStopJob disposes it and a disposed
     * CompositeDisposable disposes anything added to it afterwards at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * Written by doInBackground on the AsyncTask thread with the decoded file name; updateEpisode
     * skips the update entirely while it is null.
     */
    private var fileName: String? = null
    /**
     * Set by cancelDownload or notifyNoSpaceToDownload and polled by the copy loop after each
     * chunk, so a cancel stops the loop after at most one more buffer is written.
     */
    private var isCanceled: Boolean = false

    /**
     * Both stay null unless a Task is recorded; onStopJob uses them to delete the task and its
     * shadow and tmp files.
     */
    private var taskManager: Task? = null
    private var storage: SimpleStorage? = null

    companion object {
        internal val LOG_TAG = DownloadService::class.java.simpleName
        private val LOG_TAG_HTPP = DownloadService::class.java.simpleName + "HTTP"
        /**
         * HTTP 301 and 302 are the only statuses doInBackground treats as a redirect, and only one
         * hop is followed.
         */
        private var REDIRECT_CODE_1 = 301
        private var REDIRECT_CODE_2 = 302
    }

    /**
     *  Dependencies injection
     */
    private val getPodcastStream by lazy { getKoin().get<GetPodcastStream>() }
    /**
     * Each use case is resolved from Koin on first access, not when the service is created.
     */
    private val updateDownloadedEpisodePath by lazy { getKoin().get<UpdateDownloadedEpisodePath>() }
    private val getPendingForDownloadEpisodes by lazy { getKoin().get<GetPendingForDownloadEpisodes>() }
    private val removeDownloadedEpisodeUseCase by lazy { getKoin().get<RemoveDownloadedEpisodeUseCase>() }
    private val getEpisodeUseCase by lazy { getKoin().get<GetFlowableEpisodeUseCase>() }

    /**
     * Observe on network state
     * if it is disconnected, we must cancel the download
     */
    private val networkObserver: Observer<ConnectionModel> = Observer {
        // Registered with observeForever only after the connectivity check passes, and removed in
        // onStopJob. Repeated disconnect events notify only once because cancelDownload returns
        // early when isCanceled is already set.
        if (!it.isConnected) {
            cancelDownload()
        }
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        RLog.d(LOG_TAG, "Download Service stopped")
        // Disposing first stops the Rx chains, so none of their callbacks run after the job is
        // stopped.
        disposables.dispose()

        // The recorded task is deleted from storage only when the download was cancelled; the
        // shadow and tmp files below are deleted in every case where a task exists.
        if (isCanceled) {
            val taskManager = taskManager
            val storage = storage
            if (storage != null && taskManager != null) {
                taskManager.delete(storage)
            }
        }

        networkObserver.let {
            ConnectionLiveData.removeObserver(it)
        }

        taskManager?.let { task ->
            task.file()?.also {
                it.shadow().delete()
                it.tmp().delete()
            }
        }
        // For JobService, returning true asks the system to reschedule the job under the retry
        // criteria it was created with.
        return true
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Log.e(LOG_TAG, "Download Service started")
        // initData must run before anything adds to disposables, since it replaces the
        // CompositeDisposable that onStopJob disposed.
        initData(params)
        emptyLastDownloadedEpisode()

        // Register Rx error handler
        initRxErrorHandler()

        // Get first episode to download
        getEpisodeToDownload()

        // True tells the system the work continues asynchronously; the job is later ended through
        // finishService.
        return true
    }

    /**
     * Initialize data
     * Note: data must be recreated on each start job
     */
    private fun initData(params: JobParameters?) {

        Log.e(LOG_TAG, "Download Service initData")
        this.params = params
        this.url = null
        this.episode = null
        isDownloading = false
        // A fresh container is needed because the previous one may already be disposed.
        disposables = CompositeDisposable()
        this.fileName = null
        isCanceled = false
        taskManager = null
        storage = null
    }

    /**
     * Register Rx error handler to prevent crashing the application
     */
    private fun initRxErrorHandler() {
        // Sets a global RxJavaPlugins handler that replaces any earlier one. Every error it
        // receives is consumed here, and UndeliverableException gets no extra handling.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                // undeliverable errors are ignored
            }
        }
    }

    /**
     * Get episodes that waiting to download
     */
    private fun getEpisodeToDownload() {

        Log.e(LOG_TAG, "Download Service getEpisodeToDownload")
        Log.e(LOG_TAG, "getEpisodeToDownload")
        // defaultIfEmpty turns an empty source into an empty list, which then throws "No data
        // found". That error reaches handleOnError while isDownloading is still false, so the job
        // simply finishes.
        disposables.add(
                getPendingForDownloadEpisodes.getObservable().defaultIfEmpty(listOf())
                        .flatMap {
                            if (it.isEmpty()) {
                                throw IllegalStateException("No data found")
                            }
                            // Only the first pending episode is downloaded in this run; the rest
                            // are picked up by a rescheduled job.
                            Observable.just(it.first())
                        }
                        .flatMap {
                            RLog.d(
                                    LOG_TAG,
                                    "getting url for episode to download: ${it.name}"
                            )

                            // From here on, errors in the chain go to handleOnError with
                            // isDownloading true, so the episode is removed from the pending list
                            // before rescheduling is checked.
                            isDownloading = true
                            episode = it
                            DownloadStream.startDownloadEpisode(it)

                            // Listen to changes on downloading episode
                            it.slug?.also { episodeSlug ->
                                observeOnDownloadingEpisode(slug = episodeSlug)
                            }

                            // The network observer is registered only when a connection exists at
                            // start; without one the chain fails with "No Internet".
                            if (isConnectedToNetwork(baseContext)) {
                                initInternetObserver()
                            } else {
                                throw IllegalStateException("No Internet")
                            }

                            val podcastSlug = it.podcastsSlug
                                    ?: throw IllegalStateException("Invalid podcast slug")
                            val slug = it.slug
                                    ?: throw IllegalStateException("Invalid episode slug")

                            getPodcastStream.getObservable(
                                    GetPodcastStream.Params.forPodcastStream(
                                            podcastSlug = podcastSlug,
                                            showSlug = slug
                                    )
                            )
                        }.flatMap {
                            // Only the first stream result is used; a missing URL there fails the
                            // chain like any other error.
                            val url = it.result.first()?.url
                                    ?: throw IllegalStateException("Invalid url")
                            RLog.d(LOG_TAG, "the Url is $url")
                            Observable.just(url)
                        }.subscribeBy(
                                onError = ::handleOnError,
                                onNext = {
                                    if (it.isNotEmpty())
                                        startDownload(it)
                                    else {
                                        // An empty URL string is routed through the same error
                                        // path as a failed lookup.
                                        handleOnError(Exception())
                                    }
                                }
                        )
        )
    }

    /**
     * Observe on [ConnectionLiveData]
     */
    private fun initInternetObserver() {
        ConnectionLiveData.observeForever(networkObserver)
    }

    /**
     * Creating a download storage manager using the task manager.
     * @param downloadUrl the URL of the file to be downloaded.
     * @return the SimpleStorage object that has been saved.
     */
    private fun createDownloadStorageManager(downloadUrl: String): SimpleStorage {
        // Getting the SimpleStorage object.
        val apkStorage = SimpleStorage
        // Creating a task object from the given download URL.
        var task = Task(downloadUrl)
        // Setting the name of the file to be downloaded.
        task.saveName = getFileNameFromUrl(downloadUrl)
        // Setting the path of the file to be downloaded.
        task.savePath = applicationContext.cacheDir.absolutePath
        // Saving the name of the file to be downloaded.
        fileName = task.saveName
        // Saving the task to the task manager variable.
        taskManager = task
        // Saving the task.
        apkStorage.save(task)
        // Logging the save path.
        Log.e(LOG_TAG, "savedPath" + applicationContext.cacheDir.absolutePath + "found")
        // Returning the SimpleStorage object.
        return apkStorage
    }


    /**
     * Emptying last downloaded episode
     */
    private fun emptyLastDownloadedEpisode() {
        // Stops and deletes every rxdownload4 record and resets DownloadStream, so state from an
        // earlier run is cleared before the next episode is picked.
        RxDownloadRecorder.stopAll()
        RxDownloadRecorder.deleteAll()
        DownloadStream.resetDownload()
    }

    /**
     * Start downloading the episode
     */
    private fun startDownload(url: String) {
        Log.e(LOG_TAG, "starting downloading")
        // The copy runs on the AsyncTask background thread, and its outcome returns to the main
        // thread in onPostExecute.
        DownloadTask(url).execute(url)
    }

    /**
     * There is no enough space, finish service
     */
    private fun notifyNoSpaceToDownload() {
        // Marking the run as cancelled makes onStopJob delete any recorded task; removal then
        // leads on to the reschedule check.
        isCanceled = true
        DownloadStream.notifyNoSpace()
        removeDownloadedEpisode()

    }

    /**
     * Check the available size left on the external storage
     */
    private fun checkIsSizeAvailable(size: Long): Boolean {
        val path = Environment.getExternalStorageDirectory()
        val stats = StatFs(path.path)
        // Calculate available size on the storage
        val availableSize = stats.blockSizeLong * stats.availableBlocksLong
        // Free space is block size times available blocks; for example, 4096-byte blocks with 1000
        // free give 4,096,000 bytes. The comparison is strict, so a size equal to the free space
        // returns false.
        return availableSize > size
    }

    /**
     * handle errors and inform that user.
     */
     fun handleOnError(throwable: Throwable) {
        // DownloadStream is told about the error on both paths before the service decides between
        // removing the episode and finishing.
        DownloadStream.notifyError()
        if (isDownloading) {
            Log.e(LOG_TAG, " handle error " + throwable.message)
            removeDownloadedEpisode()
        } else {
            finishService()
            Log.e(LOG_TAG, " finish error " + throwable.message)

        }
    }

    /**
     * When error happens(network, device, place ...etc)
     * Delete the episode from To download list
     */
    private fun removeDownloadedEpisode() {
        // The removal completes or fails through checkShouldRescheduleAgain either way, so the job
        // never stops at this point.
        RLog.d(LOG_TAG, "Removing episode ${episode?.name}")
        disposables.add(
                removeDownloadedEpisodeUseCase.getCompletable(
                        episode?.let { RemoveDownloadedEpisodeUseCase.Params.forEpisode(it) }
                ).subscribeBy(
                        onError = {
                            it.printStackTrace()
                            checkShouldRescheduleAgain()
                        },
                        onComplete = {
                            checkShouldRescheduleAgain()
                        }
                )
        )
    }

    /**
     * Update the stored episode
     */
    private fun updateEpisode(episode: Episode) {
        RLog.d(LOG_TAG, "updateEpisode called")
        var TAG = "fileName"
        RLog.d(TAG, "$fileName" + "updateEpisode called")
        RLog.d(LOG_TAG_HTPP, "path" + episode.downloadedFilePath)
        // The stored path value is the bare file name from doInBackground, not the full cache
        // path. A failed update goes through handleOnError, which removes the episode because
        // isDownloading is true.
        fileName?.let { fileName ->
            episode.slug?.let { episodeSlug ->
                disposables.add(
                        updateDownloadedEpisodePath.getCompletable(
                                UpdateDownloadedEpisodePath.Params.forEpisode(
                                        path = fileName,
                                        episodeSlug = episodeSlug
                                )
                        ).subscribeBy(
                                onError = ::handleOnError,
                                onComplete = {
                                    DownloadStream.notifyEpisodeDownloaded(fileName)
                                    checkShouldRescheduleAgain()
                                }
                        )
                )
            }
        }
    }

    /**
     * Observing on the downloading episode, it could be deleted or updated
     */
    private fun observeOnDownloadingEpisode(slug: String) {

        // An update counts as a stop only when its download status is null and its slug matches
        // the episode currently being downloaded.
        val isEpisodeIsStopped: (Episode) -> Boolean = { episode ->
            episode.downloadStatus == null &&
                    this.episode?.slug == episode.slug
        }

        disposables.add(
                getEpisodeUseCase.getObservable(
                        GetFlowableEpisodeUseCase.Params.forEpisode(slug)
                ).subscribeBy(
                        onError = { it.printStackTrace() },
                        onComplete = {},
                        onNext = {
                            RLog.d(LOG_TAG, "Download Service new episdoe update")
                            if (isEpisodeIsStopped(it)) {
                                // Cancelling sets the flag the copy loop polls and runs the
                                // reschedule check without waiting for the AsyncTask to return.
                                cancelDownload()
                            } else {
                                RLog.d(LOG_TAG_HTPP, "isEpisodeIsStoppedNO")
                            }
                        }
                )
        )
    }

    /**
     * Cancel downloading episode
     */
    private fun cancelDownload() {
        // The guard makes cancellation run once, even when both the network observer and the
        // episode observer fire.
        if (isCanceled) return
        isCanceled = true
        DownloadStream.notifyCancel()
        checkShouldRescheduleAgain()
    }

    /**
     * Check if there are other episodes that should be downloaded.
     * if has one, then reschedule service again, otherwise, end service
     */
     fun checkShouldRescheduleAgain() {
        RLog.d(LOG_TAG, "Checking should Reschedule Again ")
        disposables.add(
                getPendingForDownloadEpisodes.getObservable().defaultIfEmpty(listOf())
                        .flatMap {
                            // Uses the same empty-list pattern as getEpisodeToDownload: no pending
                            // episodes becomes an error that finishes the service.
                            if (it.isEmpty()) {
                                throw IllegalStateException("No data found")
                            }
                            Observable.just(it.first())
                        }
                        .subscribeBy(
                                onError = {
                                    finishService()

                                },
                                onComplete = {},
                                onNext = {
                                    rescheduleService()
                                }
                        )
        )
    }

    /**
     * Reschedule download service again
     */
    private fun rescheduleService() {
        RLog.d(LOG_TAG, "rescheduleService")
        // The current job is cancelled by its own id before scheduling, so a job scheduled under
        // the same id is not cancelled by this call.
        finishService()
        JobSchedulerUtils.scheduleJobIfNotPending(
                applicationContext,
                DownloadService::class.java
        )
    }

    /**
     * Stop download service
     */
    private fun finishService() {
        RLog.d(LOG_TAG, "finishing service")
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Without stored params there is no job id to cancel, and only stopSelf runs.
        params?.let { scheduler.cancel(it.jobId) }
        stopSelf()
    }

    /**
     * Return true if device is connected to network,
     * otherwise return false
     */
    @SuppressLint("MissingPermission")
    private fun isConnectedToNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A null active network counts as disconnected.
        return activeNetwork?.isConnected ?: false
    }


    inner class DownloadTask(var url: String) : AsyncTask<String, String, String>() {
        /**
         * Flags set by doInBackground and read by onPostExecute. canceled takes precedence over
         * socketTimedOut, which takes precedence over ServerIssue.
         */
        var socketTimedOut = false
        var ServerIssue = false
        var canceled = false
        /**
         * Reassigned when a redirect is followed, so it holds the connection to the final URL.
         */
        lateinit var conection: HttpURLConnection


        override fun onPreExecute() {
            super.onPreExecute()
            RLog.d(LOG_TAG_HTPP, "Download Start..")


        }

        /**
         * The episode path is updated only when no flag was set.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            Log.e(LOG_TAG_HTPP, "result" + result)
            // A cancelled copy only logs here, because cancelDownload has already notified
            // DownloadStream and started the reschedule check.
            if (canceled) {
                Log.e(LOG_TAG_HTPP, " canceled")
            } else if (socketTimedOut) {
                Log.e(LOG_TAG_HTPP, " ERRORRR")
                handleOnError(SocketException())
            } else if (ServerIssue) {
                Log.e(LOG_TAG_HTPP, " Serverissue" + result)
                // For a ServerIssue, the result is the exception message returned from
                // doInBackground, so it becomes the message of the reported error.
                handleOnError(IllegalArgumentException(result))
            } else {
                Log.e(LOG_TAG_HTPP, "update episode Found")
                // The episode path is stored only when no flag was set, including when the stream
                // ended normally.
                episode?.let { updateEpisode(it) }
            }
        }


        override fun doInBackground(vararg params: String?): String {
            var input: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                var url = URL(params[0])
                conection = url.openConnection() as HttpURLConnection
                var status = conection.responseCode
                // A missing or relative Location header makes URL() throw, and that lands in the
                // generic catch branch below.
                if (status == REDIRECT_CODE_1 || status == REDIRECT_CODE_2) {
                    Log.e(
                            "New Location",
                            "${conection.getHeaderField("Location")}" + "Found"
                    )
                    var redirectUrl = conection.getHeaderField("Location")
                    url = URL(redirectUrl)
                    conection = url.openConnection() as HttpURLConnection
                }
                conection.connect()
                val fileLenghts = conection.contentLength
                // Bytes are read through url.openStream() on the final URL, while the content
                // length comes from the connection.
                input = BufferedInputStream(url.openStream(), DEFAULT_BUFFER_SIZE)
                val root: String = applicationContext.cacheDir.absolutePath
                // The decoded URL's file name is both the cache file name and the value
                // updateEpisode stores, so a later download with the same name overwrites the
                // file.
                val name = getFileNameFromUrl(Uri.decode(url.toString()))
                var path = "$root/$name"
                val file = File(path)
                Log.e("H@GERRR11", "$root/$name")
                val filename = getFileNameFromUrl(Uri.decode(url.toString()))
                fileName = filename
                val data = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytesRead = 0L
                outputStream = FileOutputStream(file)

                var curPracent = 0
                var lastProg = 5
                Log.e(LOG_TAG_HTPP, "icr" + bytesRead)

                while (true) {
                    val numRead = input.read(data)
                    if (numRead == -1) {
                        break
                    }
                    bytesRead += numRead.toLong()
                    outputStream.write(data, 0, numRead)
                    // contentLength is -1 when unknown, which keeps percent at 0, so no progress
                    // is published.
                    val percent = if (fileLenghts > 0) (bytesRead * 100 / fileLenghts).toInt() else 0
                    // Publishes at most once per chunk and raises the threshold by 5 each time.
                    // Example: percent 1 exceeds 0, publishes 1 and sets the threshold to 5;
                    // percent 3 is skipped; percent 6 publishes and sets it to 10.
                    if (percent > curPracent) {
                        curPracent += lastProg
                        publishProgress("" + percent)
                        Log.e("Progress", percent.toString())
                    }
                    // Checked after the chunk is written, so a cancelled download leaves a partial
                    // file in the cache directory.
                    if (isCanceled) {
                        canceled = true
                        break
                    }
                }
                outputStream.flush()
                outputStream.close()
                input.close()
            } catch (e: Exception) {
                // SocketException and every exception except IllegalArgumentException set
                // socketTimedOut, so onPostExecute reports them as a SocketException.
                if (e is SocketException) {
                    socketTimedOut = true
                } else if (e is IllegalArgumentException) {
                    ServerIssue = true
                    // The finally block still closes both streams after this return.
                    return e.message.toString()
                } else {

                    socketTimedOut = true
                    e.printStackTrace()
                    Log.e("Error kebeer", Unit.toString())
                    Log.e("Error message", e.message.toString())
                    Log.e("Error localmessgae", e.localizedMessage)
                    Log.e("Error cause", e.cause.toString())
                    Log.e("Error cause", e.fillInStackTrace().toString())
                }
                // The return value matters only for ServerIssue; every other path returns a single
                // space.
                return " "
            } finally {
                try { outputStream?.close() } catch (ignored: Exception) { }
                try { input?.close() } catch (ignored: Exception) { }
            }
            return " "
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
            // Values arrive as the strings passed to publishProgress and are parsed back to an int
            // on the main thread before DownloadStream is updated.
            val progress = values[0]!!
            progress.also {
                val percent = it.toInt()
                DownloadStream.updateProgress(percent)
                RLog.d(
                        LOG_TAG_HTPP,
                        "precent.." + percent
                )
            }
        }
    }

}
