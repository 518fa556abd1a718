/*
 * Connects a media session's transport callbacks to the current radio or podcast player and
 * publishes that player's playback state to the session. setPlayer must run first. It picks a
 * podcast or radio state template by the player's runtime type and publishes it, and
 * updateMediaSessionState later reuses that template with a mapped state and position. Play,
 * pause, skip and seek requests from the session go to currentPlayer, and they do nothing while no
 * player is set.
 */
package com.dorlalor.device.player

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.org.logger.RLog

internal class MediaSessionController(
    private val session: MediaSessionCompat,
) : MediaSessionCompat.Callback() {

    /**
     * Null until setPlayer runs, and every callback reaches it through ?., so session requests
     * that arrive earlier are silently dropped.
     */
    private var currentPlayer: RadioPlayerWrapper? = null

    companion object {
        /**
         * Each skip moves 15000 ms, which is 15 seconds, in either direction.
         */
        private const val SKIP_STEP_MS = 15000
    }

    /**
     * Assigned only in setCurrentPlayBack. If the player is neither a podcast nor a radio type, it
     * stays unset and updateMediaSessionState throws UninitializedPropertyAccessException.
     */
    private lateinit var playbackState: PlaybackStateCompat


    fun setPlayer(player: RadioPlayerWrapper) {
        this.currentPlayer = player
        setCurrentPlayBack()
    }

    fun updateMediaSessionState(currentPlayingStreamable: PlayerStream.PlayingState, position : Long) {
        session.setPlaybackState(
            playbackState.setState(currentPlayingStreamable.mapPlaybackState(), position))
    }

    private fun setCurrentPlayBack(){
        // There is no else branch, so a player of any other type leaves both the template and the
        // session state as they were.
        when(currentPlayer){
            is PodcastStreamControllersImpl -> {
                playbackState = PODCAST_PLAYBACK_STATE
                session.setPlaybackState(PODCAST_PLAYBACK_STATE)
            }
            is RadioStreamControllers ->{
                playbackState = RADIO_PLAYBACK_STATE
                session.setPlaybackState(RADIO_PLAYBACK_STATE)
            }
        }
    }

    fun isPaused(): Boolean? {
        RLog.e("media session ", "isPaused")
        return currentPlayer?.isPaused()
    }

    override fun onPlay() {
        RLog.e("Mediasessioncontroller", "onPlay)")
        RLog.e("Mediasessioncontroller", "is podcast ${currentPlayer?.isPlayingPodcast()}")

        super.onPlay()
        currentPlayer?.let { player ->
            if (player.hasErrorNow()) {
                player.retry()
            } else {
                player.resumeStream()
            }
        }
    }

    override fun onPause() {
        currentPlayer?.onPause()
        super.onPause()
        RLog.e("media session ", "onpause")
    }

    /**
     * Only podcasts can seek. For radio, skip, previous and seek requests are ignored. Both
     * directions move by the same SKIP_STEP_MS step.
     */
    override fun onSkipToNext() {
        val podcastPlayer = currentPlayer as? PodcastStreamControllersImpl
        podcastPlayer?.seekForwardToPosition(SKIP_STEP_MS)
    }

    override fun onSkipToPrevious() {
        val podcastPlayer = currentPlayer as? PodcastStreamControllersImpl
        podcastPlayer?.seekBackwardToPosition(SKIP_STEP_MS)
    }

    override fun onSeekTo(position: Long) {
        val podcastPlayer = currentPlayer as? PodcastStreamControllersImpl
        podcastPlayer?.onSeekTo(position)
    }

    /**
     * ERROR maps to STATE_PAUSED, not STATE_STOPPED. A failed stream therefore still looks
     * resumable, and the next play request reaches onPlay, which retries it.
     */
    private fun PlayerStream.PlayingState.mapPlaybackState(): Int {
        return when (this) {
            PlayerStream.PlayingState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            PlayerStream.PlayingState.LOADING -> PlaybackStateCompat.STATE_BUFFERING
            PlayerStream.PlayingState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            PlayerStream.PlayingState.COMPLETE ,
            PlayerStream.PlayingState.NOT_PLAYING,
            PlayerStream.PlayingState.STOPPED,
            PlayerStream.PlayingState.LIST_COMPLETED,
            -> PlaybackStateCompat.STATE_STOPPED
            PlayerStream.PlayingState.ERROR -> PlaybackStateCompat.STATE_PAUSED
        }
    }
}
