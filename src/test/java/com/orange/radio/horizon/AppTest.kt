package com.orange.radio.horizon

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.dorlalor.device.player.PlayerManager
import com.dorlalor.device.sleeptimer.SleepTimerWorker
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import horizon.radio.orange.com.cache.db.RadioDatabase
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.ClassRule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.api.ApiServer

/**
 * Base of the job tests: the app starts as on a phone (RadioApplication from the manifest, then its
 * screens), against the stand-in API server, which runs once in the test JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostConnectivity::class])
abstract class AppTest {

    companion object {
        private var server: ApiServer.Running? = null

        @JvmField
        @ClassRule
        val apiServer = object : ExternalResource() {
            override fun before() {
                if (server == null) server = ApiServer.start(0)
            }
        }
    }

    /** The process ends with the test: its player stops with it, or it plays on into the next. */
    @After
    fun stopApp() {
        val koin = GlobalContext.getOrNull() ?: return
        try {
            val player = koin.get<PlayerManager>()
            val created = ReflectionHelpers.getField<Lazy<*>>(player, "exoPlayer\$delegate").isInitialized()
            if (created) player.mediaPlayer.release()
        } finally {
            stopKoin()
        }
    }

    protected fun <T : Activity> open(type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type).setup()

    /** Runs the main looper until [done] holds (background Rx work and HTTP calls included). */
    protected fun waitUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) =
        waitInRounds(timeoutMillis, { shadowOf(Looper.getMainLooper()).idle() }, done)

    /** The texts shown in [view]'s tree. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * As [waitUntil], with the clock moving on 50 ms a round: what other threads time by it (the
     * player's) runs as on a phone, where the main looper alone leaves them waiting.
     */
    protected fun waitWithClock(timeoutMillis: Long = 30_000, done: () -> Boolean) =
        waitInRounds(timeoutMillis, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done)

    private fun waitInRounds(timeoutMillis: Long, round: () -> Unit, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            round()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * WorkManager as a new process of the app has it, started by the manifest's initializer: the
     * JVM keeps the one (and the constraint trackers) an earlier test's app started, and the host's
     * application info names no process, so WorkManager would take this for a secondary process
     * and run no work.
     */
    protected fun startWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        ReflectionHelpers.setStaticField(Trackers::class.java, "sInstance", null)
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
    }

    /** Waits until SleepTimerWorker has run: it returns at once, and its countdown runs on Rx's clock. */
    protected fun waitUntilSleepTimerWorkerRan() = waitUntil {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("sleep_timer_worker").get()
            .any { SleepTimerWorker::class.java.name in it.tags && it.state == WorkInfo.State.SUCCEEDED }
    }

    /** Taps the item [itemId] in the popup menu shown last, as a finger on its row does. */
    protected fun choosePopupItem(itemId: Int) {
        fun lists(view: View): List<ListView> = when (view) {
            is ListView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        val menu = windows.flatMap(::lists).last()
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == itemId }
        menu.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the podcast [name] from the top podcasts of [main]'s home, as a finger does. */
    protected fun openPodcastFromHome(main: Activity, name: String): PodcastDetailsActivity {
        val topPodcasts = main.findViewById<View>(R.id.carouselTopPodcast).findViewById<RecyclerView>(R.id.rvPodcasts)
        waitUntil { name in texts(topPodcasts) }
        // a second passes, as between a user's taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        topPodcasts.children.first { name in texts(it) }.performClick()
        return Robolectric.buildActivity(PodcastDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Whether Room holds the episode [slug] as played. */
    protected fun episodePlayed(slug: String): Boolean = GlobalContext.get().get<RadioDatabase>().cachedEpisodeDao()
        .getEpisode(slug).subscribeOn(Schedulers.io()).map { it.isPlayed == true }.onErrorReturnItem(false).blockingGet()

    /** A process starts with no database open: the app's database singleton goes with the app. */
    @After
    fun dropDatabase() {
        ReflectionHelpers.setStaticField(RadioDatabase::class.java, "INSTANCE", null)
    }
}
