/*
 * Links the media session callbacks and system audio focus changes to the player state held as the
 * latest pair in PlayerStream.subjectCurrentPlayingStreamable. The constructor registers the
 * instance as the focus listener, so focus events can arrive as soon as it exists. Every state
 * query reads that latest pair and returns false while nothing has been emitted. stop and clear
 * move a PLAYING state to PAUSED or NOT_PLAYING, and subclasses supply pausing, retry, error
 * handling and the podcast check.
 */
package com.dorlalor.device.player

import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat

import com.dorlalor.device.cast.CastActions
import com.dorlalor.device.cast.CastUtil

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.episode.Episode

/**Provides helper methods controlling the audio session ([MediaSessionCompat]) and audio focus.*/
abstract class RadioPlayerWrapper(
        private val player: PlayerManager,
        private val audioFocusManager: AudioFocusManager,
        private val castActions: CastActions,
        private val preferencesHelper: PreferencesHelper
) : MediaSessionCompat.Callback(), StreamController, AudioManager.OnAudioFocusChangeListener {

    /**
     * Volume saved just before ducking, so that AUDIOFOCUS_GAIN can restore it; it is only written
     * while not casting.
     */
    var playingStreamVolume: Int = 0
    /**
     * Set on a focus loss and read on AUDIOFOCUS_GAIN to decide whether to resume.
     */
    var toBeResumed = false
    /**
     * True only between a duck and the next AUDIOFOCUS_GAIN, so the volume is restored at most
     * once.
     */
    private var isDucked = false

    init {
        audioFocusManager.audioFocusChangeListener = this
    }

    /**
     * Pauses the player only; it does not publish a new state.
     */
    override fun pauseLoacalPlayer() {
        player.pause()
    }

    /**
     * A media session play command resumes through resumeStream.
     */
    override fun onPlay() {
        super.onPlay()
        resumeStream()
    }

    /**
     * Audio focus is requested only when nothing is playing. If that request is refused, the
     * stream is not saved. If something is already playing, the stream is saved without asking
     * again.
     */
    override fun startStream(url: String?, streamable: Streamable) {
        if (!isPlayingNow() && !audioFocusManager.requestAudioFocus()) {
            return
        }
        preferencesHelper.saveStream(streamable)
    }

    /**
     * Does nothing when no state has been emitted yet, or when the current streamable has no
     * permalink stream.
     */
    override fun loadCastData() {
        val streamIfAvailable: Pair<PlayerStream.PlayingState, Streamable?>? = PlayerStream.subjectCurrentPlayingStreamable.value
        streamIfAvailable?.let { stream ->
            stream.second?.getPermalinkStream()?.let {
                castActions.load(it)
                // Only runs after a permalink was handed to the cast load.
                resumeStream()
            }
        }

    }

    /**
     * Here, resuming only requests audio focus, and the result of that request is ignored.
     */
    override fun resumeStream() {
        audioFocusManager.requestAudioFocus()
    }

    abstract override fun retry()

    /**
     * The state changes only when it was PLAYING, so LOADING, ERROR or PAUSED stay as they are.
     * The streamable is kept in the new pair.
     */
    override fun clear() {
        player.clear()

        if (PlayerStream.subjectCurrentPlayingStreamable.hasValue() &&
                PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.PLAYING)
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.NOT_PLAYING, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                    ?: null))
    }

    /**
     * Same as clear, except that a PLAYING state becomes PAUSED rather than NOT_PLAYING.
     */
    override fun stop() {
        player.stop()

        if (PlayerStream.subjectCurrentPlayingStreamable.hasValue() &&
                PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.PLAYING)
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(PlayerStream.PlayingState.PAUSED, PlayerStream.subjectCurrentPlayingStreamable.value?.second
                    ?: null))

    }

    abstract override fun isCurrentStreamPodcast(permalink: String?): Boolean

    /**
     * A podcast is recognised by the streamable being an Episode, whatever its playing state.
     */
    override fun isPlayingPodcast(): Boolean {
        return PlayerStream.subjectCurrentPlayingStreamable.hasValue() && PlayerStream.subjectCurrentPlayingStreamable.value?.second is Episode
    }

    override fun isPlayingNow(): Boolean {
        return PlayerStream.subjectCurrentPlayingStreamable.hasValue() && PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.PLAYING
    }

    override fun hasErrorNow(): Boolean {
        return PlayerStream.subjectCurrentPlayingStreamable.hasValue() && PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.ERROR
    }

    /**
     * NOT_PLAYING also counts as paused, so a stream that was cleared can still be resumed on
     * focus gain.
     */
    override fun isPaused(): Boolean {
        return PlayerStream.subjectCurrentPlayingStreamable.hasValue() && (PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.PAUSED ||
                PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.NOT_PLAYING)
    }


    /**
     * All four focus cases are ignored while casting, because the local volume and pausing do not
     * apply then.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (!CastUtil.isCasting()) {
                // Lower the volume to a fifth while another app holds focus
                playingStreamVolume = audioFocusManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Truncates toward zero: a volume of 7 becomes 1, and a volume of 4 becomes 0.
                audioFocusManager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (playingStreamVolume * 0.2).toInt(), AUDIO_FLAG)
                isDucked = true
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (!CastUtil.isCasting()) {
                    // This is true only when this focus loss caused the pause, so regaining focus
                    // never resumes a stream the user had paused.
                    toBeResumed = !isPaused()
                    onPause()
                }
            }
            // A permanent loss is handled the same way as a transient one, so a later gain can
            // still resume.
            AudioManager.AUDIOFOCUS_LOSS -> {
                if (!CastUtil.isCasting()) {
                    toBeResumed = !isPaused()
                    onPause()
                }
            }
            // A resume needs both a paused state and a pending flag. A stream the user paused
            // before the loss has toBeResumed false and stays paused.
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (!CastUtil.isCasting()) {
                    if (isPaused() && toBeResumed) {
                        // toBeResumed is cleared here, so one loss leads to at most one resume.
                        toBeResumed = false
                        resumeStream()
                    }
                    if (isDucked) {
                        isDucked = false
                        audioFocusManager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, playingStreamVolume, AUDIO_FLAG)
                    }
                }
            }
        }
    }

    /**
     * Reads the same latest pair as the other checks, and is true only for LOADING.
     */
    override fun isLoading(): Boolean {
        return PlayerStream.subjectCurrentPlayingStreamable.hasValue() &&
                PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.LOADING
    }

    abstract override fun onPause()


    abstract override fun onAudioUrlPlayingError()


    companion object {
        // Flags passed to each setStreamVolume call for ducking and restoring.
        const val AUDIO_FLAG: Int = 1 shl 3
    }
}
