/*
 * NavigationHistory is checked by itself under Robolectric with a plain Application: its pushes
 * survive a Parcel round trip, and back presses pop them.
 */
package com.orange.radio.horizon.util

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationHistoryTest {

    @Test
    fun backWalksTheBottomPagesAndSurvivesTheActivityState() {
        val history = NavigationHistory()
        // After pushes of 1, 2, 3, 2, back returns 3 and then 1, and the history is empty, so
        // pushing 2 again left one entry for it.
        listOf(1, 2, 3, 2).forEach { history.pushItem(it) }

        val parcel = Parcel.obtain()
        history.writeToParcel(parcel, 0)
        // The parcel is rewound so that reading starts where writing began.
        parcel.setDataPosition(0)
        val restored = NavigationHistory.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(3, restored.onBackPressed())
        assertEquals(1, restored.onBackPressed())
        assertTrue(restored.isEmpty())
    }

    @Test
    fun homeClearsTheHistory() {
        val history = NavigationHistory()
        history.pushItem(4)
        history.pushItem(0)
        // Pushing 0 after 4 leaves the history empty.
        assertTrue(history.isEmpty())
    }
}
