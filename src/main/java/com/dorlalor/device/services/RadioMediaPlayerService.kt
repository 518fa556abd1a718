/*
 * Runs background playback of radio stations and podcast episodes as a media browser service,
 * exposing a media session and keeping a now-playing notification in step with the player.
 * onCreate builds the session, subscribes to the PlayerStream subjects for the current streamable
 * and its progress, and registers a network callback. Each emission picks the matching player
 * wrapper, pushes state into MediaSessionController and rebuilds the notification, which
 * updateNotification then uses to enter or leave the foreground. onStartCommand handles the stop
 * and alarm-removal actions, alarm intents carrying a RadioDevice, sleep-timer pauses and media
 * buttons. onDestroy and onTaskRemoved dispose the subscriptions, cancel the sleep timer and clear
 * the current player.
 */
package com.dorlalor.device.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.dorlalor.device.RadioDeviceMapper
import com.dorlalor.device.models.RadioDevice
import com.dorlalor.device.player.ALARM_ID_NOTIFICATION
import com.dorlalor.device.player.MediaSessionController
import com.dorlalor.device.player.NOW_PLAYING_NOTIFICATION
import com.dorlalor.device.player.NotificationBuilder
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStreamController
import com.dorlalor.device.player.PodcastStreamControllersImpl
import com.dorlalor.device.player.RadioPlayerWrapper
import com.dorlalor.device.player.RadioStreamControllers
import com.dorlalor.device.player.StreamController
import com.dorlalor.device.sleeptimer.SleepTimer
import com.dorlalor.device.sleeptimer.SleepTimerState
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.DateUtils
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadio
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.radio.Radio

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy

import org.koin.android.ext.android.inject

class RadioMediaPlayerService : MediaBrowserServiceCompat() {
    companion object {
        /**
         * Static and lateinit: it is assigned in initSession during onCreate, so onStartCommand
         * can hand it to MediaButtonReceiver and onDestroy can release it; reading it before any
         * onCreate throws.
         */
        lateinit var session: MediaSessionCompat
        /**
         * Set true in onCreate and false in onDestroy, so callers can see whether an instance is
         * alive.
         */
        var isRunning = false
        private const val rootId = "parentRootId"
        const val REMOVE_ALARM_ACTION = "removeAlarmMediaService"
        const val STOP_SERVICE_ACTION = "stopMediaService"
        const val STREAMABLE_TYPE = "streamable_type"
        const val STOP_STREAMING_FROM_SLEEP_TIMER = "stop_streaming_from_sleep_timer"
        /**
         * Set by updateNotification: true when the state becomes PAUSED, false on PLAYING. The
         * network callback reads it to choose between resuming and pausing when a network returns.
         */
        internal var isPausedForLongTime: Boolean = false

        /**
         * Uses a plain startService; promotion to the foreground happens later in
         * updateNotification, once a PLAYING notification exists.
         */
        fun startMediaService(context: Context) {
            Log.e("RadioMediaPlayerService", "startMediaService")
            val intent = Intent(context, RadioMediaPlayerService::class.java)
            context.startService(intent)
        }
    }

    var count = 0
    internal val notificationBuilder by lazy { NotificationBuilder(this) }
    /**
     * Holds the two PlayerStream subscriptions made in onCreate; onDestroy disposes both.
     */
    private var currentStream: Disposable? = null
    private var currentStreamPostion: Disposable? = null
    /**
     * Kept so onDestroy can unregister it; it stays null when no ConnectivityManager was
     * available.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Tracks whether startForeground has been called, so PLAYING promotes only once and the other
     * states demote only once.
     */
    private var isForegroundService = false
    private val radioDeviceMapper: RadioDeviceMapper by inject()
    private val getRadio: GetRadio by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    private val sleepTimer: SleepTimer by inject()
    private val podcastStreamControllers: PlayerStreamController by inject()
    private val radioStreamControllers: StreamController by inject()
    private lateinit var mediaSessionController: MediaSessionController
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Set in the ERROR branch of updateNotification to whether the session was still playing; the
     * network callback reads it to decide whether to act when a network becomes available.
     */
    var toBeResumed: Boolean = false


    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        RLog.d("RadioMediaPlayerService", "onStartCommand")

        // There is no return here, so the intent still runs through the branches below; with no
        // extras it falls through to MediaButtonReceiver.
        if (intent?.action == STOP_SERVICE_ACTION) {
            stopSelf()
        }

