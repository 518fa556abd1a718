package com.orange.radio.horizon.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.TrafficStats
import com.google.firebase.analytics.FirebaseAnalytics
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.country.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The home screen schedules the traffic statistics work, which reports the megabytes the app
 * received since its last report as the analytics event "traffic".
 */
@Config(shadows = [TrafficStatsTest.HostTraffic::class])
class TrafficStatsTest : AppTest() {

    /** The kernel's count of bytes received by the app, which the host's TrafficStats lacks. */
    @Implements(TrafficStats::class)
    class HostTraffic {
        companion object {
            var received = 0L

            @JvmStatic
            @Implementation
            fun getUidRxBytes(uid: Int): Long = received
        }
    }

    private val megabyte = 1_048_576L
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens the home screen with [stored] bytes counted at the last report and [received] bytes
     * counted by the kernel now.
     */
    private fun openHome(stored: Long, received: Long): PreferencesHelper {
        // The phone's network is validated (it reaches the internet), which WorkManager's
        // network constraint asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        startWorkManager()
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        preferences.saveCountry(Country("es", "Spain"))
        preferences.saveTrafficStatsStored(stored)
        HostTraffic.received = received
        open(MainActivity::class.java)
        return preferences
    }

    @Test
    fun homeSchedulesTheWorkThatReportsTheTraffic() {
        val analytics = FirebaseAnalytics.getInstance(app)
        val before = analytics.events.size

        val preferences = openHome(stored = 5 * megabyte, received = 5 * megabyte + 5 * megabyte / 2)

        // 2.5 MB received: 2 MB reported, the rest counted in the next report.
        waitUntil { preferences.getTrafficStatsStored() == 7 * megabyte }
        val params = analytics.events.drop(before).first { it.name == "traffic" }.params!!
        assertEquals(listOf("2MB"), params.keySet().map { params.getString(it) })
    }

    @Test
    fun aCountRestartedByARebootBecomesTheNewBaseline() {
        val preferences = openHome(stored = 5 * megabyte, received = megabyte)

        waitUntil { preferences.getTrafficStatsStored() == megabyte }
    }
}
