package com.orange.radio.horizon

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The host's audio output as a phone's: while the track plays, its head moves through the written
 * frames at the track's sample rate by the clock (SystemClock), where Robolectric takes every frame
 * as played the moment it is written (a player then runs through a whole stream at once and ends).
 */
@Implements(AudioTrack::class)
class HostAudioTrack : ShadowAudioTrack() {

    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var lastMillis = 0L

    @Implementation
    override fun play() {
        super.play()
        lastMillis = SystemClock.uptimeMillis()
    }

    /** The frames played: at most the frames written (Robolectric's head position). */
    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
            playedFrames += (now - lastMillis) * track.sampleRate / 1000
        }
        lastMillis = now
        playedFrames = minOf(playedFrames, super.getPlaybackHeadPosition().toLong())
        return playedFrames.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
    }
}
