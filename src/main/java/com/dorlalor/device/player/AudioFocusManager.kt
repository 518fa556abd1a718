/*
 * Requests permanent media audio focus and reports whether it was granted at once. It uses
 * AudioFocusRequest on API 26 and later and the stream-based call on older versions.
 */
package com.dorlalor.device.player

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler

class AudioFocusManager(val audioManager: AudioManager) {

    private val audioAttributes: AudioAttributes

    init{
        val attributesBuilder= AudioAttributes.Builder()
        attributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
        attributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        audioAttributes=attributesBuilder.build()
    }
    /**
     * This must be set before requestAudioFocus for it to be registered with the request, and on
     * API 26 and later its callbacks run on the shared handler.
     */
    var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    fun requestAudioFocus(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val fcBuilder =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        fcBuilder.setAudioAttributes(audioAttributes)
        fcBuilder.setAcceptsDelayedFocusGain(true)
        audioFocusChangeListener?.let {
            fcBuilder.setOnAudioFocusChangeListener(it, handler)
        }
        val fcAudioFocusRequest = fcBuilder.build()
        // Delayed gain is accepted, but a delayed result is not GRANTED, so in that case this
        // returns false.
        audioManager.requestAudioFocus(fcAudioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    } else {

        audioManager.requestAudioFocus(
            audioFocusChangeListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    companion object {
        val handler = Handler()
    }
}
