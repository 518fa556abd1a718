/*
 * Hosts a single see-all list of top radios or top podcasts under a toolbar with up navigation,
 * search and a cast button. onCreate sets the toolbar title from the "title" extra, chooses the
 * fragment from the "radio" or "podcast" extra and puts it in the seeAllTopFragment container.
 * While resumed, the activity watches the shared connectivity LiveData. It shows an indefinite
 * offline snackbar until the connection returns.
 */
package com.orange.radio.horizon.homeseeall

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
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
import horizon.radio.orange.com.connectivity.ConnectionModel

class SeeAllTopActivity : AppCompatActivity() {
    private var mMediaRouteMenuItem: MenuItem? = null
    private var radioSnackbar: RadioSnackbar? = null
    private lateinit var fragment: Fragment

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_top)
        setSupportActionBar(findViewById(R.id.seeAllTopActivityToolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val toolbarTitle = intent.extras?.getString("title")
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.seeAllTopActivityToolBar).setTitleTextColor(
            ContextCompat.getColor(this, R.color.white)
        )
        supportActionBar?.title = toolbarTitle

        // The extras are compared with the literal strings "radio" and "podcast"; "radio" is
        // checked first, so it wins if both are set.
        if (intent.extras?.get("radio") == "radio") {
            fragment = SeeAllTopRadiosFragment.createInstance()
        } else if (intent.extras?.get("podcast") == "podcast") {
            fragment = SeeAllTopPodcastsFragment.createInstance()
        }
        // The fragment's simple class name is used as its tag.
        supportFragmentManager.beginTransaction().replace(R.id.seeAllTopFragment, fragment, fragment.javaClass.simpleName).commit()
    }

    override fun onResume() {
        super.onResume()
        // Removing this activity's earlier observers first keeps repeated onResume calls from
        // stacking duplicate observers on the shared LiveData.
        ConnectionLiveData.removeObservers(this)
        ConnectionLiveData.observe(this, Observer<ConnectionModel> {
            if (!it.isConnected) {
                // Any snackbar already showing is dismissed before a new one is made, so repeated
                // disconnect events leave only one on screen.
                radioSnackbar?.dismissSnackBar()
                radioSnackbar = RadioSnackbar.make(
                    findViewById<ConstraintLayout>(R.id.seeAllTopLayout),
                    resources.getString(R.string.not_connected),
                    SnackBarDuration.INDEFINITE
                )
                radioSnackbar?.show()
            } else {
                // Reconnecting only dismisses the snackbar; radioSnackbar keeps its reference and
                // is dismissed again on the next event.
                radioSnackbar?.dismissSnackBar()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        // Binds the cast route button to its item in menu_main and keeps the returned item.
        mMediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.see_all_top_chromecast_button)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                SearchActivity.startActivity(this@SeeAllTopActivity)
            }
            // The toolbar's up arrow, enabled in onCreate, closes this screen.
            android.R.id.home -> {
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks search and up as handled; every other item goes to the superclass.
        return true
    }
}
