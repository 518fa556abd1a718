/*
 * Declares the podcast player's commands beyond StreamController: idle and ready checks, seeking
 * backward, forward or to a position, replay, moving to an index, speed control, and loading more
 * episodes by podcast id. setCurrentPlaylist starts at position 0 and page 0 unless given, and
 * isResume must always be passed.
 */
package com.dorlalor.device.player

import horizon.radio.orange.com.domain.model.episode.Episode

interface PlayerStreamController : StreamController {

    fun isPlayerIdle(): Boolean

    fun getMoreEpisodes(podcastId: String?)

    fun isPlayerReady(): Boolean

    fun seekBackwardToPosition(progress: Int)

    fun seekForwardToPosition(progress: Int)

    fun replayLast()

    fun onSeekTo(progress: Long)

    fun playNext(index: Int)

    fun getPlayerSpeed(): Float?

    fun changePlayerSpeed(speed: Float)

    fun setCurrentPlaylist(episodes: List<Episode>, position: Int = 0, isResume: Boolean, page: Int = 0)

    fun startSavedStream(link: String, episode: Episode?)

    fun getCurrentPlayingEpisode(): String?

    fun updateListAndPage(episodes: List<Episode>, page: Int)
}
