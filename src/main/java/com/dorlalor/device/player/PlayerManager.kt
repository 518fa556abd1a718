/*
 * Plays audio from a local file or an HTTP URL through one ExoPlayer that is built on first use,
 * and sends track details to a Bluetooth device. A Handler loop runs every 300 ms while isPlaying
 * is true and reports position and duration to the podcast callback until the player reaches
 * STATE_ENDED. The public methods and the loop share the isPlaying and isFinished flags.
 * setCallBack must run before anything touches mediaPlayer or clear(), because building the player
 * reads the lateinit callback. When a stream carries ICY metadata, its title is sent in the album
 * slot.
 */
package com.dorlalor.device.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log

import androidx.media.session.MediaButtonReceiver

import com.dorlalor.device.bluetooth.BluetoothHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.EventLogger
import com.org.logger.RLog

import java.io.File

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being a KoinComponent is what lets bluetoothHelper be obtained through inject().
 */
class PlayerManager(private val context: Context, private val userAgent: String) : MediaButtonReceiver(),
    KoinComponent {

    companion object {
        /**
         * Starting bitrate estimate, in bits per second, used by getDefaultBandwidthMeter.
         */
        private const val DEFAULT_INITIAL_BANDWIDTH = 500_000L
    }

    /**
     * Set only by setCallBack. It is read when the player is built, by the timer and by startPlay,
     * so any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var basePlayercallback: BasePlayerCallBack
    /**
     * Holds the parameters last applied by changePlayerSpeed.
     */
    private lateinit var param: PlaybackParameters
    /**
     * Koin resolves this on first access, not when the class is constructed.
     */
    val bluetoothHelper: BluetoothHelper by inject()
    /**
     * The first read of mediaPlayer, or a call to clear(), builds the player. Every later call
     * reuses the same instance.
     */
    private val exoPlayer: ExoPlayer by lazy {
        initializePlayer()
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so timer runs happen
     * on that thread.
     */
    internal val timerHandler = Handler()

    /**
     * The timer reports and reposts only while this is true. Clearing it ends the loop at its next
     * run.
     */
    internal var isPlaying = false
    /**
     * Set by stop, clear and a failed start, and reset to false by playFromFile and playFromUrl.
     */
    internal var isFinished = false

    /**
     * Remembers the listener that is currently registered, so displayMetaData can remove it before
     * adding a new one.
     */
    private var metadataOutput: MetadataOutput? = null

    private fun initializePlayer(): ExoPlayer {

        // Initialize content track selection
        val contentTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val contentTrackSelector = DefaultTrackSelector(context, contentTrackSelectionFactory)

// Create a DefaultLoadControl with custom parameters.
        val custom = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,  // 2.5s
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .build()

        val largeBufferLoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(300000, 600000, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
            .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()

        val smallBufferLoadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(2000, 10000, 2000, 2000)
            .build()

        // The player below takes its buffering rules from this load control.
        val contentLoadControl = CustomLoadControl.Builder().build()

        val exoPlayer = SimpleExoPlayer.Builder(context)
            .setTrackSelector(contentTrackSelector)
            .setLoadControl(contentLoadControl)
            .build()
        // Player events go to PlayerEventListener, which receives the callback set through
        // setCallBack.
        exoPlayer.addListener(PlayerEventListener(basePlayercallback))
        // Logs player and track events, using the track selector to describe the selected tracks.
        exoPlayer.addAnalyticsListener(EventLogger(contentTrackSelector))

        return exoPlayer
    }

    private fun initializePlayerFromSample(): ExoPlayer {
        // Create the track selector parameters
        val parameters = DefaultTrackSelector.ParametersBuilder(context).build()

// Create a TrackSelection.Factory
        val trackSelectionFactory = AdaptiveTrackSelection.Factory(
            10000,
            25000,
            25000,
            0.7f,
        )

// Create TrackSelector using the selection factory
        val customTrackSelector = DefaultTrackSelector(
            parameters, trackSelectionFactory
        )

// Set LoadControl (buffer)
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
            DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
            DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
        ).build()

// Create the player
        val player = SimpleExoPlayer.Builder(context)
            .setTrackSelector(customTrackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(getDefaultBandwidthMeter())
            .build()
        DefaultDataSourceFactory(context)
        return player
    }


    /**
     * Starts the estimate at 500,000 bits per second and resets it when the network type changes.
     */
    private fun getDefaultBandwidthMeter(): BandwidthMeter {
        return DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(DEFAULT_INITIAL_BANDWIDTH)
            .setResetOnNetworkTypeChange(true)
            .build()
    }

    private val timerRunnable = object : Runnable {
        override fun run() {
            if (isFinished) {
                timerHandler.removeCallbacks(object : Runnable {
                    override fun run() {

                    }
                })
            } else {
                // When isPlaying is false, nothing is reported or reposted, so the loop stops
                // until startTimerHandler runs again.
                if (isPlaying) {
                    // Before the duration is known, ExoPlayer returns C.TIME_UNSET, and that value
                    // is passed on unchanged.
                    val currentPosition = mediaPlayer.currentPosition
                    val totalDuration = mediaPlayer.duration
                    // Progress goes out only when asPodcast returns a non-null callback. The loop
                    // keeps running either way.
                    var playerCallback = basePlayercallback.asPodcast
                    playerCallback?.let {
                        it.setProgressMax(totalDuration)
                        it.setProgress(currentPosition)
                    }
                    // At STATE_ENDED the loop does not repost, and completion is reported once
                    // with the final position in ms converted to Int.
                    if (mediaPlayer.playbackState == Player.STATE_ENDED) {
                        RLog.d(
                            "PlayerManager",
                            "the current position:  " + currentPosition + "  total position:  " + totalDuration + " "
                        )
                        playerCallback?.onAudioUrlPlayingComplete(mediaPlayer.currentPosition.toInt())
                    } else {
                        postTimer()
                    }
                }
            }
        }
    }

    /**
     * With a 300 ms delay, a 60 s track gets about 200 progress updates.
     */
    internal fun postTimer() {
        timerHandler.postDelayed(timerRunnable, 300)
    }

    /**
     * Clears isFinished so the timer loop can run again, and stops any current playback before the
     * new source is set.
     */
    fun playFromFile(file: File) {
        isFinished = false
        if (isPlaying) {
            mediaPlayer.stop()
        }
        startPlay(prepareAudioSourceForFile(file))
    }

    /**
     * With a null url, any current playback is stopped and no new source is started.
     */
    fun playFromUrl(url: String?) {
        isFinished = false
        if (isPlaying) {
            mediaPlayer.stop()
        }
        if (url != null) {
            startPlay(prepareAudioSourceForUrl(url))
        }
    }

    private fun startPlay(source: MediaSource) {

        // Set before startTimerHandler so that the loop's first, immediate run reports progress
        // and reposts itself.
        isPlaying = true
        val player = mediaPlayer
        player.stop()

        player.playWhenReady = true
        // Passing true for resetPosition starts the new source at its default position rather than
        // the old one.
        player.setMediaSource(source, true)
        player.prepare()
        // The error is checked right after prepare(). A non-null error tells the callback and
        // resets the flags and the timer.
        if (player.playbackError == null) {
            startTimerHandler()
            // Called with its defaults, this sends empty strings and zeros to Bluetooth.
            displayMetaData()
        } else {
            basePlayercallback.onAudioUrlPlayingError()
            player.stop()
            isPlaying = false
            isFinished = true
            stopTimerHandler()
        }
    }

    /**
     * Replaces any earlier metadata listener with one that resends the given fields each time an
     * IcyInfo entry arrives. For example, with album "X", an ICY title "Song" sends "Song" in the
     * album slot, and a null title falls back to "X".
     */
    fun displayMetaData(
        title: String = "",
        artist: String = "",
        album: String = "",
        duration: Long = 0L,
        position: Long = 0L,
        trackNumber: Long =0L
    ) {
        var songMetadata = album

        // Without this removal, every call would add another listener, and each ICY update would
        // be sent more than once.
        metadataOutput?.let { mediaPlayer.metadataComponent?.removeMetadataOutput(it) }
        val output = MetadataOutput { metadata ->
            // Check if the metadata contains information of interest
            for (i in 0 until metadata.length()) {
                val entry = metadata[i]
                if (entry is IcyInfo) {
                    val icyInfo = entry
                    RLog.d("PlayerManager", "Title: " + icyInfo.title +
                            " URL: " + icyInfo.url);
                    songMetadata = icyInfo?.title ?: album
                    sendByBluetooth(title, artist, songMetadata, duration, position, trackNumber)
                } else {
                    RLog.d("PlayerManager", "Some other sort of metadata: $entry");
                }
            }

        }
        metadataOutput = output
        mediaPlayer.metadataComponent?.addMetadataOutput(output)

        // Sends the passed values at once. songMetadata holds the album here until a stream title
        // arrives.
        sendByBluetooth(title, artist, songMetadata, duration, position, trackNumber)
    }

    /**
     * Forwards the fields unchanged, with songMetadata in the album position, and then logs what
     * was sent.
     */
    fun sendByBluetooth(
        title: String,
        artist: String,
        songMetadata: String,
        duration: Long,
        position: Long,
        trackNumber: Long
    ) {
        bluetoothHelper.sendBluetoothInfoToDevice(
            title,
            artist,
            songMetadata,
            duration,
            position,
            trackNumber
        )


        RLog.d(
            "PlayerManager",
            "To Bluetooth title: $title artist: $artist, album: $songMetadata,"
        )
    }

    /**
     * Opening the FileDataSource here throws if the file cannot be read, so a missing file fails
     * before startPlay runs.
     */
    private fun prepareAudioSourceForFile(file: File): MediaSource {
        // Produces DataSource instances through which media data is loaded.

        val path = file.absolutePath
        // The absolute path becomes a Uri with no scheme, and FileDataSource opens it as a file
        // path.
        val uri = Uri.parse(path)
        val dataSpec = DataSpec(uri)
        val fileDataSource = FileDataSource()
        fileDataSource.open(dataSpec)
        // The factory hands back this one instance, closed below, for every load.
        val factory = DataSource.Factory { fileDataSource }

        // The uri is non-null after a successful open, so the !! holds on this path.
        val mediaItem = MediaItem.fromUri(fileDataSource.uri!!)
        fileDataSource.close()
        // This is the MediaSource representing the media to be played.
        return ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
    }

    /**
     * The two zeros are the connect and read timeouts, which HttpURLConnection treats as no
     * timeout. The final true allows redirects between http and https.
     */
    private fun prepareAudioSourceForUrl(url: String): MediaSource {
        val mediaItem = MediaItem.fromUri(url)
        return ProgressiveMediaSource.Factory(
            DefaultHttpDataSourceFactory(
                userAgent,
                0,
                0,
                true
            )
        ).createMediaSource(mediaItem)
    }

    /**
     * Sets the same flags as stop but clears the media items instead of stopping the player.
     * Because it reads exoPlayer, it builds the player if none exists yet.
     */
    fun clear() {
        isPlaying = false
        isFinished = true
        stopTimerHandler()
        exoPlayer.clearMediaItems()
    }

    private class MyLoadErrorHandlingPolicy : LoadErrorHandlingPolicy by DefaultLoadErrorHandlingPolicy() {
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            // Retry delay only for server errors (5xx) and not for client side errors.
            val ioException = loadErrorInfo.exception
            Log.e("Player", "getRetryDelayMsFor ${ioException}")
            return when {
                (ioException as? HttpDataSource.InvalidResponseCodeException)?.responseCode in 500..599 ->
                    RETRY_DELAY
                else -> C.TIME_UNSET
            }
        }

        override fun getMinimumLoadableRetryCount(dataType: Int) = MINIMUM_RETRY_COUNT

        companion object {
            private const val MINIMUM_RETRY_COUNT = 3
            private const val RETRY_DELAY = 5_000L
        }
    }

    /**
     * The timer is not removed here. Its next run sees isPlaying false and ends within 300 ms.
     */
    fun pause() {
        val player = mediaPlayer
        player.playWhenReady = false
        isPlaying = false
    }

    fun stop() {
        val player = mediaPlayer
        player.stop()
        isPlaying = false
        isFinished = true
        stopTimerHandler()

    }

    /**
     * Does not clear isFinished, so after stop or clear the timer's run does nothing.
     */
    fun resume() {
        isPlaying = true
        val player = mediaPlayer
        player.playWhenReady = true
        startTimerHandler()
    }

    /**
     * i is in ms: at 30000 with i of 10000 this seeks to 20000. No seek happens when the position
     * is exactly 0.
     */
    fun seekBackwardToPosition(i: Int) {
        if (mediaPlayer.currentPosition != 0L)
            mediaPlayer.seekTo(mediaPlayer.currentPosition - i)
    }

    /**
     * Skipped only when the position equals the duration exactly. Otherwise it seeks i ms ahead.
     */
    fun seekForwardToPosition(i: Int) {
        if (mediaPlayer.currentPosition != mediaPlayer.duration)
            mediaPlayer.seekTo(mediaPlayer.currentPosition + i)
    }

    fun seekbarPositionChanged(position: Long) {
        mediaPlayer.seekTo(position)
    }

    internal val mediaPlayer: ExoPlayer
        get() = exoPlayer

    /**
     * A value of 1.0f is normal speed. For example, 1.5f plays one and a half times as fast.
     */
    fun changePlayerSpeed(speed: Float) {
        param = PlaybackParameters(speed)
        mediaPlayer.playbackParameters = param
        Log.e("Player Speed", speed.toString())
    }

    /**
     * Removing the pending run first keeps only one loop alive. The first run then happens at once
     * on the calling thread instead of being posted.
     */
    private fun startTimerHandler() {
        timerHandler.removeCallbacks(timerRunnable)
        timerRunnable.run()
    }

    private fun stopTimerHandler() {
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Returns one of the Player.STATE_* constants.
     */
    fun getPlaybackState(): Int {
        return mediaPlayer.playbackState
    }

    fun setCallBack(playerCallback: BasePlayerCallBack) {
        basePlayercallback = playerCallback
    }

    /**
     * Prepares the current source again, for example after an error. playWhenReady is left
     * unchanged.
     */
    fun retryStreaming() {
        mediaPlayer.prepare()
    }

    fun getPlayerSpeed(): Float {
        return mediaPlayer.playbackParameters.speed
    }

    /**
     * Returns true only when the PlayerStream subject holds a value whose first component is
     * LOADING. With no value it returns false.
     */
    fun isLoading(): Boolean {
        val playingStream = PlayerStream.subjectCurrentPlayingStreamable
        if (!playingStream.hasValue()) {
            return false
        }
        val state = playingStream.value?.first
        return state == PlayerStream.PlayingState.LOADING
    }
}
