/*
 * Puts a radio into the listening history the way the player does, with GetRadio and
 * InsertUpdateRadio, so no playback is needed. The rest is driven through the screens: the history
 * row's menu adds the favourite, the bottom navigation switches to the Favourites tab, and that
 * row's menu removes it. Success is judged both on screen (the empty-state text) and in storage
 * (the last list emitted by GetAllFavoriteRadios).
 */
package com.orange.radio.horizon.favorite

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.listeninghistory.ListeningHistoryActivity
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.domain.interactors.radiostation.GetAllFavoriteRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadio
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A radio made a favourite from the listening history is listed on the Favourites tab (Room
 * radios is_favourite); unfavouriting it there takes it off the list and out of the favourites.
 */
class FavoriteRadiosTest : AppTest() {

    @Test
    fun favouriteIsListedUntilUnfavourited() {
        val main = open(MainActivity::class.java).get()
        val koin = GlobalContext.get()
        // test() subscribes right away; the single emission it waits for is the radio used
        // everywhere below.
        val radio = koin.get<GetRadio>().getObservable(GetRadio.Params("jazz-riviera")).test()
        waitUntil { radio.valueCount() == 1 }
        // played now: the player writes the radio to the history
        val played = koin.get<InsertUpdateRadio>().getCompletable(InsertUpdateRadio.Params(radio.values()[0].apply { cashedDate = System.currentTimeMillis() })).test()
        waitUntil { played.completions() == 1L }
        main.findViewById<View>(R.id.textViewListeningHisotry).performClick()
        val history = Robolectric.buildActivity(ListeningHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val historyRows = history.findViewById<RecyclerView>(R.id.listeningHistoryRecyclerView)
        // Exactly one row is expected, so getChildAt(0) below is surely the played radio.
        waitUntil { historyRows.childCount == 1 }
        historyRows.getChildAt(0).findViewById<View>(R.id.menuImageView).performClick()
        choosePopupItem(R.id.addToFavorite)

        // Setting selectedItemId switches the tab just as tapping it would.
        main.findViewById<BottomNavigationView>(R.id.navigationHome).selectedItemId = R.id.navigation_favourite
        // The favourites list may not be inflated yet, so findViewById can return null; the safe
        // call with == true treats that as "not yet".
        waitUntil { main.findViewById<RecyclerView>(R.id.RVFavoriteRadios)?.let { it.isShown && texts(it).contains("Jazz Riviera") } == true }
        val favourites = main.findViewById<RecyclerView>(R.id.RVFavoriteRadios)
        favourites.getChildAt(0).findViewById<View>(R.id.menuImageView).performClick()
        choosePopupItem(R.id.unfavourite_radio)
        waitUntil { main.findViewById<View>(R.id.textViewNoFavouritesAddedYet).isShown }
        val stored = koin.get<GetAllFavoriteRadios>().getObservable().test()
        waitUntil { stored.valueCount() > 0 }
        // The last emission is used because the observable can emit more than once while the
        // change settles.
        assertEquals(emptyList<Any>(), stored.values().last())
    }
}
