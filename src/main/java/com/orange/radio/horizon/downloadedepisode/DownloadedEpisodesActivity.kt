/*
 * Shows the episodes stored on the device in a list and lets the user play or delete them.
 * onCreate sets up the toolbar and adapter, asks DownloadEpisodeViewModel to load every downloaded
 * episode, then observes the result, which handleDownloadedEpisode turns into either a filled list
 * or an empty-state message. Taps on a row go to clickOnEpisodeToPlay, which logs an analytics
 * event and hands the episode to the view model to play. Removals go to the view model and are
 * also cut from the adapter's list at once. The options menu adds a Cast button, a search entry
 * and Up navigation.
 */
package com.orange.radio.horizon.downloadedepisode

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalor.device.analytics.AnalyticsProvider
import com.google.android.gms.cast.framework.CastButtonFactory
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.viewmodel.DownloadEpisodeViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import com.org.logger.RLog
import kotlinx.android.synthetic.main.activity_downloaded_episodes.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadedEpisodesActivity : AppCompatActivity() {

    /**
     * Analytics path prefix read from the download_screen string in onCreate; it is lateinit, so
     * reading it before onCreate runs throws.
     */
    lateinit var downloadAnalytices: String
    private val downloadEpisodeViewModel: DownloadEpisodeViewModel by viewModel()
    private lateinit var downloadedEpisodeAdapter: DownloadedEpisodeAdapter
    private var mMediaRouteMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_episodes)
        setSupportActionBar(downloadedEpisodesToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        downloadAnalytices = getString(R.string.download_screen)
        downloadedEpisodesToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        supportActionBar?.setTitle(R.string.downloaded_episodes)
        // initView must run before initObservers, because handleDownloadedEpisode writes to the
        // lateinit adapter that initView creates.
        initView()
        fetchDownloadedEpisode()
        initObservers()
    }

    private fun initObservers() {
        downloadEpisodeViewModel.getDownloadedEpisodeLiveData().observe(this, Observer {
            handleDownloadedEpisode(it)
        })
    }

    private fun handleDownloadedEpisode(downloadedEpisodesResource: Resource<List<EpisodePresentation>>?) {
        // Only a SUCCESS resource changes the screen; any other state, or a null resource (whose
        // state is then null), falls to the empty else branch and leaves the views as they were.
        when (downloadedEpisodesResource?.state) {
            Resource.State.SUCCESS -> {
                val list = downloadedEpisodesResource.values
                // A null or empty list takes the else branch, which hides the list and shows the
                // no-download icon and text.
                if ((list != null) && list.isNotEmpty()) {
                    val items = list as ArrayList<EpisodePresentation>
                    // The list is reversed in place after assignment, so values [A, B, C] appear
                    // as C, B, A, and later row positions index this reversed order.
                    downloadedEpisodeAdapter.items = items
                    // Newest downloads first
                    downloadedEpisodeAdapter.items.reverse()
                    downloadedEpisodeAdapter.notifyDataSetChanged()
                    recyclerViewDownloadedEpisodes.visibility = View.VISIBLE
                    iconNoDownloadYet.visibility = View.INVISIBLE
                    textViewNoDownloadYet.visibility = View.INVISIBLE

                } else {
                    // Show no download message here
                    recyclerViewDownloadedEpisodes.visibility = View.INVISIBLE
                    iconNoDownloadYet.visibility = View.VISIBLE
                    textViewNoDownloadYet.visibility = View.VISIBLE
                }

            }
            else -> {}
        }
    }

    private fun fetchDownloadedEpisode() {
        downloadEpisodeViewModel.executeRetrieveAllDownloadedEpisode()
    }

    private fun initView() {
        // The first lambda receives (position, episode) and the second receives (episode,
        // position), so the argument order differs between the two callbacks.
        downloadedEpisodeAdapter = DownloadedEpisodeAdapter({ position, episodePresentation ->
            clickOnEpisodeToPlay(position, episodePresentation)
        }, { removedEpisode, position ->
            removeEpisodeFromList(removedEpisode, position)
        })
        recyclerViewDownloadedEpisodes.layoutManager = LinearLayoutManager(this)
        recyclerViewDownloadedEpisodes.adapter = downloadedEpisodeAdapter

    }

    private fun clickOnEpisodeToPlay(position: Int, episodePresentation: EpisodePresentation) {
      RLog.e("clickOnEpisodeToPlay","clickOnEpisodeToPlay")
        // Clears the shared flag on MainActivity before playback is requested.
        MainActivity.fabMiniPlayerPlayPauseClick = false
        // For an episode named X, the label is the download_screen string followed by
        // /play/episode X.
        val episodeAnalytices = "$downloadAnalytices/play/episode ${episodePresentation.name}"
        sendToAnalytics(resources.getString(R.string.download_screen), resources.getString(R.string.episode_click), episodeAnalytices)
        downloadEpisodeViewModel.playingEpisode(this, episodePresentation)
    }

    private fun removeEpisodeFromList(removedEpisode: EpisodePresentation, position: Int) {
        // The row is removed locally without refetching, so position must be valid in the
        // adapter's current, reversed list.
        downloadEpisodeViewModel.executeRemoveDownloadedEpisode(removedEpisode)
        // This removes the row at that position and signals it to the RecyclerView; the view model
        // call handles the stored episode.
        downloadedEpisodeAdapter.items.removeAt(position)
        downloadedEpisodeAdapter.notifyItemRemoved(position)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Binds the Cast button to the media_route_menu_item entry of the inflated menu; returning
        // true lets the menu be shown.
        mMediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            menu,
            R.id.media_route_menu_item)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes this activity, search opens SearchActivity, and any other item is passed to
        // the superclass.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_search -> {
                SearchActivity.startActivity(this)
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Forwards the screen, action and label unchanged to AnalyticsProvider.logEvent.
     */
    private fun sendToAnalytics(screenName: String, actionToTake: String, itemText: String) =
        AnalyticsProvider.logEvent(screenName, actionToTake, itemText)

}
