/*
 * Both tests skip the radio screen: they take the first live track of a radio from
 * GetRadioLiveTracks, copy it with isFavourite set, and write it with InsertFavoriteTrack, waiting
 * for each write to complete. The first test then goes through the drawer's favourite songs
 * screen, removes the song from the row menu, and checks that the adapter and GetAllFavoriteTracks
 * are empty. It ends with the toolbar search. The second test reads only the stored list, to check
 * its order.
 */
package com.orange.radio.horizon.favouritesongs

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import horizon.radio.orange.com.domain.interactors.live.GetAllFavoriteTracks
import horizon.radio.orange.com.domain.interactors.live.GetRadioLiveTracks
import horizon.radio.orange.com.domain.interactors.live.InsertFavoriteTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A song of a radio's live track made a favourite (Room tracks, written as the radio screen
 * writes it) is listed by the drawer's favourite songs; removing it there unfavourites it in Room.
 */
class FavouriteSongsTest : AppTest() {

    @Test
    fun favouriteSongIsListedUntilRemoved() {
        val koin = GlobalContext.get()
        val live = koin.get<GetRadioLiveTracks>().getObservable(GetRadioLiveTracks.Params.forRadio("radio-lumiere")).test()
        waitUntil { live.valueCount() == 1 }
        // The first item's track is copied, not changed in place; the `!!` fails fast if the radio
        // has no live item or track.
        val song = live.values()[0].items!!.first().track!!.copy(isFavourite = true)
        val liked = koin.get<InsertFavoriteTrack>().getCompletable(InsertFavoriteTrack.Params.forAddFavoriteTrack(song)).test()
        waitUntil { liked.completions() == 1L }

        val main = open(MainActivity::class.java).get()
        main.findViewById<View>(R.id.textViewFavouriteSong).performClick()
        val songs = Robolectric.buildActivity(FavoritesSongsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = songs.findViewById<RecyclerView>(R.id.recyclerViewFavouritesSongs)
        // song.song is the title text shown in the row.
        waitUntil { texts(list).contains(song.song) }

        // The list holds only this one song, so row 0 is it.
        list.getChildAt(0).findViewById<View>(R.id.IVDotsFavoriteSong).performClick()
        choosePopupItem(R.id.remove)
        // getFlowable takes null as its parameters here, the whole favourites list being asked
        // for.
        val stored = koin.get<GetAllFavoriteTracks>().getFlowable(null).test()
        // lastOrNull guards against no emission having arrived yet; both the screen and storage
        // must be empty in the same check.
        waitUntil { list.adapter!!.itemCount == 0 && stored.values().lastOrNull()?.isEmpty() == true }

        val toolbar = songs.findViewById<Toolbar>(R.id.favouriteSongsToolbar)
        waitUntil { toolbar.menu.performIdentifierAction(R.id.menu_search, 0) }
        assertEquals(SearchActivity::class.java.name, shadowOf(songs).nextStartedActivity.component?.className)
    }

    @Test
    fun theNewestFavouriteSongComesFirst() {
        val koin = GlobalContext.get()
        // The radios are mapped in a fixed order, so songs[0] is from radio-lumiere and songs[1]
        // from jazz-riviera.
        val songs = listOf("radio-lumiere", "jazz-riviera").map { radio ->
            val live = koin.get<GetRadioLiveTracks>().getObservable(GetRadioLiveTracks.Params.forRadio(radio)).test()
            waitUntil { live.valueCount() == 1 }
            live.values()[0].items!!.first().track!!.copy(isFavourite = true)
        }
        // Each insert completes before the next one starts, so the second song is surely written
        // after the first, which the order check depends on.
        for (song in songs) {
            val liked = koin.get<InsertFavoriteTrack>().getCompletable(InsertFavoriteTrack.Params.forAddFavoriteTrack(song)).test()
            waitUntil { liked.completions() == 1L }
        }
        val stored = koin.get<GetAllFavoriteTracks>().getFlowable(null).test()
        // Earlier emissions can hold fewer songs, so the wait is for one of size 2.
        waitUntil { stored.values().lastOrNull()?.size == 2 }
        // Inserted as [lumiere song, jazz song]; newest first, the stored list must be [jazz song,
        // lumiere song].
        assertEquals(songs.reversed().map { it.song }, stored.values().last().map { it.song })
    }
}
