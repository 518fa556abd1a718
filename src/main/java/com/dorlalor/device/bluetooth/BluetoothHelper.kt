/*
 * Checks, while the radio media player service is running, whether audio is going to a Bluetooth
 * A2DP output, and if so passes the track details to onTrackChanged. onTrackChanged builds
 * MediaSession metadata and a playing playback state from those details. sendBluetoothInfoToDevice
 * drives the flow: it calls initBluetooth to obtain the AudioManager, then uses the output-device
 * list on API 23 and above, or the older A2DP flag below that. The AudioManager field is the only
 * shared state, and it is set only while the service is running.
 */
package com.dorlalor.device.bluetooth

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.dorlalor.device.services.RadioMediaPlayerService
import com.org.logger.RLog
import org.koin.core.component.KoinComponent

class BluetoothHelper(private val context: Context) : KoinComponent {
    /**
     * Assigned only by initBluetooth when the service is running. Reading it before then throws
     * Kotlin's UninitializedPropertyAccessException, so every use sits behind the same isRunning
     * check.
     */
    private lateinit var audioManager: AudioManager

    fun initBluetooth() {
        if (RadioMediaPlayerService.isRunning) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            RLog.d("init()", "API " + android.os.Build.VERSION.SDK_INT.toString() + " greater or equals 21")
            RLog.d("init()", "Using MediaSession API.")
        }
    }

    private fun onTrackChanged(title: String,
                               artist: String,
                               album: String,
                               duration: Long,
                               position: Long,
                               trackNumber: Long) {
        // Holds the descriptive fields and the duration. The playback position goes only into the
        // playback state below.
        MediaMetadataCompat.Builder()
                // To provide most control over how an item is displayed set the
                // display fields in the metadata
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, trackNumber)
                .build()

        val playbackState = PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(PlaybackStateCompat.STATE_PLAYING, position, 1f, SystemClock.elapsedRealtime())
                .build()
    }

    fun sendBluetoothInfoToDevice(title: String,
                                  artist: String,
                                  album: String,
                                  duration: Long,
                                  position: Long,
                                  trackNumber: Long) {
        // Refetches the system service on every call, so the field is ready before the isRunning
        // branch below reads it.
        initBluetooth()
        if (RadioMediaPlayerService.isRunning) {
            // AudioManager.getDevices exists only from API 23, so older devices fall back to the
            // isBluetoothA2dpOn flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Matches if any current output is an A2DP device, even when other outputs are
                // present too.
                if (audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }) {
                    RLog.d("AudioManager", "isBluetoothA2dpOn() = true")
                    onTrackChanged(title, artist, album, duration, position, trackNumber)
                }
            } else {
                if (audioManager.isBluetoothA2dpOn) {
                    RLog.d("AudioManager", "isBluetoothA2dpOn() = true")
                    onTrackChanged(title, artist, album, duration, position, trackNumber)
                }
            }
        }
    }
}
