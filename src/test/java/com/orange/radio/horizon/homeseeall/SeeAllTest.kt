/*
 * openHomeInFrance saves Europe and France from ContinentRepository's own data, so they match what
 * the server lists, and opens the main screen once the top radios' "view all" is shown. The top
 * radios test observes the list fragment's view model itself to learn when a successful page comes
 * back empty, meaning paging has gone past the end. Only then does it compare the full list. The
 * selection test follows the second carousel's "view all". The offline test cuts the connection
 * through ConnectivityManager's shadow and its registered callbacks, then checks the home screen.
 */
package com.orange.radio.horizon.homeseeall

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.viewmodel.AllTopRadiosViewModel
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.repository.ContinentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * "view all" of the home's top radios opens the full list, paged; the page asked after the
 * last one adds nothing; that of the selected radios opens the selection; no loading placeholder
 * stays over a list. Offline, "view all" goes and the home says it isn't connected.
 */
class SeeAllTest : AppTest() {

    @Test
    fun viewAllListsTheTopRadiosOnce() {
        val main = openHomeInFrance()
        main.findViewById<View>(R.id.carouselTopRadio).findViewById<View>(R.id.btnViewAll).performClick()
        // The intent started by the button is taken from the shadow and built into the activity,
        // because Robolectric does not launch it.
        val seeAll = Robolectric.buildActivity(SeeAllTopActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The fragment is found by the tag equal to its class's simple name.
        val fragment = seeAll.supportFragmentManager.findFragmentByTag(SeeAllTopRadiosFragment::class.java.simpleName)!!
        // Holds the result of the latest successful emission only; loading or error states leave
        // it as it was.
        var lastPage: List<*>? = null
        // The observer is bound to the fragment's lifecycle, so it receives emissions only while
        // the fragment is started.
        ViewModelProvider(fragment).get(AllTopRadiosViewModel::class.java).observeOnGetAllTopRadios(fragment, Observer {
            if (it.state == Resource.State.SUCCESS) lastPage = it.values?.result
        })
        // An empty page is what comes back for the page asked after the last one, so by then every
        // page has arrived.
        waitUntil { lastPage?.isEmpty() == true }
        val list = seeAll.findViewById<RecyclerView>(R.id.seeAllTopRadiosStationsRecyclerView)
        // Waits until the RecyclerView has no pending adapter updates and no layout in progress,
        // so texts(list) matches the adapter's data.
        waitUntil { !list.isComputingLayout && !list.hasPendingAdapterUpdates() }
        // Exact equality checks order and count, so a page added twice would show a name twice and
        // fail.
        assertEquals(listOf("Radio Lumiere", "Info Continue", "Jazz Riviera", "Ocean Bleu"), texts(list))
        assertFalse(seeAll.findViewById<View>(R.id.shimmerSeeAllTopLayout).isShown)

        val toolbar = seeAll.findViewById<Toolbar>(R.id.seeAllTopActivityToolBar)
        waitUntil { toolbar.menu.performIdentifierAction(R.id.menu_search, 0) }
        assertEquals(SearchActivity::class.java.name, shadowOf(seeAll).nextStartedActivity.component?.className)
    }

    @Test
    fun viewAllOfTheSelectionListsItsRadios() {
        val main = openHomeInFrance()
        val viewAll = main.findViewById<View>(R.id.carouselRadio).findViewById<View>(R.id.btnViewAll)
        // openHomeInFrance waits only for the top radios' button, so this carousel's button gets
        // its own wait.
        waitUntil { viewAll.isShown }
        viewAll.performClick()
        val seeAll = Robolectric.buildActivity(SeeAllSelectedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = seeAll.findViewById<RecyclerView>(R.id.seeAllRadiosStationsRecyclerView)
        // containsAll checks only that each radio is there, not the order and not duplicates.
        waitUntil { texts(list).containsAll(listOf("Radio Lumiere", "Jazz Riviera", "Info Continue", "Ocean Bleu")) }
        assertFalse(seeAll.findViewById<View>(R.id.shimmerSeeAllLayout).isShown)
    }

    @Test
    fun offlineHomeHidesViewAllAndSaysNotConnected() {
        val main = openHomeInFrance()
        val manager = main.getSystemService(ConnectivityManager::class.java)
        // The network is taken before the shadow is changed, so onLost below reports the network
        // the callbacks were told about.
        val network = manager.activeNetwork!!
        // Three changes together: the default network is marked inactive, the active network info
        // is set to a disconnected Wi-Fi, and every registered callback is told the network was
        // lost.
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        val viewAll = main.findViewById<View>(R.id.carouselTopRadio).findViewById<View>(R.id.btnViewAll)
        // Both must hold at once: "view all" hidden and the not-connected string found among the
        // window's texts.
        waitUntil { !viewAll.isShown && main.getString(R.string.not_connected) in texts(main.window.decorView) }
    }

    /** The main screen on its home tab once France was chosen, with the top radios' "view all" shown. */
    private fun openHomeInFrance(): MainActivity {
        val places = GlobalContext.get().get<ContinentRepository>()
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        // first throws if the repository has no continent with code "eu"; the same holds for "fr"
        // below.
        preferences.saveContinent(places.getContinent().blockingFirst().result!!.first { it.code == "eu" })
        preferences.saveCountry(places.getCountries("eu").blockingFirst().result!!.first { it.code == "fr" })
        val main = open(MainActivity::class.java).get()
        waitUntil { main.findViewById<View>(R.id.carouselTopRadio).findViewById<View>(R.id.btnViewAll).isShown }
        return main
    }
}
