/*
 * Playback contract for stream controllers: start with an optional URL, pause, resume, stop,
 * retry, clear, state queries, cast hooks and error reporting.
 */
package com.dorlalor.device.player

import horizon.radio.orange.com.domain.model.Streamable

interface StreamController {
    fun startStream(url: String? = null, streamable: Streamable)
    fun resumeStream()
    fun onPause()
    fun stop()
    fun isPlayingPodcast(): Boolean
    fun isPlayingNow(): Boolean
    fun isPaused(): Boolean
    fun isCurrentStreamPodcast(slugStream: String?): Boolean
    fun isLoading(): Boolean
    fun retry()
    fun loadCastData()
    fun pauseLoacalPlayer()
    fun onAudioUrlPlayingError()
    fun hasErrorNow(): Boolean
    fun clear()
}
