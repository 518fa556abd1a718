/*
 * Tests go through two helpers. open builds RadioDetailsActivity from the intent its slug-based
 * start method records and waits for the radio's name. play also presses play and waits until both
 * the static PlayerStream subject and ExoPlayer report that slug playing. State is read in two
 * places that must agree: the subject's latest pair through state() and playing(), and the Koin
 * PlayerManager's ExoPlayer through exoPlayer. Robolectric only records started services, so the
 * service test builds RadioMediaPlayerService from the recorded intent and destroys it in finally.
 */
package com.orange.radio.horizon.radiodetails

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlalor.device.player.PlayerManager
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStream.PlayingState
import com.dorlalor.device.services.RadioMediaPlayerService
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.HostAudioTrack
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.cache.db.RadioDatabase
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A radio opened by its slug (as a push opens it) shows the server's radio and plays
 * its stream; pause and resume; the mini player follows and pauses the player; the media service's
 * session and foreground notification follow it; a stream off the air ends in the error state,
 * which the screen tells.
 */
@Config(shadows = [HostAudioTrack::class])
class RadioPlayerTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use fetches the player from the current Koin graph instead of
     * keeping the one that existed when the test instance was built.
     */
    private val exoPlayer get() = GlobalContext.get().get<PlayerManager>().mediaPlayer

    @Test
    fun playPauseAndResumeARadio() {
        val details = play("radio-lumiere", "Radio Lumiere")
        // Pressing play must have started the media service; the recorded intent names its class.
        assertEquals(RadioMediaPlayerService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        // The radio reaches the Room history once it plays; history() runs that query on another
        // thread.
        waitWithClock { "radio-lumiere" in history() }

        val button = details.findViewById<View>(R.id.btnRadioResumePauseMedia)
        // The pause takes effect at once: PAUSED and playWhenReady false are checked right after
        // the click, with no wait.
        button.performClick()
        assertEquals(PlayingState.PAUSED, state())
        assertFalse(exoPlayer.playWhenReady)
        button.performClick()
        waitWithClock { playing("radio-lumiere") }
    }

    @Test
    fun miniPlayerFollowsAndPausesThePlayer() {
        play("jazz-riviera", "Jazz Riviera")
        val main = open(MainActivity::class.java).get()
        val sheet = main.findViewById<View>(R.id.miniPlayerBottomSheetLayout)
        val button = main.findViewById<ImageView>(R.id.fabMiniPlayerPlayPause)
        // The mini player must show the playing radio with the stop icon; icon() compares the
        // resource id the drawable was created from.
        waitUntil { "Jazz Riviera" in texts(sheet) && icon(button) == R.drawable.icon_stop_white }

        button.performClick()
        waitUntil { icon(button) == R.drawable.icon_play_white }
        assertEquals(PlayingState.PAUSED, state())
        assertFalse(exoPlayer.playWhenReady)
    }

    @Test
    fun mediaServiceMirrorsThePlayerInItsSessionAndNotification() {
        val details = play("dakar-groove", "Dakar Groove")
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(RadioMediaPlayerService::class.java, started).create().startCommand(0, 1)
        try {
            // The controller uses the service's static session token, so it reads the playback
            // state the service's session publishes.
            val session = MediaControllerCompat(app, RadioMediaPlayerService.session.sessionToken)
            // While the radio plays, the first action on the service's foreground notification is
            // titled with the pause string.
            waitUntil { action(shadowOf(service.get()).lastForegroundNotification) == app.getString(R.string.notification_pause) }
            assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)

            details.findViewById<View>(R.id.btnRadioResumePauseMedia).performClick()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // After the pause, the notification that NotificationManager holds under id 45881 must
            // offer the play string as its first action, and the session must report STATE_PAUSED.
            waitUntil { action(notifications.getNotification(45881)) == app.getString(R.string.notification_play) }
            assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
        } finally {
            service.destroy()
        }
    }

    @Test
    fun streamOffTheAirEndsInTheErrorState() {
        // This test uses open rather than play, because play waits for PLAYING, which this stream
        // never reaches.
        val details = open("teranga-info", "Teranga Info")
        details.findViewById<View>(R.id.fabPlayRadioMedia).performClick()
        waitWithClock { state() == PlayingState.ERROR }
        // The safe cast yields null for any other kind of error, so the assertion passes only for
        // an HTTP response carrying code 404.
        assertEquals(404, (exoPlayer.playerError?.sourceException as? HttpDataSource.InvalidResponseCodeException)?.responseCode)
        waitUntil { details.getString(R.string.error_playing_radio) in texts(details.findViewById(R.id.tvRadioStreamError)) }
    }

    @Test
    fun shareOffersTheRadiosLinkToTheApps() {
        val details = open("jazz-riviera", "Jazz Riviera")
        shadowOf(details).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real SEND intent in EXTRA_INTENT; its text must name the radio.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Jazz Riviera"))
    }

    /**
     * Opens the radio's details as a push does (by slug) and waits for the server's radio, named in
     * light text on the dark app bar.
     */
    private fun open(slug: String, name: String): RadioDetailsActivity {
        RadioDetailsActivity.getStartIntentForRadioSlug(app, slug)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val details = Robolectric.buildActivity(RadioDetailsActivity::class.java, intent).setup().get()
        waitUntil { name in texts(details.window.decorView) }
        assertTrue(Color.luminance(details.findViewById<TextView>(R.id.tvRadioDetailsTitle).currentTextColor) > 0.5f)
        return details
    }

    /** Opens the radio's details, presses play and waits until ExoPlayer plays its stream. */
    private fun play(slug: String, name: String): RadioDetailsActivity {
        val details = open(slug, name)
        details.findViewById<View>(R.id.fabPlayRadioMedia).performClick()
        waitWithClock { playing(slug) }
        // takeIf returns null unless the current media item's URI contains the slug, so
        // assertNotNull fails when another stream is loaded.
        assertNotNull(exoPlayer.currentMediaItem?.playbackProperties?.uri?.toString()?.takeIf { slug in it })
        return details
    }

    private fun state() = PlayerStream.subjectCurrentPlayingStreamable.value?.first

    /**
     * All three must hold: the subject says PLAYING, its streamable has this slug, and ExoPlayer
     * itself is playing.
     */
    private fun playing(slug: String) = state() == PlayingState.PLAYING &&
        PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getSlugStream() == slug && exoPlayer.isPlaying

    /** The title of the notification's first control. */
    private fun action(notification: Notification?) = notification?.actions?.firstOrNull()?.title?.toString()

    /**
     * The result is null when the view has no drawable; otherwise it is the resource id the shadow
     * recorded.
     */
    private fun icon(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    /** The radios of the listening history (Room), read off the main thread as Room wants. */
    private fun history(): List<String?> = CompletableFuture.supplyAsync {
        // supplyAsync runs the query on the common pool, and get() blocks the test thread until
        // the slugs arrive, rethrowing any failure wrapped in ExecutionException.
        GlobalContext.get().get<RadioDatabase>().cachedRadioDao().getAllRadios().map { it.slug }
    }.get()
}
