/*
 * Hosts one see-all list of radios or podcasts, chosen by a string "openMethod" extra. The
 * companion builders set that extra to an enum constant's text, plus a radio or podcast slug for
 * the similar and related cases. onCreate reads it back, sets the toolbar title, picks a radios or
 * podcasts fragment and hands it the extras in an argument bundle with a "requestType" key, then
 * places it in the frame layout. While resumed, the activity watches connectivity and keeps at
 * most one indefinite offline snackbar, and its menu carries a cast button and a search action.
 */
package com.orange.radio.horizon.homeseeall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dorlalor.device.utils.ConnectionLiveData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.orange.radio.horizon.R
import com.orange.radio.horizon.internetconnectionsnackbar.RadioSnackbar
import com.orange.radio.horizon.internetconnectionsnackbar.SnackBarDuration
import com.orange.radio.horizon.search.activity.SearchActivity
import com.orange.radio.horizon.util.SeeAll

class SeeAllSelectedActivity : AppCompatActivity() {

    private lateinit var fragment: Fragment
    private var mMediaRouteMenuItem: MenuItem? = null
    private var radioSnackbar: RadioSnackbar? = null

    companion object {
        /**
         * Only RADIO_SIMILAR_STATION keeps the slug; any other type, for example OPEN_AS_RADIOS or
         * a podcast type, yields an OPEN_AS_RADIOS intent with no slug.
         */
        fun getStartIntentAsRadios(context: Context, radioType: SeeAll.TYPE, slug: String? = null) =
                if (radioType == SeeAll.TYPE.RADIO_SIMILAR_STATION)
                    Intent(context, SeeAllSelectedActivity::class.java)
                            .putExtra("openMethod", SeeAll.TYPE.RADIO_SIMILAR_STATION.name)
                            .putExtra("radioSlug", slug)
                else {
                    Intent(context, SeeAllSelectedActivity::class.java)
                            .putExtra("openMethod", SeeAll.TYPE.OPEN_AS_RADIOS.name)
                }

        /**
         * The two related types store the slug under different keys, "radioSlug" or "podcastSlug",
         * which the podcasts fragment receives as separate arguments; every other type falls back
         * to OPEN_AS_PODCASTS without a slug.
         */
        fun getStartIntentAsPodcasts(context: Context, podcastType: SeeAll.TYPE, slug: String?): Intent {
            val intent = when (podcastType) {
                SeeAll.TYPE.Radio_RELATED_PODCAST -> {
                    Intent(context, SeeAllSelectedActivity::class.java)
                            .putExtra("openMethod", SeeAll.TYPE.Radio_RELATED_PODCAST.toString())
                            .putExtra("radioSlug", slug)
                }
                SeeAll.TYPE.PODCAST_RELATED_PODCAST -> {
                    Intent(context, SeeAllSelectedActivity::class.java)
                            .putExtra("openMethod", SeeAll.TYPE.PODCAST_RELATED_PODCAST.toString())
                            .putExtra("podcastSlug", slug)
                }
                else -> {
                    Intent(context, SeeAllSelectedActivity::class.java)
                            .putExtra("openMethod", SeeAll.TYPE.OPEN_AS_PODCASTS.toString())
                }
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_selected)
        setSupportActionBar(findViewById<Toolbar>(R.id.seeAllSelectedActivityToolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //This will display an arrow image on action bar that indicates the action bar to go back.
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.seeAllSelectedActivityToolBar)
                .setTitleTextColor(ContextCompat.getColor(this, R.color.white))

        // openMethod is read with get rather than getString, so the comparisons below test an Any?
        // value against the enum names.
        val openMethod = intent?.extras?.get("openMethod")
        val radioSlug = intent?.extras?.getString("radioSlug")
        val podcastSlug = intent?.extras?.getString("podcastSlug")
        val countryCode = intent?.extras!!.getString("countryCode")
        val bundle = Bundle()
        if (openMethod != null) {
            bundle.putString("requestType", openMethod.toString())
            fragment = when {
                openMethod == SeeAll.TYPE.OPEN_AS_RADIOS.name -> {
                    supportActionBar?.setTitle(R.string.selected_radio_station)
                    bundle.putString("countryCode", countryCode)
                    SeeAllSelectedRadiosFragment.createInstance()
                }
                openMethod == SeeAll.TYPE.RADIO_SIMILAR_STATION.name -> {
                    supportActionBar?.setTitle(R.string.similar_station)
                    bundle.putString("radioSlug", intent.getStringExtra("radioSlug"))
                    SeeAllSelectedRadiosFragment.createInstance()
                }
                else -> {
                    // This branch covers OPEN_AS_PODCASTS and both related-podcast types; it
                    // copies both slugs, so the one the builder did not set arrives as null, and
                    // the title falls to related podcasts for anything other than
                    // OPEN_AS_PODCASTS.
                    bundle.putString("radioSlug", intent.getStringExtra("radioSlug"))
                    bundle.putString("podcastSlug", intent.getStringExtra("podcastSlug"))
                    if (openMethod == SeeAll.TYPE.OPEN_AS_PODCASTS.name)
                        supportActionBar?.setTitle(R.string.selected_podcasts)
                    else
                        supportActionBar?.setTitle(R.string.related_podcasts)
                    AllSelectedPodcastsFragment.createInstance()
                }
            }
            fragment.arguments = bundle
        }
        // Replacing rather than adding keeps one fragment in the container, tagged by its class
        // name.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.seeAllSelectedActivityFrameLayout, fragment, fragment.javaClass.simpleName)
                .commit()
    }

    override fun onResume() {
        super.onResume()
        // Clearing this activity's earlier observers first keeps repeated resumes from stacking
        // duplicate callbacks on the shared connection LiveData.
        ConnectionLiveData.removeObservers(this)
        ConnectionLiveData.observe(this, Observer { model ->
            if (model.isConnected) {
                radioSnackbar?.dismissSnackBar()
            } else {
                // Dismissing before making a new snackbar leaves at most one indefinite offline
                // message on screen.
                radioSnackbar?.dismissSnackBar()
                radioSnackbar = RadioSnackbar.make(findViewById<ConstraintLayout>(R.id.seeAllLayout),
                    resources.getString(R.string.not_connected),
                    SnackBarDuration.INDEFINITE)
                radioSnackbar?.show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Binds the cast button to the menu item using the application context; the returned item
        // is kept in mMediaRouteMenuItem.
        mMediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)

        return true
    }

    override fun onOptionsItemSelected(itemSelected: MenuItem) = when (itemSelected.itemId) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes this
        // activity.
        android.R.id.home -> {
            finish()
            true
        }
        R.id.menu_search -> {
            SearchActivity.startActivity(this)
            true
        }
        else -> super.onOptionsItemSelected(itemSelected)
    }
}
