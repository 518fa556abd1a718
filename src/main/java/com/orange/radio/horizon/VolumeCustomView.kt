/*
 * A compound view that keeps a seek bar in step with the device music-stream volume and sends each
 * change both to AudioManager and, when a cast session is active, to the cast device as a fraction
 * of the maximum. Setup in init inflates the layout, gets AudioManager, wires the seek bar and the
 * two buttons, and registers one broadcast receiver for headset and Bluetooth connection events.
 * The host calls the key handlers to resync after volume keys, and must call unregisterReceiver
 * before the context goes away. The remaining public methods only restyle the buttons or the bar,
 * or enable and disable the bar.
 */
package com.orange.radio.horizon

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.cast.framework.CastContext

import kotlinx.android.synthetic.main.volume_layout.view.*

class VolumeCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Assigned during init by changeAudioSeekbarState; unregisterReceiver depends on that having
    // run.
    private lateinit var audioStateReceiver: AudioStateReceiver
    private val headsetFilter: IntentFilter = IntentFilter("android.intent.action.HEADSET_PLUG")
    // ACL connect and disconnect broadcasts fire for any Bluetooth device link, not only headsets.
    private val bluetoothHeadsetConnectedFilter: IntentFilter = IntentFilter("android.bluetooth.device.action.ACL_CONNECTED")
    private val bluetoothHeadsetDisconnectedFilter: IntentFilter = IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED")

    private lateinit var audioManager: AudioManager

    init {
        // The layout must be inflated before anything touches skVolume or the buttons, and
        // audioManager must be set before controlVolumeLevel reads it.
        View.inflate(context, R.layout.volume_layout, this)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        controlVolumeLevel()
        changeAudioSeekbarState()
    }

    // Re-reads the stream volume and sends it to the cast session as a fraction, e.g. index 7 of
    // max 15 gives 7.0 / 15 ≈ 0.467; if the progress actually changes, the seek bar listener also
    // runs.
    fun onKeyUpHandler() {
        skVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        CastContext.getSharedInstance()
            ?.sessionManager?.currentCastSession
            ?.setVolume(
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    .toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            )
    }


    fun onKeyDownHandler() {
        skVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        CastContext.getSharedInstance()
            ?.sessionManager?.currentCastSession
            ?.setVolume(
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    .toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            )
    }


    private fun controlVolumeLevel() {
        // The maximum is set first so the progress is checked against the stream's own range,
        // making each progress step one stream volume index.
        skVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        skVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        skVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // This also runs when code assigns progress, not just on drags, so every progress
                // assignment in this class that changes the value also writes the stream volume.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
                CastContext.getSharedInstance()
                    ?.sessionManager?.currentCastSession
                    ?.setVolume(
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                            .toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    )

            }
        })
        btnVolumeDown.setOnClickListener {
            // getStreamMinVolume only exists from API 28, so on older devices this button does
            // nothing.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                skVolume.progress = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
            }
        }
        btnVolumeUp.setOnClickListener {
            // Sets the maximum in one jump rather than stepping up one index.
            skVolume.progress = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
    }

    fun playingStreamError() {
        // Only tints the buttons; their click listeners stay active.
        btnVolumeDown.setColorFilter(Color.GRAY);
        btnVolumeUp.setColorFilter(Color.GRAY);
    }

    fun enableSeekVolume(enabled: Boolean) {
        skVolume.isEnabled = enabled
    }

    fun updateView(progressDrawable: Drawable?, thumb: Drawable?) {
        skVolume.progressDrawable = progressDrawable
        skVolume.thumb = thumb
    }

    fun onConnected() {

        btnVolumeDown.setColorFilter(Color.WHITE);
        btnVolumeUp.setColorFilter(Color.WHITE);
    }

    private fun onHeadsetChanged() {
        // A route change can switch the active volume, so the bar is re-read from AudioManager
        // rather than kept.
        skVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    // Refreshes the seek bar when a wired or bluetooth headset is plugged or unplugged
    private fun changeAudioSeekbarState() {
        audioStateReceiver = AudioStateReceiver {
            onHeadsetChanged()
        }
        // One receiver is registered under three filters, so a single unregister call removes all
        // of them.
        context.registerReceiver(audioStateReceiver, headsetFilter)
        context.registerReceiver(audioStateReceiver, bluetoothHeadsetConnectedFilter)
        context.registerReceiver(audioStateReceiver, bluetoothHeadsetDisconnectedFilter)
    }

    fun unregisterReceiver() {
        // A second call, or a call made after the registration is already gone, throws
        // IllegalArgumentException.
        context.unregisterReceiver(audioStateReceiver)
    }


}
