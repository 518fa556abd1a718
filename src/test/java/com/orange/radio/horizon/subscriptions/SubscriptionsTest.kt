/*
 * One test follows a subscription across both screens. It subscribes from PodcastDetailsActivity's
 * menu, then moves MainActivity to the Subscriptions tab and works on the listed episodes.
 * subscribed() reads the subscription list straight from Room through Koin, so each step is
 * confirmed in storage as well as on screen.
 */
package com.orange.radio.horizon.subscriptions

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import horizon.radio.orange.com.cache.db.RadioDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A podcast subscribed to on its details screen is stored as subscribed and listed on the
 * Subscriptions tab with the server's episodes not played yet, which an episode's menu marks played;
 * its unsubscribe button drops the subscription.
 */
class SubscriptionsTest : AppTest() {

    @Test
    fun subscribedPodcastIsListedWithItsEpisodesUntilUnsubscribed() {
        val app = RuntimeEnvironment.getApplication()
        PodcastDetailsActivity.getStartIntentForPodcastSlug(app, "rire-matinal")
        val details = Robolectric.buildActivity(PodcastDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        waitUntil { "Rire Matinal" in texts(details.window.decorView) }
        // The subscribe item is clicked only after the podcast's name has loaded.
        shadowOf(details).clickMenuItem(R.id.action_subscribe)
        waitUntil { subscribed() }

        val main = open(MainActivity::class.java).get()
        main.findViewById<BottomNavigationView>(R.id.navigationHome).selectedItemId = R.id.navigation_subscriptions
        waitUntil { texts(main.window.decorView).containsAll(listOf("Rire Matinal", "The Lost Umbrella")) }
        val episodes = main.findViewById<RecyclerView>(R.id.episodesRecyclerView)
        // first throws NoSuchElementException if no row shows "The Wrong Train".
        episodes.children.first { "The Wrong Train" in texts(it) }.findViewById<View>(R.id.IVDots).performClick()
        choosePopupItem(R.id.mark_as_played_item)
        // the list holds the episodes not played yet
        waitUntil { episodePlayed("rm-the-wrong-train") && "The Wrong Train" !in texts(main.window.decorView) }
        // The unsubscribe button sits on the Subscriptions tab, and the test waits until Room no
        // longer lists the slug.
        main.findViewById<View>(R.id.unsubscribeButton).performClick()
        waitUntil { !subscribed() }
    }

    /**
     * blockingFirst takes the stream's first emission, the current list; subscribeOn keeps the
     * Room query off the main thread.
     */
    private fun subscribed() = GlobalContext.get().get<RadioDatabase>().cachedPodcastDao().getAllPodcastSubscriptions()
        .subscribeOn(Schedulers.io()).blockingFirst().any { it.slug == "rire-matinal" }
}
