/*
 * Builds the media-style now-playing notification and a separate alarm notification, creating
 * their channels on demand on Android O and later. buildNotification reuses one lazily created
 * builder. It reloads the title, text and artwork only when the stream changes, and it rebuilds
 * the action buttons from the session's current playback state on every call. It also writes
 * title, artist and duration metadata to the session. Built notifications are handed to the
 * caller's callback rather than posted here. Artwork arrives later through Glide, so the callback
 * can fire again after the method returns.
 */
package com.dorlalor.device.player

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorlalor.device.R
import com.dorlalor.device.services.RadioMediaPlayerService

import horizon.radio.orange.com.di.DateUtils
import horizon.radio.orange.com.domain.model.Streamable

import java.util.ArrayList

import kotlin.math.roundToInt

internal class NotificationBuilder(
    private val context: Context
) {

    /**
     * Used only to look up and create channels. getNotificationChannel needs API 26, and the
     * callers reach it only behind the SDK check in the shouldCreate functions.
     */
    private val platformNotificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * One builder is kept for the object's lifetime, so fields set for one stream, such as the
     * large icon, persist across later updates until they are overwritten.
     */
    val builder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(
            context, NOW_PLAYING_CHANNEL
        )
    }
    /**
     * A separate builder on the alarm channel, so alarm notifications never share state with the
     * now-playing builder.
     */
    val alarmBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(
            context, ALARM_PLAYING_CHANNEL
        )
    }

    private val skipToPreviousAction = NotificationCompat.Action(
        R.drawable.icon_15_backward_black,
        context.getString(R.string.notification_skip_to_previous),
        PlayerActions.seekBackward(context)
    )
    /**
     * Play and pause use the same playPauseIntent, so they differ only in icon and label, and the
     * receiver must toggle based on its own state.
     */
    private val playAction = NotificationCompat.Action(
        R.drawable.icon_play_black,
        context.getString(R.string.notification_play),
        PlayerActions.playPauseIntent(context)
    )
    private val pauseAction = NotificationCompat.Action(
        R.drawable.icon_pause_black,
        context.getString(R.string.notification_pause),
        PlayerActions.playPauseIntent(context)
    )
    private val skipToNextAction = NotificationCompat.Action(
        R.drawable.icon_15_forward_black,
        context.getString(R.string.notification_skip_to_next),
        PlayerActions.seekForward(context)
    )
    /**
     * Fires when the user dismisses the notification, because it is set as the delete intent. It
     * shares request code 0 with removeAlarmPendingIntent, but the two intents have different
     * actions, so Android treats them as separate PendingIntents.
     */
    private val stopPendingIntent = PendingIntent.getService(
        context,
        0,
        Intent(context, RadioMediaPlayerService::class.java).setAction("stopMediaService"),
        0
    )

    private val removeAlarmPendingIntent = PendingIntent.getService(
        context,
        0,
        Intent(context, RadioMediaPlayerService::class.java).setAction("removeAlarmMediaService"),
        0
    )

    /**
     * Buttons are added in the order previous, play or pause, next. For example, STATE_PAUSED with
     * only ACTION_PLAY_PAUSE enabled shows play, while STATE_STOPPED with only ACTION_PLAY_PAUSE
     * shows neither play nor pause.
     */
    private fun updateNotificationActions(
        state: PlaybackStateCompat,
    ) {
        // The builder is reused, so its action list is replaced first. Without this, addAction
        // would keep adding buttons on every update.
        builder.mActions = ArrayList()
        if (state.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L) {
            builder.addAction(skipToPreviousAction)
        }
        if (state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(pauseAction)
        } else if ((state.actions and PlaybackStateCompat.ACTION_PLAY != 0L) || (state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && state.state == PlaybackStateCompat.STATE_PAUSED)) {
            builder.addAction(playAction)
        }
        if (state.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L) {
            builder.addAction(skipToNextAction)
        }
    }

    /**
     * The stream whose text and artwork were last applied. It is compared by equality to skip
     * redundant image loads and to drop Glide results that belong to an earlier stream.
     */
    private var currentStream: Streamable? = null

    fun buildNotification(
        current: Streamable,
        duration: Long?,
        session: MediaSessionCompat,
        updateNotification: (Notification) -> Unit,
    ) {
        if (shouldCreateNowPlayingChannel()) {
            createNowPlayingChannel()
        }
        // A new controller is made on each call to read the session's current playback state,
        // session activity and token.
        val controller = MediaControllerCompat(context, session)
        if (currentStream != current) {
            currentStream = current
            builder.setContentText(current.getDescriptionStream())
            builder.setContentTitle(current.getNameStream())
            builder.setSmallIcon(R.drawable.ic_library_music_black_24dp)
            builder.setColorized(true)
            builder.setShowWhen(false)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // 64 dp converted to pixels and rounded. For example, a density of 2.0 gives 128 px,
            // and a density of 2.625 gives 168 px.
            val densityDpi =
                (64 * context.resources.displayMetrics.density).roundToInt()
            Glide.with(context).asBitmap()
                .override(densityDpi, densityDpi)
                .load(current.getStreamableImage())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Discards a late result if the stream changed while this load was
                        // running, so old artwork never replaces newer content.
                        if (currentStream != current) return
                        // Clears the previous stream's artwork when the new image fails to load.
                        builder.setLargeIcon(null)
                        updateNotification(builder.build())
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        if (currentStream != current) return
                        builder.setLargeIcon(resource)
                        updateNotification(builder.build())
                    }

                    // Left empty, so the bitmap already set on the builder stays as the large
                    // icon.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        // Actions follow the state most recently published to the session, for example by
        // MediaSessionController.updateMediaSessionState.
        updateNotificationActions(controller.playbackState)
        builder.setContentIntent(controller.sessionActivity)
        builder.setDeleteIntent(stopPendingIntent)
        // The notification is reissued on every state change, and this keeps those updates from
        // alerting again.
        builder.setOnlyAlertOnce(true)

        builder.setStyle(getMediaStyle(controller.sessionToken))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // Duration comes from the stream first, then from the duration argument, and is 0 when
        // both are null.
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, current.getNameStream())
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, current.getDescriptionStream())
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION, current.getStreamDuration() ?: duration ?: 0L
            )
            .build()
        session.setMetadata(metadata)
        // This first delivery happens synchronously. If artwork is loading, the same callback runs
        // again from Glide, so the callback must accept repeated calls.
        updateNotification(builder.build())
    }

    /**
     * Returns a new builder, not the shared one, with empty title and text. The channel is created
     * first because on O and later a notification on a missing channel is not shown.
     */
    fun fakeStartForeground(): NotificationCompat.Builder {
        if (shouldCreateNowPlayingChannel()) {
            createNowPlayingChannel()
        }
        return NotificationCompat.Builder(
            context, NOW_PLAYING_CHANNEL
        )
            .setContentTitle("").setContentText("")
    }

    private fun getMediaStyle(
        token: MediaSessionCompat.Token,
    ): NotificationCompat.Style {
        return MediaStyle()
            .setMediaSession(token)
            .setShowCancelButton(true)
    }

    /**
     * The && short-circuits, so the channel lookup never runs below API 26.
     */
    private fun shouldCreateNowPlayingChannel() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !nowPlayingChannelExists()

    private fun nowPlayingChannelExists() =
        platformNotificationManager.getNotificationChannel(NOW_PLAYING_CHANNEL) != null

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNowPlayingChannel() {
        val notificationChannel =
            NotificationChannel(
                NOW_PLAYING_CHANNEL,
                context.getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_MIN
            )

        notificationChannel.setSound(null, null)
        notificationChannel.description =
            context.getString(R.string.notification_channel_description)
        platformNotificationManager.createNotificationChannel(notificationChannel)
    }

    private fun shouldCreateAlarmChannel() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !alarmChannelExists()

    private fun alarmChannelExists() =
        platformNotificationManager.getNotificationChannel(ALARM_PLAYING_CHANNEL) != null

    @TargetApi(Build.VERSION_CODES.O)
    private fun createAlarmChannel() {
        val notificationChannel =
            NotificationChannel(
                ALARM_PLAYING_CHANNEL,
                context.getString(R.string.notification_alarm_channel),
                NotificationManager.IMPORTANCE_HIGH
            )

        notificationChannel.setSound(null, null)
        notificationChannel.description =
            context.getString(R.string.notification_alarm_channel_description)
        platformNotificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Each call builds a new RemoteViews for the expanded view and posts immediately without a
     * logo. A second post follows when the image loads. There is no onLoadFailed override, so a
     * failed load causes no second post. Unlike buildNotification, a late image here is not
     * checked against the current stream.
     */
    fun buildAlarmNotification(
        current: Streamable,
        time: Pair<Int, Int>,
        updateNotification: (Notification) -> Unit,
    ) {
        if (shouldCreateAlarmChannel()) {
            createAlarmChannel()
        }
        val customView =
            RemoteViews(context.packageName, R.layout.notification_player_custom_view)
        customView.setTextViewText(R.id.titleTextView, current.getNameStream())
        customView.setTextViewText(R.id.descriptionTextView, current.getDescriptionStream())
        // The close button sends the removeAlarmMediaService action to the service.
        customView.setOnClickPendingIntent(R.id.closeBtn, removeAlarmPendingIntent)
        // The time pair is passed to DateUtils.timeDigitFormat as its first and second ints, in
        // that order.
        customView.setTextViewText(R.id.tvAlarmTime, DateUtils.timeDigitFormat(time.first, time.second))
        alarmBuilder.setContentText(current.getDescriptionStream())
        alarmBuilder.setContentTitle(current.getNameStream())
        alarmBuilder.setCustomBigContentView(customView)
        // DecoratedCustomViewStyle keeps the system header and frame around the custom big view.
        alarmBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        alarmBuilder.setSmallIcon(R.drawable.ic_library_music_black_24dp)

        val densityDpi =
            (64 * context.resources.displayMetrics.density).roundToInt()
        Glide.with(context)
            .asBitmap()
            .override(densityDpi, densityDpi)
            .load(current.getStreamableImage())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Updates the same RemoteViews already attached to alarmBuilder, so rebuilding
                    // picks up the logo.
                    customView.setImageViewBitmap(R.id.logoImageView, resource)
                    updateNotification(alarmBuilder.build())

                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        updateNotification(alarmBuilder.build())
    }
}
