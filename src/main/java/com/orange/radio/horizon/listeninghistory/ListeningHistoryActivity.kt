/*
 * Shows the listening history as two swipeable tabs, radio and podcast, each backed by a fragment
 * in a ViewPager. The toolbar becomes the action bar with an up arrow. The options menu holds a
 * Cast route button and a search entry. Up-navigation finishes the activity.
 */
package com.orange.radio.horizon.listeninghistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.orange.radio.horizon.R
import com.orange.radio.horizon.search.activity.SearchActivity
import com.orange.radio.horizon.search.adapter.viewpager.DynamicFragmentPagerAdapter
import com.orange.radio.horizon.search.widget.TabLayoutWithImages

class ListeningHistoryActivity : AppCompatActivity() {
    private var mMediaRouteMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listening_history)
        val myToolbar = findViewById<Toolbar>(R.id.toolbarHistory)
        myToolbar.title = getString(R.string.listeninghistory_side_item)
        // The toolbar must be installed as the action bar before supportActionBar is read below.
        // Before this call supportActionBar is null and the up arrow would silently not appear.
        setSupportActionBar(findViewById(R.id.toolbarHistory))
        initializeViewPager()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        mMediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            menu,
            R.id.media_route_menu_item
        )
        return true
    }

    /**
     * Search and home are consumed by returning true. Any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_search) {
            SearchActivity.startActivity(this)
        } else if (id == android.R.id.home) {
            finish()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun initializeViewPager() {
        val tabLayout = findViewById<TabLayoutWithImages>(R.id.tabLayoutListeningHistory)
        val viewPager = findViewById<ViewPager>(R.id.viewPagerListeningHistory)

        val adapter = DynamicFragmentPagerAdapter(supportFragmentManager)
        // Fragments are added in the same order as the tabs below, radio first and podcast second.
        // Reordering only one of the two lists puts the wrong label on each page.
        adapter.addFragment(RadioListeningHistoryFragment.newInstance())
        adapter.addFragment(PodcastListeningHistoryFragment.newInstance())

        viewPager.adapter = adapter

        // The adapter is attached to the ViewPager before the tab layout is linked to it, and the
        // labelled tabs are added afterwards.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addTab(R.string.radios_caps, R.drawable.icon_radios_white)
        tabLayout.addTab(R.string.podcasts_caps, R.drawable.icon_podcasts_white)
    }

    companion object {
        /**
         * A null context does nothing and returns null instead of starting the screen.
         */
        fun startActivity(context: Context?) =
            context?.let {
                it.startActivity(Intent(context, ListeningHistoryActivity::class.java))
            }
    }

}
