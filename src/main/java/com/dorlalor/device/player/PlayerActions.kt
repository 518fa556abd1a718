/*
 * Builds media-button pending intents for the notification's play/pause and skip controls, and
 * defines two template playback states that differ only in their action mask. The podcast template
 * adds skip and seek actions, and the radio template leaves them out. The setState extension
 * derives a new state from a template or from a live state. It carries the existing actions and
 * playback speed forward.
 */
package com.dorlalor.device.player

import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.session.MediaButtonReceiver

/**
 * Notification actions, sent as media-button intents to the service's media session: play/pause
 * toggles, and the skip buttons become the 15 s seeks of MediaSessionController.
 */
object PlayerActions {
    /**
     * The result is nullable because the library call can return no intent, so callers must handle
     * null before adding a notification action.
     */
    fun playPauseIntent(context: Context): PendingIntent? =
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)

    fun seekBackward(context: Context): PendingIntent? =
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)

    fun seekForward(context: Context): PendingIntent? =
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
}

/**
 * A getter, so every read builds a fresh stopped state at position 0 and speed 1.0. It offers no
 * skip or seek actions.
 */
val RADIO_PLAYBACK_STATE: PlaybackStateCompat
    get() = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_STOPPED, 0L, 1.0f)
        .setActions(
            PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
        ).build()
/**
 * Adds both skip actions, which back the seek buttons above, and ACTION_SEEK_TO so the position
 * can be moved directly.
 */
val PODCAST_PLAYBACK_STATE: PlaybackStateCompat
    get() = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_STOPPED, 0L, 1.0f)
        .setActions(
            PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_SEEK_TO
        ).build()

// Copies this state with a new state value; keeps the current position when none is given.
fun PlaybackStateCompat.setState(state: Int, newPosition: Long?): PlaybackStateCompat {
    val position: Long
    // Example: with a current position of 42000, setState(STATE_PAUSED, null) keeps 42000, while
    // passing 0L resets it to 0.
    if(null == newPosition )
        position = this.position
    else
        position = newPosition

    val newState: PlaybackStateCompat
    newState =
        PlaybackStateCompat.Builder(this).setState(state, position, this.getPlaybackSpeed())
            .build()

    return newState

}