        if (intent?.action == REMOVE_ALARM_ACTION) {
            // ALARM_ID_NOTIFICATION is the id the alarm notification is posted under below, so this
            // removes that notification.
            notificationManager.cancel(ALARM_ID_NOTIFICATION)
        }

        // Alarm path: shows the alarm notification with the stored alarm time, fetches the radio
        // by slug and starts streaming it.
        if (intent?.hasExtra("radio") == true) {
            RLog.d("RadioMediaPlayerService", "worker started")
            // This is an unchecked cast, so a value under "radio" that is not a RadioDevice throws
            // ClassCastException.
            val radio = intent.extras?.get("radio") as RadioDevice
            notificationBuilder.buildAlarmNotification(
                    radioDeviceMapper.mapToDomain(radio),
                    DateUtils.fromMillisToHourMinutes(preferencesHelper.getAlarmTime())) { notification ->
                if (notification != null) {
                    notificationManager.notify(ALARM_ID_NOTIFICATION, notification)
                }
            }

            // Without a slug nothing is fetched, and only the alarm notification appears.
            radio.slug?.let {
                getRadioExecution(it)
            }

            // to delete the shared preferences in case of the alarm does not have the recurring flag
            if (intent.extras!!
                            .getBoolean("isRecurring")) {
                // do nothing
            } else {
                // getBoolean returns false for a missing key, so an alarm sent without
                // "isRecurring" is treated as one-shot and its stored details are removed.
                preferencesHelper.deleteKey("radioName")
                preferencesHelper.deleteKey("radioDesc")
                preferencesHelper.deleteKey("radioImage")
                preferencesHelper.deleteKey("alarm_enable")
            }
        } else if (intent?.extras?.get(STOP_STREAMING_FROM_SLEEP_TIMER) == true) {
            // A true STREAMABLE_TYPE means the current item is a radio, otherwise an episode. If
            // the cast does not match what is actually playing, it yields null, getCurrentPlayer
            // returns null and nothing is paused.
            if (intent?.extras?.get(STREAMABLE_TYPE) == true) {
                val pair = PlayerStream.subjectCurrentPlayingStreamable.value as? Pair<PlayerStream.PlayingState, Streamable>
                getCurrentPlayer(pair?.second as? Radio)?.onPause()
            } else {
                val pair = PlayerStream.subjectCurrentPlayingStreamable.value as? Pair<PlayerStream.PlayingState, Streamable>
                getCurrentPlayer(pair?.second as? Episode)?.onPause()
            }
        } else {
            // Any other intent, including a null one, is passed to the media session as a media
            // button event.
            MediaButtonReceiver.handleIntent(session, intent)
        }

