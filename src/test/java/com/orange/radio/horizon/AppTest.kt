package com.orange.radio.horizon

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import horizon.radio.orange.com.cache.db.RadioDatabase
import org.junit.After
import org.junit.ClassRule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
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

    @After
    fun stopApp() {
        if (GlobalContext.getOrNull() != null) stopKoin()
    }

    protected fun <T : Activity> open(type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type).setup()

    /** Runs the main looper until [done] holds (background Rx work and HTTP calls included). */
    protected fun waitUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts shown in [view]'s tree. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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

    /** A process starts with no database open: the app's database singleton goes with the app. */
    @After
    fun dropDatabase() {
        RadioDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
