/*
 * Puts a radio into the history without playing it: the radio is fetched with GetRadio, stamped
 * with the current cashedDate and written with InsertUpdateRadio. The history screen then opens
 * from the drawer. Its radios tab is found as the single RadioListeningHistoryFragment, and its
 * list and empty-state text are checked together before and after removal. Storage is checked
 * through GetRadiosFromHistory, then the toolbar search is checked.
 */
package com.orange.radio.horizon.listeninghistory

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadio
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadiosFromHistory
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's listening history lists, on its radios tab, the radios that were played (Room
 * radios rows, written as the player writes them); removing one takes it out of the list and Room.
 */
class ListeningHistoryTest : AppTest() {

    @Test
    fun playedRadioIsListedUntilRemoved() {
        val koin = GlobalContext.get()
        val opened = koin.get<GetRadio>().getObservable(GetRadio.Params("info-continue")).test()
        waitUntil { opened.valueCount() == 1 }
        // cashedDate is set to now before writing, since that write is what stands in for a play.
        val written = koin.get<InsertUpdateRadio>().getCompletable(InsertUpdateRadio.Params(opened.values()[0].apply { cashedDate = System.currentTimeMillis() })).test()
        waitUntil { written.completions() == 1L }

        val main = open(MainActivity::class.java).get()
        main.findViewById<View>(R.id.textViewListeningHisotry).performClick()
        val history = Robolectric.buildActivity(ListeningHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // single() fails if there is not exactly one radios-history fragment, so the view used
        // below cannot belong to another tab.
        val radios = history.supportFragmentManager.fragments.filterIsInstance<RadioListeningHistoryFragment>().single().requireView()
        val rows = radios.findViewById<RecyclerView>(R.id.listeningHistoryRecyclerView)
        // The row must show and the no-history text must be hidden in the same check, so the
        // screen is not still empty.
        waitUntil { texts(rows).contains("Info Continue") && !radios.findViewById<View>(R.id.noHistoryTextView).isShown }

        rows.getChildAt(0).findViewById<View>(R.id.menuImageView).performClick()
        choosePopupItem(R.id.removeFromHistoryMenuItem)
        // Both the adapter count and the empty-state text must change, so the row must be gone
        // from the data as well as from the screen.
        waitUntil { rows.adapter!!.itemCount == 0 && radios.findViewById<View>(R.id.noHistoryTextView).isShown }
        val stored = koin.get<GetRadiosFromHistory>().getObservable().test()
        // Subscribed only after removal, so the first emission already reflects the removal and
        // must be an empty list.
        waitUntil { stored.valueCount() == 1 }
        assertEquals(emptyList<Any>(), stored.values()[0])

        val toolbar = history.findViewById<Toolbar>(R.id.toolbarHistory)
        // performIdentifierAction returns false until the search item is handled, so it is retried
        // until the menu is ready.
        waitUntil { toolbar.menu.performIdentifierAction(R.id.menu_search, 0) }
        assertEquals(SearchActivity::class.java.name, shadowOf(history).nextStartedActivity.component?.className)
    }
}
