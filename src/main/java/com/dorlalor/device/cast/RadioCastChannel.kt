/*
 * Receives the cast receiver's JSON messages and republishes them on PlayerStream's subjects, so
 * the player's observers follow remote playback. Duration and current time arrive in seconds and
 * are converted to milliseconds. Each is paired with whatever streamable is currently playing. The
 * status is mapped to a PlayingState.
 */
package com.dorlalor.device.cast

import com.dorlalor.device.cast.CastUtil.PLAYING_STATUS
import com.dorlalor.device.player.PlayerStream
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.gson.Gson
import com.org.logger.RLog
import java.util.concurrent.TimeUnit

class RadioCastChannel : Cast.MessageReceivedCallback {

    companion object {
        private val TAG = RadioCastChannel::class.java.simpleName
    }

    private val gson = Gson()

    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        RLog.d(TAG, "onMessageReceived: $message")
        // Keys missing from the JSON leave fields null, and the matching steps below are skipped.
        val castMessage = gson.fromJson(message, CastMessage::class.java)
        castMessage.duration?.let {
            // For example, a duration of 180 becomes 180000 ms. The streamable in the pair may be
            // null if nothing is current.
            PlayerStream.subjectProgressMax.onNext(Pair(PlayerStream.subjectCurrentPlayingStreamable.value?.second, TimeUnit.SECONDS.toMillis(it.toLong())))
        }
        castMessage.currentTime?.let {
            PlayerStream.subjectCurrentProgress.onNext(Pair(PlayerStream.subjectCurrentPlayingStreamable.value?.second, TimeUnit.SECONDS.toMillis(it.toLong())))
        }
        val state = mapFromCastReceiverStateToPlayerState(castMessage.status)
        // Emits only on a change. A message without a status maps to PAUSED, so it will switch a
        // PLAYING state to PAUSED.
        if (state != PlayerStream.subjectCurrentPlayingStreamable.value?.first) {
            PlayerStream.subjectCurrentPlayingStreamable.onNext(Pair(mapFromCastReceiverStateToPlayerState(castMessage.status), PlayerStream.subjectCurrentPlayingStreamable.value?.second))
        }
    }

    /**
     * Only "PLAYING" maps to PLAYING. BUFFERING, STOPPED, ERROR, unknown values and null all
     * become PAUSED.
     */
    private fun mapFromCastReceiverStateToPlayerState(status: String?): PlayerStream.PlayingState {
        return when (status) {
            PLAYING_STATUS -> PlayerStream.PlayingState.PLAYING
            else -> PlayerStream.PlayingState.PAUSED
        }
    }
}
