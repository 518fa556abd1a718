/*
 * Pairs a podcast, its episode playlist and the current episode with a mutable playback state. It
 * also converts player stream states into that state set.
 */
package com.evtetec.orange.presentation.model.player

import com.dorlalor.device.player.PlayerStream
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation

data class SubscriptionPlayerStatus(
    val podcast: PodcastPresentation,
    val episodesPlaylist: List<EpisodePresentation>,
    val episode: EpisodePresentation,
    var state: State
) {
    /**
     * Of these values, mapToState produces only PLAYING, PAUSED, STOPPED and FINISHED_PLAYING.
     */
    enum class State {
        PLAYING, TRYING_TO_PLAY, PROCESSING, PAUSED, PAUSING, RESUMING, STOPPING, FINISHED_PLAYING, STOPPED
    }

    companion object {
        /**
         * The when has no else branch, so each stream state needs its own case. COMPLETE and
         * LIST_COMPLETED both become FINISHED_PLAYING, and ERROR and NOT_PLAYING both become
         * STOPPED.
         */
        fun mapToState(streamState: PlayerStream.PlayingState): SubscriptionPlayerStatus.State {
            return when (streamState) {
                PlayerStream.PlayingState.COMPLETE -> SubscriptionPlayerStatus.State.FINISHED_PLAYING
                PlayerStream.PlayingState.LIST_COMPLETED -> SubscriptionPlayerStatus.State.FINISHED_PLAYING
                PlayerStream.PlayingState.ERROR -> SubscriptionPlayerStatus.State.STOPPED
                // LOADING is reported as PAUSED, not as TRYING_TO_PLAY or PROCESSING.
                PlayerStream.PlayingState.LOADING -> SubscriptionPlayerStatus.State.PAUSED
                PlayerStream.PlayingState.NOT_PLAYING -> SubscriptionPlayerStatus.State.STOPPED
                PlayerStream.PlayingState.PLAYING -> SubscriptionPlayerStatus.State.PLAYING
                PlayerStream.PlayingState.PAUSED -> SubscriptionPlayerStatus.State.PAUSED
                PlayerStream.PlayingState.STOPPED -> SubscriptionPlayerStatus.State.STOPPED
            }
        }
    }
}
