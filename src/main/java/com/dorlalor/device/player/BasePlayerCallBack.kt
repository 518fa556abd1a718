/*
 * Callbacks a player uses to report retries, loading, playback URL errors and current track
 * metadata to its host.
 */
package com.dorlalor.device.player

interface BasePlayerCallBack {
    fun retry()
    fun isAudioLoading()
    fun onAudioUrlPlayingError()
    fun sendTrackMetadata(
        title: String = "",
        artist: String = "",
        imageUrl: String = "",
        duration: Long = 0,
        position: Long = 0,
        bufferedPosition: Long = 0
    )
}
