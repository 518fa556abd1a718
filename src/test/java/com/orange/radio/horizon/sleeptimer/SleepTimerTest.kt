package com.orange.radio.horizon.sleeptimer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStream.PlayingState
import com.dorlalor.device.services.RadioMediaPlayerService
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J15: a sleep timer chosen from the details menu while an episode plays runs SleepTimerWorker
 * through WorkManager; when its minutes have passed (on a test clock) the playback is paused.
 */
class SleepTimerTest : AppTest() {

    private val clock = TestScheduler()

    @Before
    fun testClock() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    @Test
    fun timerPausesThePlayingEpisodeWhenItEnds() {
        val app = RuntimeEnvironment.getApplication()
        PodcastDetailsActivity.getStartIntentForPodcastSlug(app, "rire-matinal")
        val details = Robolectric.buildActivity(PodcastDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        waitUntil { "The Lost Umbrella" in texts(details.window.decorView) }
        details.findViewById<View>(R.id.fabPlayPodcastMedia).performClick()
        waitUntil { state() == PlayingState.PLAYING to "rm-the-lost-umbrella" }

        shadowOf(details).clickMenuItem(R.id.action_timer_toggel)
        val sheet = details.supportFragmentManager.let { fragments ->
            waitUntil { fragments.findFragmentByTag("podcastDetailsScreen")?.view != null }
            fragments.findFragmentByTag("podcastDetailsScreen")!!.requireView()
        }
        val slots = sheet.findViewById<RecyclerView>(R.id.recyclerViewSleepTimeSlot)
        waitUntil { slots.childCount > 0 }
        slots.getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.textViewConfirmSleepTimer).performClick()
        val work = WorkManager.getInstance(app)
        waitUntil { work.getWorkInfosForUniqueWork("sleep_timer_worker").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }

        clock.advanceTimeBy(5, TimeUnit.MINUTES)
        val stop = generateSequence { shadowOf(app).nextStartedService }
            .first { it.getBooleanExtra(RadioMediaPlayerService.STOP_STREAMING_FROM_SLEEP_TIMER, false) }
        Robolectric.buildService(RadioMediaPlayerService::class.java, stop).create().startCommand(0, 1)
        assertEquals(PlayingState.PAUSED to "rm-the-lost-umbrella", state())
    }

    private fun state() = PlayerStream.subjectCurrentPlayingStreamable.value?.let { it.first to it.second?.getSlugStream() }
}
