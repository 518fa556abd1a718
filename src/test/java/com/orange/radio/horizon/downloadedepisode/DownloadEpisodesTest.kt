/*
 * Fakes Wi-Fi and storage permission, saves France, then goes from the home screen to the podcast
 * and starts the download from an episode's row menu. The download is not left to the scheduler:
 * once DownloadService shows up among the pending jobs, the job is run directly. Progress is read
 * from two sources at once: the file in the cache directory and the episode's Room row, fetched
 * fresh by episode() on each check. chooseInRowMenu serves both the podcast's episode list and the
 * downloaded list, so both must show the same episode title. The toolbar's search action is
 * checked last.
 */
package com.orange.radio.horizon.downloadedepisode

import android.Manifest
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.download.DownloadService
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.country.Country
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * On Wi-Fi, a podcast opened from the home carousel: an episode's menu download has DownloadService (run by the system's job
 * scheduler) write the server's audio and mark the episode downloaded in Room; the drawer's
 * downloaded episodes screen lists it, and its remove deletes the file and clears the row.
 */
class DownloadEpisodesTest : AppTest() {

    /**
     * The one application object is used for connectivity, permissions, the job scheduler and the
     * cache directory, so all of them act on the same shadowed context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun downloadedEpisodeIsListedThenRemoved() {
        // The active network gets new capabilities whose only added transport is Wi-Fi; they are
        // registered under network.activeNetwork, so they apply to the network the app sees as
        // active.
        val network = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, wifi)
        // Granted before any screen opens, so every permission check made during the flow already
        // sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Saved before MainActivity is opened, so the home screen starts with France already
        // chosen.
        GlobalContext.get().get<PreferencesHelper>().saveCountry(Country(code = "fr", name = "France"))
        val main = open(MainActivity::class.java).get()
        val details = openPodcastFromHome(main, "Cosmos en Poche")
        chooseInRowMenu(details.findViewById(R.id.podcastEpisodesRecyclerView), R.id.IVDots, R.id.download_item)

        val jobs = app.getSystemService(JobScheduler::class.java)
        waitUntil { jobs.allPendingJobs.any { it.service.className == DownloadService::class.java.name } }
        // onStartJob is called with null JobParameters on a service built here, which runs the
        // download at once instead of waiting for the system to run the pending job.
        Robolectric.buildService(DownloadService::class.java).create().get().onStartJob(null)
        // The expected file is the episode's id plus ".wav" directly inside cacheDir.
        val file = File(app.cacheDir, "cep-why-is-the-sky-dark.wav")
        // Both facts are checked in one condition because the file and the Room row are written
        // separately, and either one can be ready before the other.
        waitUntil { file.length() > 0 && episode().downloadStatus == 1 }
        // Room stores only the file name, "cep-why-is-the-sky-dark.wav", not the full cache path.
        assertEquals(file.name, episode().downloadedFilePath)

        main.findViewById<View>(R.id.textViewDownloadedEpisodes).performClick()
        // The intent the drawer entry started is taken from the shadow and its activity is built
        // by hand, because Robolectric records started activities without launching them.
        val downloads = Robolectric.buildActivity(DownloadedEpisodesActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        chooseInRowMenu(downloads.findViewById(R.id.recyclerViewDownloadedEpisodes), R.id.IVDotsDownloadedEpisode, R.id.menuItemRemove)
        // After removal the status goes back to null, not to some "not downloaded" number, and the
        // file must be gone from disk.
        waitUntil { !file.exists() && episode().downloadStatus == null }

        val toolbar = downloads.findViewById<Toolbar>(R.id.downloadedEpisodesToolbar)
        // performIdentifierAction returns false while the menu has no handled search item, so the
        // call is repeated until the toolbar menu is ready.
        waitUntil { toolbar.menu.performIdentifierAction(R.id.menu_search, 0) }
        assertEquals(SearchActivity::class.java.name, shadowOf(downloads).nextStartedActivity.component?.className)
    }

    /** Once [list] shows the episode, taps its row's menu button [dots] and the menu's [item]. */
    private fun chooseInRowMenu(list: RecyclerView, dots: Int, item: Int) {
        waitUntil { "Why Is the Sky Dark" in texts(list) }
        // children holds only rows that are laid out, so the episode's row must be on screen; its
        // own dots button is tapped, not the first row's.
        list.children.first { "Why Is the Sky Dark" in texts(it) }.findViewById<View>(dots).performClick()
        choosePopupItem(item)
    }

    /**
     * Each call runs a new query on the io scheduler and blocks for it, so every check inside
     * waitUntil sees the row as it is now.
     */
    private fun episode() = GlobalContext.get().get<RadioDatabase>().cachedEpisodeDao()
        .getEpisode("cep-why-is-the-sky-dark").subscribeOn(Schedulers.io()).blockingGet()
}
