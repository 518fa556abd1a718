/*
 * Each test builds PodcastDetailsActivity under Robolectric from the intent the app's own
 * slug-based start method records. The field played subscribes a TestObserver to the static
 * PlayerStream subject as soon as the test instance exists, so every state-and-slug pair emitted
 * during a test is kept. This lets playFirstEpisode look for the PLAYING pair after the fact.
 * stopRecording runs after every test: it drops that observer and resets RxJavaPlugins, because
 * the sleep timer test swaps the computation scheduler. The player itself is the Koin graph's
 * PlayerManager, shared with the service the sleep timer test starts.
 */
package com.orange.radio.horizon.podcastdetails

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.player.PlayerManager
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStream.PlayingState
import com.dorlalor.device.services.RadioMediaPlayerService
import com.google.android.exoplayer2.Player
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.HostAudioTrack
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.country.Country
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A podcast's details screen, opened by its slug as the app's routing opens it.
 * It shows the server's podcast and episodes; play starts the first episode and the skip
 * buttons move it 15 s; opened from the home, an episode's menu marks it played, then unplayed.
 * A sleep timer chosen from its menu while an episode plays runs SleepTimerWorker, and when
 * its time is up the player service pauses the episode.
 */
@Config(shadows = [HostAudioTrack::class])
class PodcastDetailsTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The map keeps only the playing state and the streamable's slug, so a pair such as PLAYING to
     * "hds-the-lighthouse-keepers" compares directly with values(). Subscribing here, before any
     * screen opens, means emissions made while the screen loads are recorded too.
     */
    private val played = PlayerStream.subjectCurrentPlayingStreamable.map { it.first to it.second?.getSlugStream() }.test()

    @After
    fun stopRecording() {
        played.dispose()
        // The reset undoes the computation scheduler handler the sleep timer test installs;
        // without it, later tests would keep running on that test's frozen clock.
        RxJavaPlugins.reset()
    }

    @Test
    fun showsThePodcastAndPlaysAnEpisodeWithSkips() {
        // The slug comes first, then the first episode's slug; the description and "The Great
        // Canal" go to shown and must be on screen before play is pressed.
        val details = playFirstEpisode(
            "histoires-du-soir", "hds-the-lighthouse-keepers", "Each week, a story from history told in half an hour.", "The Great Canal"
        )
        // A luminance above 0.5 means light text: white gives 1.0 and black gives 0.
        assertTrue(Color.luminance(details.findViewById<TextView>(R.id.TVpodcastDetailTitle).currentTextColor) > 0.5f)

        val player = GlobalContext.get().get<PlayerManager>().mediaPlayer
        // Seeking is only checked once the episode really plays and is neither ended nor at its
        // last position, where a forward skip could not move the full 15 s.
        waitUntil {
            PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayingState.PLAYING &&
                player.playbackState != Player.STATE_ENDED && player.currentPosition != player.duration
        }
        val start = player.currentPosition
        details.findViewById<View>(R.id.btnFastForward).performClick()
        // Each skip seeks by exactly 15 000 ms. A start of 2 000 becomes 17 000 and then returns
        // to 2 000, which only holds when the forward seek was not cut short by the duration.
        assertEquals(start + 15_000, player.currentPosition)
        details.findViewById<View>(R.id.btnFastBackward).performClick()
        assertEquals(start, player.currentPosition)
    }

    @Test
    fun episodeMenuMarksAnEpisodePlayedThenUnplayed() {
        // The country is saved before the home opens, so the home starts with France already
        // chosen.
        GlobalContext.get().get<PreferencesHelper>().saveCountry(Country(code = "fr", name = "France"))
        val details = openPodcastFromHome(open(MainActivity::class.java).get(), "Cosmos en Poche")
        val list = details.findViewById<RecyclerView>(R.id.podcastEpisodesRecyclerView)
        // The row is looked up again on each use because RecyclerView may rebind or replace the
        // item view once the played state changes, so a view captured once could be stale.
        fun row() = list.children.first { "Comets" in texts(it) }
        waitUntil { list.children.any { "Comets" in texts(it) } }
        // On the first pass (true), the played item is chosen and the test waits for the flag and
        // the label to appear. On the second pass (false), the unplayed item is chosen and the
        // test waits for both to go away.
        for (mark in listOf(true, false)) {
            row().findViewById<View>(R.id.IVDots).performClick()
            choosePopupItem(if (mark) R.id.mark_as_played_item else R.id.mark_as_unplayed_item)
            // Both checks must agree: the value episodePlayed reads and whether the row shows the
            // "played" string.
            waitUntil { episodePlayed("cep-comets") == mark && (details.getString(R.string.played) in texts(row())) == mark }
        }
    }

    @Test
    fun sleepTimerChosenWhilePlayingPausesTheEpisodeWhenItEnds() {
        // It is started before the timer is confirmed, since confirming the timer is what leads to
        // SleepTimerWorker running.
        startWorkManager()
        val details = playFirstEpisode("rire-matinal", "rm-the-lost-umbrella", "The Lost Umbrella")
        // The timer is chosen while the episode plays, so the menu item is clicked only after the
        // subject reports PLAYING.
        waitUntil { PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayingState.PLAYING }
        shadowOf(details).clickMenuItem(R.id.action_timer_toggel)
        // The sleep timer sheet is a fragment tagged "podcastDetailsScreen". Its view exists only
        // after the fragment manager has run the pending transaction, which is why the test waits
        // before calling requireView.
        val sheet = details.supportFragmentManager.let { fragments ->
            waitUntil { fragments.findFragmentByTag("podcastDetailsScreen")?.view != null }
            fragments.findFragmentByTag("podcastDetailsScreen")!!.requireView()
        }
        val slots = sheet.findViewById<RecyclerView>(R.id.recyclerViewSleepTimeSlot)
        waitUntil { slots.childCount > 0 }
        // The first time slot offered is picked.
        slots.getChildAt(0).performClick()
        // The worker counts the seconds down on Rx's computation clock, which the test moves.
        val clock = TestScheduler()
        // The handler has to be in place before the timer is confirmed, because Rx asks for the
        // computation scheduler when the countdown is built. A handler installed later would leave
        // the countdown on the real clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        sheet.findViewById<View>(R.id.textViewConfirmSleepTimer).performClick()
        waitUntilSleepTimerWorkerRan()

        // One hour of virtual time passes in a single step, so the countdown for any slot up to an
        // hour finishes here.
        clock.advanceTimeBy(1, TimeUnit.HOURS)
        // Started service intents are pulled one by one until Robolectric's queue returns null.
        // The first one carrying the sleep timer stop extra is kept; if none was sent, first
        // throws NoSuchElementException.
        val stop = generateSequence { shadowOf(app).nextStartedService }
            .first { it.getBooleanExtra(RadioMediaPlayerService.STOP_STREAMING_FROM_SLEEP_TIMER, false) }
        // Robolectric only records started services, so the service is built from that intent and
        // given onStartCommand (flags 0, startId 1) to act on it.
        val service = Robolectric.buildService(RadioMediaPlayerService::class.java, stop).create().startCommand(0, 1)
        try {
            waitUntil { PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayingState.PAUSED }
        } finally {
            // The service is destroyed even when the wait fails, so it does not outlive the test.
            service.destroy()
        }
    }

    /** Opens the podcast [slug], waits for [shown], and plays its first episode [episode] with the play button. */
    private fun playFirstEpisode(slug: String, episode: String, vararg shown: String): PodcastDetailsActivity {
        // The returned intent is ignored because the method starts the activity itself;
        // Robolectric records that start, and the intent is read back from the application's
        // shadow.
        PodcastDetailsActivity.getStartIntentForPodcastSlug(app, slug)
        val details = Robolectric.buildActivity(PodcastDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        waitUntil { texts(details.window.decorView).containsAll(shown.asList()) }
        details.findViewById<View>(R.id.fabPlayPodcastMedia).performClick()
        // values() holds every recorded pair, so PLAYING paired with the episode's slug is found
        // even if the state has moved on before the check runs.
        waitWithClock { PlayingState.PLAYING to episode in played.values() }
        return details
    }
}
