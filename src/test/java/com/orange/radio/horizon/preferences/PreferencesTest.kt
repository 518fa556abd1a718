/*
 * A single test seeds Room with a podcast and one downloaded episode and writes that episode's
 * file before any screen opens, so "delete all" has something to remove. It then reaches the
 * preferences screen through MainActivity's entry, changes each setting and reads it back from the
 * Koin graph's PreferencesHelper. The final wait checks the file and the episode's row together.
 */
package com.orange.radio.horizon.preferences

import android.view.View
import android.widget.TextView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.cache.models.podcast.CachedEpisode
import horizon.radio.orange.com.cache.models.podcast.CachedPodcast
import horizon.radio.orange.com.data.pref.PreferencesHelper
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's preferences store the download-over-3G switch and the chosen stream quality,
 * and "delete all downloads" removes the downloaded files and clears their episodes' rows.
 */
class PreferencesTest : AppTest() {

    @Test
    fun choicesAreStoredAndDeleteAllRemovesTheDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val database = GlobalContext.get().get<RadioDatabase>()
        // An episode as DownloadService leaves it: its file in the cache folder, its row downloaded.
        val downloaded = File(app.cacheDir, "cdt-the-talking-drum.wav").apply { writeText("audio") }
        // andThen inserts the podcast first and then its episode, and blockingAwait holds the test
        // until both are written. subscribeOn moves the writes off the main thread, where Room
        // refuses queries by default.
        database.cachedPodcastDao().insertPodcast(CachedPodcast(slug = "contes-de-teranga", links = emptyList()))
            .andThen(database.cachedEpisodeDao().insertEpisode(
                CachedEpisode("cdt-the-talking-drum", "contes-de-teranga", null, downloaded.name, 1, 0L, links = emptyList())))
            .subscribeOn(Schedulers.io()).blockingAwait()

        val main = open(MainActivity::class.java).get()
        main.findViewById<View>(R.id.textViewPreferences).performClick()
        val preferences = Robolectric.buildActivity(PreferencesActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        val stored = GlobalContext.get().get<PreferencesHelper>()

        preferences.findViewById<View>(R.id.switchAllowDownloadOver3G).performClick()
        assertTrue(stored.isAllowDownloadOver3G())
        val quality = preferences.findViewById<TextView>(R.id.selectedQuality)
        quality.performClick()
        choosePopupItem(R.id.action_low)
        // Choosing the low item stores quality 3, and the chosen label must show the low string at
        // once.
        assertEquals(3, stored.getStreamQuality())
        assertEquals(preferences.getString(R.string.low), quality.text)

        val deleteAll = preferences.findViewById<View>(R.id.deleteDownloadedEpisodesView)
        // The test waits until the screen has made the entry clickable before pressing it.
        waitUntil { deleteAll.isClickable }
        deleteAll.performClick()
        // The episode row stays in the database; only its downloadStatus must become null, and the
        // file on disk must be gone.
        waitUntil {
            !downloaded.exists() && database.cachedEpisodeDao().getEpisode("cdt-the-talking-drum")
                .subscribeOn(Schedulers.io()).blockingGet().downloadStatus == null
        }
    }
}
