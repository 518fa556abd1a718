/*
 * Listens to an ExoPlayer player and forwards what matters to a BasePlayerCallBack. State
 * transitions are only logged. Errors are logged, sent to Crashlytics and reported as a playing
 * error. Track changes are scanned for stream metadata: Icy headers yield a station name and
 * genre, while ID3 text frames trigger the no-argument metadata callback. The listener keeps no
 * state of its own, so all effects go through the logger, Crashlytics or the callback.
 */
package com.dorlalor.device.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.org.logger.RLog

@Suppress("DEPRECATION")
class PlayerEventListener(private val basePlayerCallBack: BasePlayerCallBack) : Player.Listener {

    override fun onPlaybackStateChanged(playerState: Int) {
        super.onPlaybackStateChanged(playerState)
        // No branch calls the callback, so state changes never reach basePlayerCallBack from here.
        when (playerState) {
            Player.STATE_BUFFERING -> {
                RLog.d("EventLogger", "onPlaybackStateChanged state: STATE_BUFFERING")
            }

            Player.STATE_ENDED -> {
                RLog.d("EventLogger", "onPlaybackStateChanged state: STATE_ENDED")
            }

            Player.STATE_IDLE -> {
                RLog.d("EventLogger", "onPlaybackStateChanged state: STATE_IDLE")
            }

            Player.STATE_READY -> {
                RLog.d("EventLogger", "onPlaybackStateChanged state: STATE_READY")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        RLog.e(error)
        // The "player" key is overwritten on each error, so only the latest error text stays
        // attached to later reports.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("player", "onPlayerError, errorType ${error.type}, error $error")
        FirebaseCrashlytics.getInstance().recordException(error)
        // All four listed types end in the same callback. An error of any other type gets only the
        // logging and reporting above.
        when (error.type) {
            ExoPlaybackException.TYPE_REMOTE, ExoPlaybackException.TYPE_RENDERER, ExoPlaybackException.TYPE_UNEXPECTED -> {
                basePlayerCallBack.onAudioUrlPlayingError()
            }

            ExoPlaybackException.TYPE_SOURCE -> {
                basePlayerCallBack.onAudioUrlPlayingError()
            }
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Every format of every group is visited, so a single track change can fire
        // sendTrackMetadata several times.
        for (i in 0 until trackGroups.length) {
            val trackGroup: TrackGroup = trackGroups[i]
            for (j in 0 until trackGroup.length) {
                val trackMetadata: Metadata? = trackGroup.getFormat(j).metadata
                // Formats with null or empty metadata are skipped, and only the first metadata
                // entry is inspected.
                if (trackMetadata == null || trackMetadata.length() == 0) {
                } else if (trackMetadata[0] is IcyHeaders) {
                    //Title of Station,
                    RLog.d(
                        "PlayerManager",
                        "EventListener trackMetadata ${trackMetadata}"
                    )
                    // Defaults of "" mean the callback never receives null. The genre is passed in
                    // the artist slot.
                    var trackName = ""
                    var artistName = ""
                    val metaData = trackMetadata[0] as IcyHeaders
                    if (metaData.name != null)
                        trackName = metaData.name ?: ""
                    if (metaData.genre != null)
                        artistName = metaData.genre ?: ""
                    basePlayerCallBack.sendTrackMetadata(trackName, artistName)
                } else if (trackMetadata[0] is TextInformationFrame) {
                    RLog.d(
                        "PlayerManager",
                        "EventListener TextInformationFrame ${trackMetadata}[0]"
                    )
                    // The frame's text is only logged; the no-argument overload receives nothing
                    // from it.
                    basePlayerCallBack.sendTrackMetadata()
                }
            }
        }
    }

}
