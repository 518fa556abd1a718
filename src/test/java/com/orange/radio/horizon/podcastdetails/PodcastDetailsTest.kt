package com.orange.radio.horizon.podcastdetails

import android.view.View
import com.dorlalor.device.player.PlayerManager
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStream.PlayingState
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J10: a podcast's details screen, opened by its slug as the app's routing opens it, shows the
 * server's podcast and episodes; play starts the first episode and the skip buttons move it 15 s.
 */
class PodcastDetailsTest : AppTest() {

    @Test
    fun showsThePodcastAndPlaysAnEpisodeWithSkips() {
        val app = RuntimeEnvironment.getApplication()
        PodcastDetailsActivity.getStartIntentForPodcastSlug(app, "histoires-du-soir")
        val details = Robolectric.buildActivity(PodcastDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        waitUntil {
            texts(details.window.decorView).containsAll(listOf("Histoires du Soir", "The Lighthouse Keepers", "The Great Canal"))
        }

        details.findViewById<View>(R.id.fabPlayPodcastMedia).performClick()
        waitUntil {
            PlayerStream.subjectCurrentPlayingStreamable.value.let {
                it?.first == PlayingState.PLAYING && it.second?.getSlugStream() == "hds-the-lighthouse-keepers"
            }
        }
        val player = GlobalContext.get().get<PlayerManager>().mediaPlayer
        details.findViewById<View>(R.id.btnFastForward).performClick()
        assertEquals(15_000.0, player.currentPosition.toDouble(), 1_000.0)
        details.findViewById<View>(R.id.btnFastBackward).performClick()
        assertEquals(0.0, player.currentPosition.toDouble(), 1_000.0)
    }
}
