/*
 * Podcast player events: completion by index, progress and its maximum, and speed get and set.
 */
package com.dorlalor.device.player

interface PodcastsPlayerCallback : BasePlayerCallBack {

    fun onAudioUrlPlayingComplete(index: Int)

    fun setProgressMax(duration: Long)

    fun setProgress(progress: Long)

    fun changePlayerSpeed(playerSpeed: Float)

    fun getPlayerSpeed(): Float?

}
