/*
 * Broadcasts the progress of the current episode download to any number of observers through one
 * shared BehaviorSubject, which replays the latest DownloadProgress to each new subscriber.
 * startDownloadEpisode or resetDownload seeds the value. The notify and update calls then build
 * the next state by copying the current value with one field changed.
 */
package com.dorlalor.device.download

import com.org.logger.RLog

import horizon.radio.orange.com.di.models.DownloadProgress
import horizon.radio.orange.com.domain.model.episode.Episode

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

object DownloadStream {

    private val downloadProgress =
        BehaviorSubject.create<DownloadProgress>()

    fun resetDownload() {
        downloadProgress.onNext(DownloadProgress())
    }

    /**
     * Like the other notify and update calls, this does nothing and returns null while no value
     * has been emitted yet, for example before startDownloadEpisode.
     */
    fun notifyNoSpace() = downloadProgress.value
        ?.copy()
        ?.let {
            downloadProgress.onNext(it.copy(downloadStatus = DownloadProgress.DownloadStatus.NO_SPACE))
        }

    fun notifyCancel() = downloadProgress.value
        ?.copy()
        ?.let {
            downloadProgress.onNext(it.copy(downloadStatus = DownloadProgress.DownloadStatus.CANCELED))
        }

    fun notifyError() = downloadProgress.value
        ?.copy()
        ?.let {
            downloadProgress.onNext(it.copy(downloadStatus = DownloadProgress.DownloadStatus.ERROR))
        }

    fun updateProgress(progress: Int) = downloadProgress.value
        ?.copy()
        ?.let {
            RLog.d(javaClass.simpleName, "Download Progress:  $progress")
            downloadProgress.onNext(it.copy(progress = progress))
        }

    fun startDownloadEpisode(episode: Episode) {
        downloadProgress.onNext(
            DownloadProgress(
                episode.slug,
                null,
                0,
                DownloadProgress.DownloadStatus.DOWNLOADING,
                episode.podcastsSlug
            )
        )
    }

    /**
     * Marks the current download finished in one emission, setting the saved path and forcing
     * progress to 100 whatever the last reported value was.
     */
    fun notifyEpisodeDownloaded(filePath: String) = downloadProgress.value
        ?.copy(
            filePath = filePath,
            progress = 100,
            downloadStatus = DownloadProgress.DownloadStatus.FINISHED
        )
        ?.let { downloadProgress.onNext(it) }

    /**
     * subscribeWith returns the same observer, so the caller disposes it to stop receiving
     * updates.
     */
    fun observerOnProgress(observer: DisposableObserver<DownloadProgress>): DisposableObserver<DownloadProgress> {
        return downloadProgress
            .subscribeWith(observer)
    }

    fun observerOnProgress(onError: ((Throwable) -> Unit), onComplete: (() -> Unit), onNext: ((DownloadProgress) -> Unit)): Disposable {
        return downloadProgress
            .subscribeBy(onError = onError, onComplete = onComplete, onNext = onNext)
    }
}