        // START_NOT_STICKY: if the system kills the service, it does not recreate it.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        currentStream?.dispose()
        currentStreamPostion?.dispose()
        // The callback is unregistered only if onCreate registered one.
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(it) }
        networkCallback = null
        session.isActive = false
        session.release()
        isRunning = false
        Log.e("RadioMediaPlayerService", "onDestroy")
        SleepTimerState.notifySleepTimerCanceled()
        cancelSleepTimer(applicationContext)
        // Clears whichever player matches the current streamable; when nothing is playing, no
        // player matches and nothing is cleared.
        getCurrentPlayer((PlayerStream.subjectCurrentPlayingStreamable.value as? Pair<PlayerStream.PlayingState, Streamable>)?.second)?.clear()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.e("RadioMediaPlayerService", "Killed")
        Log.e("RadioMediaPlayerService", "$rootIntent")
        Log.e("CurrentPlayer", "${getCurrentPlayer((PlayerStream.subjectCurrentPlayingStreamable.value as? Pair<PlayerStream.PlayingState, Streamable>)?.second)}")
        // The player is cleared and the timer cancelled here; stopSelf then leads to onDestroy,
        // which does both again.
        getCurrentPlayer((PlayerStream.subjectCurrentPlayingStreamable.value as? Pair<PlayerStream.PlayingState, Streamable>)?.second)?.clear()
        cancelSleepTimer(applicationContext)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        notificationManager = NotificationManagerCompat.from(this)
        Log.e("RadioMediaPlayerService", "onCreate")
        // Captured by the subscription below to decide whether to stop when no player matches.
        val connectivityManager: ConnectivityManager? = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        initSession()
        currentStream = PlayerStream.subjectCurrentPlayingStreamable.subscribeBy(
                onError = {
                    RLog.e("RadioMediaPlayerService", it)
                },
                onNext = { playerStreamable ->
                    RLog.d(playerStreamable.toString())
                    val player = getCurrentPlayer(playerStreamable.second)
                    player?.let {
                        // The duration is used only when subjectProgressMax belongs to this same
                        // streamable. For example, with episode E playing and (E, 1800000) stored,
                        // maxPosition is 1800000; with (F, 900000) stored it is 0. A radio is
                        // live, so it always gets 0.
                        val maxPosition = if (playerStreamable.second !is Radio) {
                            if (playerStreamable.second == (PlayerStream.subjectProgressMax.value as? Pair<Streamable, Long>)?.first) (PlayerStream.subjectProgressMax.value as? Pair<Streamable, Long>)?.second ?: 0L else 0L
                        } else 0L
                        // Uses the same rule as maxPosition: progress stored for a different
                        // streamable is ignored and the position becomes 0.
                        val currentPosition = if (playerStreamable.second !is Radio) {
                            if (playerStreamable.second == (PlayerStream.subjectCurrentProgress.value as? Pair<Streamable, Long>)?.first) (PlayerStream.subjectCurrentProgress.value as? Pair<Streamable, Long>)?.second ?: 0L else 0L
                        } else 0L
                        mediaSessionController.setPlayer(it)
                        mediaSessionController.updateMediaSessionState(playerStreamable.first, currentPosition)
                        playerStreamable.second?.let { streamable ->
                            notificationBuilder.buildNotification(streamable, maxPosition, session) {
                                updateNotification(playerStreamable, it)
                            }
                        }
                    } ?: run {
                        // When no player matches, the service stops only if there is no
                        // ConnectivityManager, no active network, or the active network is not
                        // connected; otherwise it keeps running.
                        if (connectivityManager == null || connectivityManager.activeNetworkInfo == null || !(connectivityManager.activeNetworkInfo?.isConnected
                                        ?: true)) stopSelf()
                    }
                })

        // Each progress tick refreshes the session position and rebuilds the notification using
        // the latest playing state. The duration is again applied only when it belongs to the same
        // streamable.
        currentStreamPostion = PlayerStream.subjectCurrentProgress.subscribeBy(
                onNext = { progress ->
                    (PlayerStream.subjectCurrentPlayingStreamable.value as? Pair<PlayerStream.PlayingState, Streamable>)?.let { playerStreamable ->
                        mediaSessionController.updateMediaSessionState(playerStreamable.first, progress.second)
                        progress.first?.let { streamable ->
                            notificationBuilder.buildNotification(streamable,
                                    (PlayerStream.subjectProgressMax.value as? Pair<Streamable, Long>)?.takeIf { it.first == streamable }?.second ?: 0L, session) {
                                updateNotification(playerStreamable, it)
                            }
                        }
                    }
                }
        )

        // Network callbacks arrive off the main thread, so onAvailable posts its work to the main
        // looper before touching the session controller.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable {
                    Log.e("isPausedForLongTime", isPausedForLongTime.toString())
                    // If toBeResumed is set and playback was not explicitly paused, playback
                    // resumes; if it is set and playback was paused, pause is reasserted; if it is
                    // not set, nothing happens. toBeResumed is not reset here.
                    if (toBeResumed && !isPausedForLongTime) {
                        Log.e("Mediaplayer service", "Ispused")
                        mediaSessionController.onPlay()
                    } else if (toBeResumed && isPausedForLongTime) {
                        mediaSessionController.onPause()
                        Log.e("Mediaplayer service", "isPausedForLongTime")
                    }
                }
                mainHandler.post(myRunnable)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
            }
        }
        connectivityManager?.let {
            // The callback is registered only when the manager exists, and it is stored for
            // onDestroy.
            it.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
            networkCallback = callback
        }
    }

    /**
     * Maps an Episode to the podcast controller and a Radio to the radio controller, casting the
     * injected interfaces to concrete wrappers; these casts throw if other implementations are
     * injected. Null or any other type gives null.
     */
    internal fun getCurrentPlayer(streamable: Streamable?): RadioPlayerWrapper? {
        return when (streamable) {
            is Episode -> podcastStreamControllers as PodcastStreamControllersImpl
            is Radio -> radioStreamControllers as RadioStreamControllers
            else -> null
        }
    }

    internal fun updateNotification(playerStreamable: Pair<PlayerStream.PlayingState, Streamable?>,
                                    it: Notification?) {
        when (playerStreamable.first) {
            // With a notification, it is posted, and on the first play the service starts itself
            // as a foreground service and calls startForeground with the same id, so the
            // notification and the foreground state share NOW_PLAYING_NOTIFICATION. A null
            // notification leaves the foreground state unchanged.
            PlayerStream.PlayingState.PLAYING -> {
                isPausedForLongTime = false
                it?.let {
                    notificationManager.getNotificationChannel("com.orange.media.NOW_PLAYING")
                    notificationManager.notify(NOW_PLAYING_NOTIFICATION, it)
                    if (!isForegroundService) {
                        ContextCompat.startForegroundService(applicationContext, Intent(applicationContext,
                                RadioMediaPlayerService::class.java))
                        startForeground(NOW_PLAYING_NOTIFICATION, it)
                        isForegroundService = true
                    }
                }
            }

            // Leaves the foreground but keeps the notification, posts the error notification, then
            // records on the main thread whether playback should resume once a network is
            // available.
            PlayerStream.PlayingState.ERROR -> {
                if (isForegroundService) {
                    isForegroundService = false
                    stopForeground(false)
                }
                it?.let { notificationManager.notify(NOW_PLAYING_NOTIFICATION, it) }
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable {
                    toBeResumed = mediaSessionController.isPaused() == false
                }
                mainHandler.post(myRunnable)
            }
            // A stop ends the service, which leads to onDestroy.
            PlayerStream.PlayingState.STOPPED -> stopSelf()
            else -> {
                // In paused and other states, it records whether playback is paused. If the
                // service was in the foreground, it leaves the foreground keeping the notification
                // and reposts it, or removes it when there is none. Outside the foreground nothing
                // is posted.
                isPausedForLongTime = playerStreamable.first == PlayerStream.PlayingState.PAUSED

                if (isForegroundService) {
                    isForegroundService = false
                    stopForeground(false)
                    if (it != null) {
                        notificationManager.notify(NOW_PLAYING_NOTIFICATION, it)
                    } else stopForeground(true)
                }
            }
        }
    }

    /**
     * Every client gets the same root with no extras; the package and uid are not checked.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?)
            : BrowserRoot? {
        return BrowserRoot(rootId, null)
    }

    /**
     * Browsing always returns an empty list; playback is driven only through the session.
     */
    override fun onLoadChildren(
            parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>)
            : Unit = result.sendResult(emptyList())

    private fun customStartForegroundService(intent: Intent?) {
    }

    private fun initSession() {
        val pm: PackageManager? = packageManager
        // The session activity opens the app's launch activity, or none when the package has no
        // launcher intent.
        val appIntent = pm?.getLaunchIntentForPackage(packageName)
        val pendingIntent = if (pm != null && appIntent != null) {
            PendingIntent.getActivity(this, 0, appIntent, 0)
        } else {
            null
        }

        session = MediaSessionCompat(this, "MusicService").apply {
            setSessionActivity(pendingIntent)
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            isActive = true
            // Inside apply, the right-hand sessionToken is the MediaSessionCompat's own token, and
            // it is assigned to the service's property so browser clients can connect to this
            // session.
            this@RadioMediaPlayerService.sessionToken = sessionToken
        }
        mediaSessionController = MediaSessionController(session)
        // Transport controls and media buttons received by the session are routed to the
        // controller that was just given this session.
        session.setCallback(mediaSessionController)
    }

    /**
     * For each fetched radio, it stamps cashedDate with the current time and starts that radio's
     * stream; errors are only logged.
     */
    inner class GetRadioBySlugObserver : DisposableObserver<Radio>() {
        override fun onNext(radio: Radio) {
            radio.cashedDate = System.currentTimeMillis()
            radioStreamControllers.startStream(streamable = radio)
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            RLog.e("RadioMediaPlayerService", e)
        }
    }

    private fun getRadioExecution(slug: String) {
        // A new observer is created on each call and not kept, so the service never disposes it
        // itself.
        getRadio.execute(GetRadioBySlugObserver(), GetRadio.Params(slug))
    }

    private fun cancelSleepTimer(context: Context) {
        // Called from both onDestroy and onTaskRemoved.
        sleepTimer.cancelSleepTimer(context)
    }
}
