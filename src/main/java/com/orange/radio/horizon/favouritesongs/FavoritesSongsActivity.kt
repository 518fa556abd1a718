/*
 * Shows the favourite tracks in a vertical list under a toolbar that offers search, a cast route
 * button and up-navigation. onCreate sets up the toolbar, then the adapter, then starts loading,
 * and successful loads replace the adapter's items. The adapter is given two callbacks from here:
 * one removes a track, both asking the view model to unfavourite it by permalink and dropping the
 * row locally, and one returns resources localized to the view model's language.
 */
package com.orange.radio.horizon.favouritesongs

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.track.TrackPresentation
import com.evtetec.orange.presentation.viewmodel.FavouritesSongsViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.search.activity.SearchActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class FavoritesSongsActivity : AppCompatActivity() {
    /**
     * Koin builds the view model with this activity passed as its parameter.
     */
    private val favouritesSongsViewModel: FavouritesSongsViewModel by viewModel { parametersOf(this) }

    private var mMediaRouteMenuItem: MenuItem? = null
    lateinit var favoriteSongsAdapter: FavoriteSongsAdapter
    lateinit var favouriteSongsClickAnalytics: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites_songs)

        // The analytics prefix is the string resource followed by an underscore, set before
        // anything else in onCreate can read the lateinit field.
        favouriteSongsClickAnalytics = "${getString(R.string.favourite_songs_analytics)}_"

        setSupportActionBar(findViewById(R.id.favouriteSongsToolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<Toolbar>(R.id.favouriteSongsToolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        supportActionBar?.setTitle(R.string.favouritesongs_side_item)
        // initView must come before fetchData, because the observer writes to the lateinit adapter
        // and would throw if it were not yet assigned.
        initView()
        fetchData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The cast button is wired into the inflated menu item and the returned item is kept.
        mMediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                SearchActivity.startActivity(this@FavoritesSongsActivity)
                true
            }
            android.R.id.home -> {
                // Up-navigation closes this activity rather than starting a parent.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun fetchData() {
        // Each list of favourite tracks replaces the shown one, as an ArrayList for removeFavoriteSong.
        favouritesSongsViewModel.observeOnFavouriteTracks(this, Observer { tracks ->
            if (tracks.state == Resource.State.SUCCESS) {
                // A null list becomes empty and null tracks are dropped.
                favoriteSongsAdapter.items = ArrayList(tracks.values.orEmpty().filterNotNull())
                favoriteSongsAdapter.notifyDataSetChanged()
            }
        })
        // The load is started only after the observer is registered, so its result is not missed.
        favouritesSongsViewModel.getAllFavouriteTracksExecution()
    }

    private fun initView() {

        favoriteSongsAdapter = FavoriteSongsAdapter(::onRemoveFavouriteSongClicked, ::getResourcesForCurrentLanguage)

        findViewById<RecyclerView>(R.id.recyclerViewFavouritesSongs).apply {
            layoutManager = LinearLayoutManager(this@FavoritesSongsActivity)
            adapter = favoriteSongsAdapter
        }
    }

    /**
     * The configuration is copied so the activity's own resources keep their locale, and only the
     * returned resources use the view model's language.
     */
    private fun getResourcesForCurrentLanguage(): Resources {
        val resources = resources
        val configuration = resources.configuration
        val localeConfiguration = Configuration(configuration)
        localeConfiguration.setLocale(Locale(favouritesSongsViewModel.language))

        val localizedContext = createConfigurationContext(localeConfiguration)
        return localizedContext.resources
    }


    /**
     * A track without a permalink is still removed from the list, but no unfavourite request is
     * sent.
     */
    private fun onRemoveFavouriteSongClicked(presentation: TrackPresentation, position: Int) {
        presentation.permalink?.let { permalink ->
            favouritesSongsViewModel.setTrackUnFavouriteExecution(permalink)
        }

        favoriteSongsAdapter.removeFavoriteSong(position)
    }
}
