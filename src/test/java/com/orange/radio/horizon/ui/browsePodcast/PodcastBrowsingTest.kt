/*
 * Before MainActivity opens, the continent and country are saved using the entries
 * ContinentRepository itself returns. The test then switches to the Podcasts tab and clicks the
 * first genre. find searches each fragment and its child fragment managers, because the genre
 * screens may sit inside other fragments. The genres lambda repeats that search on each call, so
 * it finds the fragment once it is attached.
 */
package com.orange.radio.horizon.ui.browsePodcast

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.ui.podcastsGenres.GenresPodcastFragment
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.repository.ContinentRepository
import java.time.Duration
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The Podcasts tab lists the server's podcast genres for the chosen country; a genre opens its
 * sub-genres, each with its podcasts of that country.
 */
class PodcastBrowsingTest : AppTest() {

    @Test
    fun genreOpensItsSubGenresPodcasts() {
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        val places = GlobalContext.get().get<ContinentRepository>()
        // single throws unless exactly one continent has code "eu"; the same rule holds for the
        // country "fr" below.
        preferences.saveContinent(places.getContinent().blockingFirst().result!!.single { it.code == "eu" })
        preferences.saveCountry(places.getCountries("eu").blockingFirst().result!!.single { it.code == "fr" })

        val main = open(MainActivity::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.navigationHome).selectedItemId = R.id.navigation_podcasts
        val genres = { find(main.supportFragmentManager, PodcastBrowsingFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvGenres) }
        // Plain list equality means order matters: Culture must be first, since the click below
        // opens child 0.
        waitUntil { genres()?.let { texts(it) } == listOf("Culture", "Science", "Comedy") }
        // a second passes, as between a user's taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        genres()!!.getChildAt(0).performClick()
        waitUntil {
            find(main.supportFragmentManager, GenresPodcastFragment::class.java)?.view
                ?.let { texts(it).containsAll(listOf("History", "Histoires du Soir")) } == true
        }
    }

    /**
     * Each fragment either matches the type or has its children searched. firstNotNullOfOrNull
     * stops at the first hit and returns null when no fragment matches.
     */
    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }
}
