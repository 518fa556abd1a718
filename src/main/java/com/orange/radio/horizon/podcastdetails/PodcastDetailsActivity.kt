/*
 * Shows one podcast's details screen: its info, a paged episode list, an inline player, download
 * controls and a sleep-timer menu, all driven by a shared PodcastDetailsViewModel. onCreate builds
 * the episode adapter, reads either a full podcast object or just a slug from the launch intent,
 * wires the views, then registers the observers that feed player state, seek progress, download
 * progress, subscription, favourite and sleep-timer updates back into the views. Click handlers
 * and observers both read and write currentSelectedEpisodePosition and the adapter's item list and
 * download fields, so most index uses first check against -1 and the list size. Connectivity
 * changes re-enable paging, retry playback and fetch whatever was not loaded while offline.
 */
package com.orange.radio.horizon.podcastdetails

import android.Manifest.permission
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.utils.ConnectionLiveData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.Resource.State
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.episode.EpisodesPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.PodcastDetailsViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.carousels.podcast.PodcastCarouselFragment
import com.orange.radio.horizon.extentions.closeShimmer
import com.orange.radio.horizon.extentions.setImage
import com.orange.radio.horizon.extentions.setImageWithCorners
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.internetconnectionsnackbar.RadioSnackbar
import com.orange.radio.horizon.internetconnectionsnackbar.SnackBarDuration
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import com.orange.radio.horizon.sleeptimer.SleepTimerBottomSheetFragment
import com.orange.radio.horizon.util.PermissionsHelper
import com.orange.radio.horizon.util.SeekBarTimeHandler
import com.orange.radio.horizon.util.toast
import com.org.logger.RLog
import horizon.radio.orange.com.connectivity.ConnectionType
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.DownloadProgress
import horizon.radio.orange.com.di.models.DownloadProgress.DownloadStatus
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import horizon.radio.orange.com.di.sleepTimerInMinutes
import horizon.radio.orange.com.domain.model.episode.Episodes
import kotlinx.android.synthetic.main.activity_podcast_details.*
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PodcastDetailsActivity : AppCompatActivity() {

    private val LOG_TAG = PodcastDetailsActivity::class.java.simpleName
    /**
     * Assigned in onCreate from the intent, either as the full parcelable or as a placeholder
     * holding only the slug. It is replaced whole when observeOnPodcast receives a fetched
     * podcast.
     */
    private lateinit var podcast: PodcastPresentation
    /**
     * The page number sent to the episode fetch and to startPlay. It starts at 1 and
     * handleEpisodeState raises it after each successful page, so it always names the next page to
     * request.
     */
    private var page = 1
    /**
     * The order of playback speeds for the tvPlaybackSpeed button and the items of the speed
     * spinner. speedIndex indexes into this list, and a tap on 0.8 wraps back to 1.0.
     */
    private val speeds = arrayListOf(1.0f, 1.2f, 2.0f, 0.5f, 0.8f)
    private val viewModel by viewModel<PodcastDetailsViewModel>()
    /**
     * While false, refreshEpisodePlayedInRecycleView can only turn an unplayed episode into
     * played. The mark-as-unplayed paths set it to true so a played episode can flip back.
     */
    private var allowResetPlayedState = false
    /**
     * Adapter index of the episode shown in the player header, or -1 before any episode is chosen.
     * It is set to 0 on the first loaded page, on row taps, by play-now, and by the player-state
     * observer.
     */
    private var currentSelectedEpisodePosition = -1
    private var speedIndex: Int = 0
    /**
     * Set to true once an episode of this podcast reports PLAYING. On reconnect, a true value with
     * the seek bar at 0 restarts the selected episode.
     */
    private var isFabPressed = false
    /**
     * Mirrors the sleep-timer LiveData so that onPrepareOptionsMenu can choose which timer items
     * to show and what remaining time to put in the timer title.
     */
    private var isSleepTimerRunning = false
    private var countDowntimeToSleep: Long = 0
    private var isExpanded = false
    /**
     * True only while the app bar offset is 0. onCreateOptionsMenu returns it, so the toolbar menu
     * appears only when the bar is fully expanded.
     */
    private var isFullyExpanded = true
    /**
     * Starts as an empty default and is replaced by the radio-details result. It is the object
     * sent when toggling favourite, and setIsFavoriteView keeps its isFavourite flag current.
     */
    private var radioPresentation: RadioPresentation? = RadioPresentation()
    private val preferencesHelper: PreferencesHelper by inject()
    /**
     * The analytics prefix ending in "_". Events that build a path-style name strip the underscore
     * first, so a prefix "P_" gives "P/play/episode ...".
     */
    lateinit var podcastDetailsClickAnalytics: String
    /**
     * Held so that a later reconnect or download attempt can dismiss the offline snackbar it
     * shows.
     */
    private var radioSnackbar: RadioSnackbar? = null
    private var isConnectionSnackbarObserved = false
    lateinit var episodeDetailsAdapter: EpisodeDetailsAdapter
    lateinit var podcastPlayBackSpeedSpinnerAdapter: PodcastPlayBackSpeedSpinnerAdapter

    /**
     * Forwards each sleep-timer model to handleSleepTimerUI. initObservers calls it right after
     * asking the view model to start sleep-timer progress.
     */
    private fun initObserverOnSleepTimerProgressModel() {
        viewModel.sleepTimerLiveData.observe(this, Observer {
            this.handleSleepTimerUI(it)
        })
    }

    /**
     * The order here matters: the adapter must exist before updatePodcastUI attaches it to the
     * RecyclerView, and podcast must be assigned before the observers and the lazy related-podcast
     * fragment read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_podcast_details)
        // Resource string plus "_", used as the start of every analytics event name on this
        // screen.
        podcastDetailsClickAnalytics =
            getString(R.string.podcsat_details_analytics) + "_"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The speed spinner is set up first because it needs only the view model's current speed,
        // not the podcast.
        onPodcastPlayBackSpeedSpinnerSelected()





    // This observer is registered before episodeDetailsAdapter is assigned below. It still works
    // because LiveData delivers only to an owner that is at least started, which happens after
    // onCreate returns.
    ConnectionLiveData.observe(this, Observer {
        if (it.isConnected) {
            seeMoreEpisodeLayout.isEnabled = true
            // Only the first episode page is fetched automatically; later pages come from the
            // see-more button. If items are already loaded, a reconnect does not refetch them.
            if (episodeDetailsAdapter.items.isNullOrEmpty()) {
                fetchEpisodeDataExecution()
            }

            // If the player's playlist holds exactly one episode and the seek bar sits at its max,
            // only a toast is shown. Otherwise, when an episode of this podcast has played before
            // and the seek bar is at 0, the selected episode is started again.
            val playlist = PlayerStream.currentPlaylist.value
            if (playlist?.result?.size == 1
                && seekBarOfPodcastDetails.progress == seekBarOfPodcastDetails.max
            ) {
                toast("Done")
            } else if (isFabPressed) {
                if (seekBarOfPodcastDetails.progress == 0) {
                    playLatestEpisodeInList()
                }
            }
            onConnectedUpdateViewsAndRetryPlayer()
            fetchDataIfNotFetched()
        } else {
            // The see-more button is disabled offline; its click handler also checks the network,
            // so both guard paging.
            seeMoreEpisodeLayout.isEnabled = false
        }
    })
    // Adapter callbacks in order: row tap, download, play now, remove download, stop download,
    // mark played, and a supplier for the playing slug. The mark callback sets
    // allowResetPlayedState when reSetPlayedState is false, so an unmark can flip a played row
    // back.
    episodeDetailsAdapter = EpisodeDetailsAdapter(
        ::onEpisodeDetailsClick,
        ::onEpisodeDownloadClicked,
        ::onEpisodesAdapterPlayNowBtnClicked,
        ::onRemoveDownloadItemClicked,
        { episode, position -> viewModel.stopDownload(episode, position) },
        {presentation, position, reSetPlayedState ->
            if(!reSetPlayedState) {allowResetPlayedState = true}
            onEpisodeMarkAsPlayed(presentation, position, reSetPlayedState)},
        { viewModel.getPLayingEpisodeSlug() })
// The screen needs either the parcelable podcast or a slug extra. With neither, the activity
// finishes at once and none of the setup below runs.
if ((intent.extras != null &&
            (intent.hasExtra(PODCAST_ITEM_ARG) ||
                    intent.hasExtra(PODCAST_SLUG_ARG)))
) {
    // Full-object launch: the podcast is saved in the view model, the player is set up for its
    // slug, and the UI is rendered at once without waiting for a fetch.
    if (intent.hasExtra(PODCAST_ITEM_ARG)) {
        // A null parcelable under this key throws here, ending onCreate.
        this.podcast = intent.getParcelableExtra(PODCAST_ITEM_ARG)?: throw  NullPointerException()
        this.viewModel.savePodcastExecution(podcast)
        val slugString= podcast.slug
        if (slugString != null )
            initPlayer(slugString)
        updatePodcastUI()
  }

    // Slug-only launch: a placeholder podcast holds just the slug, and the UI is rendered later by
    // observeOnPodcast when the fetch succeeds. If both extras are present, this branch runs
    // second and replaces the podcast set above.
    if (intent.hasExtra(PODCAST_SLUG_ARG)) {
        podcast = PodcastPresentation()
        podcast.slug = intent.getStringExtra(PODCAST_SLUG_ARG)
        val slugString=podcast.slug
        if(slugString != null) {
            initPlayer(slugString)
            viewModel.getPodcastExecution(slugString)
        }
    }

    // The title stays blank until setCurrentSelectedEposide writes an episode name.
    updateToolbarTitle(" ")
    setSeekbar()
    playerSpeed()
    initToolbarListener()
    initObservers()
    // This needs podcast to be assigned already, because the lazy fragment is created from it.
    initRelatedPodcast(savedInstanceState)
    updateViewIfPlaying()

    // Keeps isFullyExpanded in step with the app bar and rebuilds the menu when it changes, so the
    // menu hides while the bar is collapsed even partly. (A rebuild lays the toolbar out again,
    // which reports the offset again: rebuilding on every report would never end.)
    app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
        if (isFullyExpanded != (i == 0)) {
            isFullyExpanded = i == 0
            invalidateOptionsMenu()
        }
    })
    // The header stop icon stops the download of the selected episode, passing
    // currentSelectedEpisodePosition as both the item index and the position.
    imgStopIcon.setOnClickListener {
        viewModel.stopDownload(
            episodeDetailsAdapter.items[currentSelectedEpisodePosition],
            currentSelectedEpisodePosition
        )
    }
} else {
    finish()
}

    }

    /**
     * The seek bar starts disabled, and only the PLAYING state in observeOnPlayedStateChanged
     * turns it on. Padding is 24 px on each side.
     */
    private fun setSeekbar() {
        disablePodcastSeekbar()
        seekBarOfPodcastDetails.setPadding(24, 0, 24, 0)
    }

    /**
     * Runs once from onCreate for a full-object launch and again on every successful podcast
     * fetch. Each run re-sets the listeners, re-renders the header, re-requests radio details and
     * rechecks the subscription. Episodes are not fetched here; the connectivity observer does
     * that.
     */
    private fun updatePodcastUI() {
        fabPlayPodcastMedia.setOnClickListener {
            onPlayBtnFabClicked()
        }
        // The shimmer runs until handleEpisodeState gets the first successful page and closes it.
        shimmerLayoutDetails.startShimmer()
        renderPodcastDetails(podcast)
        renderRadioDetails(podcast)
        //render all episodes of podcast
        initPodcastsEpisodesRecyclerView()

        btnFavorite.setOnClickListener {
            onBtnFavoriteClicked()
        }
        IVDots.setOnClickListener {
            createOptionsMenuForEpisode()
        }
        IVDownloadArrow.setOnClickListener {
            onDownloadCurrentEpisodeClicked()
        }

        // Requests the radio description; the result arrives through observeOnRadioDetails.
        fetchData()

        seekBarOfPodcastDetails.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeking happens only when the drag is released, not on every progress change. It is
            // skipped while max is 0, that is, before observeOnSeekBarMaxPosition has set a
            // duration.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

                seekBar?.let {
                    if (it.max > 0) {
                        viewModel.seekPlayerToPosition(it.progress)
                    }
                }
            }
        })

        // Offline taps do nothing. Online, the button stops being clickable until
        // handleEpisodeState makes it clickable again on a successful page, which prevents
        // duplicate page requests.
        seeMoreEpisodeLayout.setOnClickListener {
            if (ConnectionLiveData.isNetworkAvaiable()) {
                fetchEpisodeDataExecution()
                seeMoreEpisodeLayout.setClickable(false)
            }
        }

        // Cycles through speeds. For example, speedIndex 4 (0.8) goes to 5, which equals the list
        // size, so it wraps to 0 and the label becomes "1.0" plus the unit string.
        tvPlaybackSpeed.setOnClickListener {
            speedIndex++
            if (speedIndex == speeds.size) {
                speedIndex = 0
            }
            viewModel.changePlayerSpeed(speeds[speedIndex])
            tvPlaybackSpeed.text =
                "${speeds[speedIndex]}" + getString(R.string.speed_unit)
        }
        // Both skip buttons move the player by SKIP_STEP_MS in the given direction.
        btnFastBackward.setOnClickListener {
            viewModel.seekPlayerBackwardToPosition(SKIP_STEP_MS)
        }
        btnFastForward.setOnClickListener {
            viewModel.seekPlayerForwardToPosition(SKIP_STEP_MS)
        }
        // Opens the podcast website in a viewer. A null or empty urlWeb leaves the tap without
        // effect.
        textViewWebsite.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            val webAddress = podcast.urlWeb
            if (webAddress.isNullOrEmpty())
                return@setOnClickListener
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.data = Uri.parse(podcast.urlWeb)
            startActivity(intent)
        }
        btnResumePauseMedia.setOnClickListener {
            // Play and pause are toggled by the view model, with this activity passed as context.
            // The button icon changes later through the player-state observer.
            viewModel.onBtnPlayClicked(this)
        }
        // The subscription result comes back through observeOnSubscriptionStatus, and
        // onPrepareOptionsMenu reads it.
        viewModel.checkIfIsPodcastSubscription(podcast.slug)
    }

    /**
     * The speed spinner reflects and changes the view model's player speed. The selection is set
     * from the current speed before the listener is attached.
     */
    private fun onPodcastPlayBackSpeedSpinnerSelected() {
        podcastPlayBackSpeedSpinnerAdapter = PodcastPlayBackSpeedSpinnerAdapter(
            this,
            R.layout.format_radio_quality_item,
            R.layout.format_radio_quality_drop_down_list, speeds
        )
        spinnerPodcastPlayBackSpeed.adapter = podcastPlayBackSpeedSpinnerAdapter
        spinnerPodcastPlayBackSpeed.setSelection(speeds.indexOf(viewModel.getPlayerSpeed()))
        spinnerPodcastPlayBackSpeed.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A change is sent only when the chosen index differs from the current speed's
                // index. This way the initial selection callback does not re-send the same speed.
                if (speeds.indexOf(viewModel.getPlayerSpeed()) != position) {
                    viewModel.changePlayerSpeed(speeds[position])
                }
            }
        }
    }

    /**
     * The related-podcast fragment is added only on a fresh create. After recreation the fragment
     * manager restores it, and adding it again would duplicate it.
     */
    private fun initRelatedPodcast(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.layoutRelatedPodcast,
                relatedPodcastFragmnet,
                relatedPodcastFragmnet::class.java.name
            )
            transaction.commit()
        }
    }

    /**
     * Downloads the selected episode if there is a valid selection, using the same path as the
     * row's download button.
     */
    private fun onDownloadCurrentEpisodeClicked() {
        if (currentSelectedEpisodePosition < episodeDetailsAdapter.items.size
            && currentSelectedEpisodePosition != -1
        ) {
            onEpisodeDownloadClicked(
                episodeDetailsAdapter.items[currentSelectedEpisodePosition],
                currentSelectedEpisodePosition
            )
        }
    }

    /**
     * Builds the header's popup menu for the selected episode. Items start as laid out in the menu
     * resource and are then hidden by state: pending or downloading shows only stop, downloaded
     * shows only remove, and any other state keeps the resource defaults.
     */
    private fun createOptionsMenuForEpisode() {
        if (currentSelectedEpisodePosition < episodeDetailsAdapter.items.size
            && currentSelectedEpisodePosition != -1
        ) {
            val episode = episodeDetailsAdapter.items[currentSelectedEpisodePosition]
            val popup = PopupMenu(this, IVDots)
            // The episode is captured now, but the position is read from
            // currentSelectedEpisodePosition when the item is clicked.
            popup.setOnMenuItemClickListener {
                onOptionMenuItemClicked(it, episode, currentSelectedEpisodePosition)
                true
            }
            popup.inflate(R.menu.episode_menu_popup)
            popup.gravity = Gravity.END
            if (episode.isPending() || episode.isDownloading()) {
                popup.menu.findItem(R.id.download_stop_item).isVisible = true
                popup.menu.findItem(R.id.download_start_item).isVisible = false
                popup.menu.findItem(R.id.remove_item).isVisible = false
            }
            if (episode.isDownloaded()) {
                popup.menu.findItem(R.id.download_stop_item).isVisible = false
                popup.menu.findItem(R.id.download_start_item).isVisible = false
                popup.menu.findItem(R.id.remove_item).isVisible = true
            }
            // A null isPlayed counts as not played, so mark-as-unplayed is hidden and
            // mark-as-played stays visible.
            if (episode.isPlayed == true) {
                popup.menu.findItem(R.id.mark_as_played_item).isVisible = false
            } else {
                popup.menu.findItem(R.id.mark_as_unplayed_item).isVisible = false
            }
            popup.show()
        }
    }

    /**
     * Routes popup choices. The played flag passed is true for "played" and false for "unplayed".
     * Download, stop and remove use currentSelectedEpisodePosition, which matches position when
     * called from the popup.
     */
    private fun onOptionMenuItemClicked(
        item: MenuItem?, presentation: EpisodePresentation
        , position: Int
    ) {
        when (item?.itemId) {
            R.id.play_now_item -> {
                RLog.d("popup", "play_now_item ${presentation.slug}")
                onEpisodesAdapterPlayNowBtnClicked(presentation, position);
            }
            R.id.mark_as_played_item -> {
                RLog.d("popup", "mark_as_played_item ${presentation.slug}")
                onEpisodeMarkAsPlayed(presentation, position, true);
            }
            R.id.mark_as_unplayed_item -> {
                RLog.d("popup", "mark_as_unplayed_item ${presentation.slug}")
                allowResetPlayedState = true;
                onEpisodeMarkAsPlayed(presentation, position, false);
            }
            R.id.download_start_item -> {
                onEpisodeDownloadClicked(
                    presentation,
                    currentSelectedEpisodePosition
                )
            }
            R.id.download_stop_item -> {
                viewModel.stopDownload(
                    presentation,
                    currentSelectedEpisodePosition
                )
            }
            R.id.remove_item -> {
                onRemoveDownloadItemClicked(presentation, currentSelectedEpisodePosition)
            }
            else -> {
                RLog.d("popup", "nothing ")
            }
        }

    }

    /**
     * Called after each invalidateOptionsMenu (app bar offset changes, sleep-timer updates). A
     * null subscription value counts as not subscribed, which shows subscribe and hides
     * unsubscribe.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val isSubscribed = viewModel.subscriptionStatus.value == true
        menu?.findItem(R.id.action_subscribe)?.isVisible = !isSubscribed
        menu?.findItem(R.id.action_unsubscribe)?.isVisible = isSubscribed
        if (isSleepTimerRunning) {
            menu?.findItem(R.id.action_timer)?.isVisible = true
            // The running timer's title shows the remaining countdown, formatted by
            // sleepTimerInMinutes from the value handleSleepTimerUI stored.
            menu?.findItem(R.id.action_timer)?.title =
                sleepTimerInMinutes(countDowntimeToSleep.toString())

            menu?.findItem(R.id.action_cancel_timer)?.isVisible = true
            menu?.findItem(R.id.action_timer_toggel)?.isVisible = false
        } else {
            // Clears any stale countdown so a later RUNNING update starts from a fresh value.
            countDowntimeToSleep = 0
            menu?.findItem(R.id.action_cancel_timer)?.isVisible = false
            menu?.findItem(R.id.action_timer_toggel)?.isVisible = true
            menu?.findItem(R.id.action_timer)?.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun onRemoveDownloadItemClicked(
        presentation: EpisodePresentation
        , position: Int
    ) {
        viewModel.removeDownload(presentation, position)
    }

    /**
     * Sets the seek bar's look with the active drawables while it stays disabled, so it looks
     * ready before playback turns it on.
     */
    private fun disablePodcastSeekbar() {
        seekBarOfPodcastDetails.isEnabled = false
        val onlyActiveThumb =
            ContextCompat.getDrawable(this, R.drawable.seekbar_volume_thumb_active)
        val onlyActiveBackground =
            ContextCompat.getDrawable(this, R.drawable.seekbar_volume_bg_active)
        seekBarOfPodcastDetails.progressDrawable = onlyActiveBackground
        seekBarOfPodcastDetails.thumb = onlyActiveThumb
    }

    /**
     * On open, if the player already holds this podcast and is playing or paused, the app bar
     * expands and the player panel replaces the FAB.
     */
    private fun updateViewIfPlaying() {
        if (viewModel.isCurrentPlayingForPodcast() && (viewModel.isPlayingNow() || viewModel.isPaused())) {
            app_bar.setExpanded(true, true)
            podcastMediaPlayerLayout.visibility = View.VISIBLE
            fabPlayPodcastMedia.hide()
            if (viewModel.isPaused()) {
                RLog.e("PD updateViewIfPlaying0", "is playing" + viewModel.isPlayingNow() + "isPaused" + viewModel.isPaused())
            } else if (!viewModel.isPlayingNow()) {
                onPlayingStreamError()
                RLog.e("PD updateViewIfPlaying1", "is playing" + viewModel.isPlayingNow() + "isPaused" + viewModel.isPaused())
            } else {
                RLog.e("PD updateViewIfPlaying2", "is playing" + viewModel.isPlayingNow() + "isPaused" + viewModel.isPaused())
            }
        }
    }

    /**
     * Asks the view model to set the played flag (true means played). The row itself is changed
     * only when observeOnSetEpisodePlayed reports back its position.
     */
    private fun onEpisodeMarkAsPlayed(
        presentation: EpisodePresentation,
        position: Int,
        state: Boolean
    ) {
        viewModel.markEpisodeAsPlayed(presentation, state, podcast, position)
        var eventName = podcastDetailsClickAnalytics + getString(
            R.string.mark_as_played_analytices
        )
        sendToAnalytics(
            resources.getString(R.string.podcast_details_analytics),
            resources.getString(R.string.mark_as_played_analytices), eventName
        )
    }

    /**
     * The analytics event is sent before any check, so it counts blocked taps too. With prefix
     * "P_" the name is "P/download/episode <episode> from podcast <podcast>". The checks then run
     * in order: mobile-data policy, connectivity, storage permission.
     */
    private fun onEpisodeDownloadClicked(presentation: EpisodePresentation, position: Int) {


        var eventName = podcastDetailsClickAnalytics.removeSuffix("_") + "/download/episode "
        eventName += presentation.name
        eventName += " from podcast "
        eventName += podcast.name
        sendToAnalytics(
            resources.getString(R.string.podcast_details_analytics),
            resources.getString(R.string.download_icon_analytics), eventName
        )

        // On mobile data with the allow-over-3G preference off, the download is refused with a
        // toast.
        if (ConnectionLiveData.connectionType == ConnectionType.DATA
            && !preferencesHelper.isAllowDownloadOver3G()
        ) {
            Toast.makeText(this, R.string.please_allow_download_over_3g, Toast.LENGTH_LONG).show()
            return
        }
        if (ConnectionLiveData.isNetworkAvaiable()) {
            radioSnackbar?.dismissSnackBar()
            // Without write permission the request dialog is shown and this tap does not download.
            // onRequestPermissionsResult only shows toasts, so the user must tap again after
            // granting.
            if (permissionsHelper.checkPermission(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The podcast name is stamped on the episode before the download starts.
                presentation.podcastName = podcast.name
                viewModel.startDownload(presentation, podcast, position)
            } else {
                permissionsHelper.requestStoragePermission()
            }
        } else {
            // Offline: a long snackbar is shown and kept in radioSnackbar so the next online
            // attempt can dismiss it.
            radioSnackbar = RadioSnackbar.make(
                podcastDetailsLayout,
                resources.getString(R.string.not_connected), SnackBarDuration.Long
            )
            radioSnackbar?.show()
        }
    }

    /**
     * FAB tap, online only: expands the app bar, animates the player panel into view and plays the
     * episode at currentSelectedEpisodePosition.
     */
    private fun onPlayBtnFabClicked() {
        if (ConnectionLiveData.isNetworkAvaiable()) {
            app_bar.setExpanded(true)
            expandAppBar(app_bar, 300, 1200)
            playLatestEpisodeInList()
        }
    }

    /**
     * Play-now from a row or the popup. The expand animation runs only while the player panel is
     * GONE. The episode is selected, tagged with the podcast slug, and played with the whole
     * loaded list and the current page. Two analytics events are logged, a generic play-now and a
     * "P/play/episode <episode> from podcast <podcast>" path.
     */
    private fun onEpisodesAdapterPlayNowBtnClicked(
        presentation: EpisodePresentation
        , position: Int
    ) {
        app_bar.setExpanded(true)
        RLog.e("Fab expand", "found")
        RLog.e("isFullyExpanded", isFullyExpanded.toString() + "found")
        RLog.e("isExpanded", isExpanded.toString() + "found")
        if (podcastMediaPlayerLayout.visibility == View.GONE) {
            expandAppBar(app_bar, 300, 1200)
        }
        currentSelectedEpisodePosition = position
        setCurrentSelectedEposide(presentation)
        presentation.podcastsSlug = podcast.slug
        viewModel.startPlay(
            presentation,
            episodeDetailsAdapter.items,
            this, page
        )
        var eventName = podcastDetailsClickAnalytics + getString(R.string.play_now_analytice)
        sendToAnalytics(
            resources.getString(R.string.podcast_details_analytics),
            resources.getString(R.string.play_now_analytice), eventName
        )
        eventName = podcastDetailsClickAnalytics.removeSuffix("_") + "/play/episode "
        eventName += presentation.name
        eventName += " from podcast "
        eventName += podcast.name
        sendToAnalytics(
            resources.getString(R.string.podcast_details_analytics),
            resources.getString(R.string.play_icon_analytics), eventName
        )
    }

    /**
     * A row tap always selects the episode and shows the pause icon. Playback switches to it only
     * when the player is already on this podcast; otherwise only the header changes.
     */
    private fun onEpisodeDetailsClick(position: Int, presentation: EpisodePresentation) {

        currentSelectedEpisodePosition = position
        btnResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_pause_white))


        setCurrentSelectedEposide(presentation)

        if (!viewModel.isCurrentPlayingForPodcast()) {
            return
        }
        presentation.podcastsSlug = podcast.slug
        viewModel.startPlay(
            presentation,
            episodeDetailsAdapter.items,
            this, page
        )
    }

    /**
     * Syncs the label and speedIndex to the view model's speed. A speed not in the list gives
     * index -1, so the next tap moves to index 0 (1.0).
     */
    private fun playerSpeed() {
        tvPlaybackSpeed.text = "${viewModel.getPlayerSpeed()}" + getString(R.string.speed_unit)
        speedIndex = speeds.indexOf(viewModel.getPlayerSpeed())
    }

    /**
     * Undoes onPlayingStreamError on reconnect: it retries playback, shows the player controls and
     * speed label again, and re-enables the volume view. The player panel is shown only if the
     * player is on this podcast.
     */
    private fun onConnectedUpdateViewsAndRetryPlayer() {

        RLog.e("PodcastDetails", "onConnectedUpdateViewsAndRetryPlayer Called")
        viewModel.retryPlay()
        playerComponentsLayout.visibility = View.VISIBLE
        tvErrorNotify.visibility = View.GONE
        tvPlaybackSpeed.visibility = View.VISIBLE
        podcastVolumeView.onConnected()
        activateVolumeProgressView(true)

        if (viewModel.isCurrentPlayingForPodcast()) {
            RLog.e("PodcastDetails", "onConnectedUpdateViewsAndRetryPlayer playing")
            app_bar.setExpanded(true, true)
            podcastMediaPlayerLayout.visibility = View.VISIBLE
            fabPlayPodcastMedia.hide()
        } else {
            RLog.e("PodcastDetails", "onConnectedUpdateViewsAndRetryPlayer error")
        }
        RLog.e("onConnectedUpdate", viewModel.isPlayingNow().toString())
    }

    private fun onSpeedChange(value: Float) {
        viewModel.changePlayerSpeed(value)
    }

    /**
     * Every key press goes to the volume view's handler, then default handling continues through
     * super; onKeyUp does the same.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        podcastVolumeView.onKeyDownHandler()
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        podcastVolumeView.onKeyUpHandler()
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Binds the view model's player state to this podcast's slug. It is called before any podcast
     * fetch, so only the slug is needed.
     */
    private fun initPlayer(slug: String) {
        viewModel.initViewModelForPodcast(slug)

    }

    /**
     * Plays the episode at currentSelectedEpisodePosition, not always the first one. Nothing
     * happens while the list is empty or nothing is selected.
     */
    private fun playLatestEpisodeInList() {
        if (episodeDetailsAdapter.itemCount > 0 && currentSelectedEpisodePosition != -1) {
            val presentation = episodeDetailsAdapter.items[currentSelectedEpisodePosition]
            setCurrentSelectedEposide(presentation)
            presentation.podcastsSlug = podcast.slug
            viewModel.startPlay(
                presentation,
                episodeDetailsAdapter.items,
                this, page
            )
        }
    }

    /**
     * A failure message tells which action failed from the current favourite flag: a favourite
     * means the removal failed. On success the icon is updated from the returned value.
     */
    private fun observeOnAddToFavorite() {
        viewModel.observeOnAddToFavorite(this, Observer {
            when (it.state) {
                State.ERROR -> if (viewModel.isFavorite()) {
                    Snackbar.make(
                        podcastDetailsLayout,
                        R.string.error_remove_favorite,
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        podcastDetailsLayout,
                        R.string.error_add_favorite,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                State.SUCCESS -> it.values?.let {
                    setIsFavoriteView(it)
                }
                else -> {
                }
            }
        })
    }

    /**
     * A successful fetch replaces the podcast and reruns the whole UI setup through
     * updatePodcastUI.
     */
    private fun observeOnPodcast() {
        viewModel.observeOnPodcast(this, Observer {
            when (it.state) {
                State.SUCCESS -> it.values?.let { values ->
                    podcast = values
                    updatePodcastUI()
                }
                else -> {
                }
            }
        })
    }

    private fun observeOnEpisodes() {
        viewModel.observeOnPodcastEpisodes(this, Observer {
            handleEpisodeState(it)
        })
    }

    /**
     * A null value leaves the icon and flag unchanged. The flag is mirrored into radioPresentation
     * so that the next toggle sends the opposite value.
     */
    private fun setIsFavoriteView(isFavorite: Boolean?) {
        isFavorite ?: return
        val drawable = if (isFavorite) {
            ContextCompat.getDrawable(this, R.drawable.ic_favorite_black)
        } else {
            ContextCompat.getDrawable(this, R.drawable.ic_not_favorite)
        }
        btnFavorite.setImageDrawable(drawable)
        radioPresentation?.isFavourite = isFavorite
    }

    /**
     * Toggles the favourite status of the radio from the radio-details result, sending the
     * negation of the view model's current flag.
     */
    private fun onBtnFavoriteClicked() {
        if (podcast == null || radioPresentation == null) return
        viewModel.addRadioToFavorite(radioPresentation!!, !viewModel.isFavorite())
    }

    /**
     * Returning false keeps the menu hidden while the app bar is not fully expanded. The offset
     * listener's invalidateOptionsMenu brings it back once the offset reaches 0.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_podcast_details, menu)
        return isFullyExpanded
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // When this is the only activity in its task, the task is closed and the main
                // screen is started, so leaving does not exit the app; onBackPressed does the
                // same.
                if (isTaskRoot) {
                    finishAndRemoveTask()
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    finish()
                }
            }
            R.id.action_search -> {
                SearchActivity.startActivity(this)
                var eventName =
                    podcastDetailsClickAnalytics + getString(R.string.search_analytice)
                sendToAnalytics(
                    resources.getString(R.string.podcast_details_analytics),
                    resources.getString(R.string.search_analytice), eventName
                )
            }
            R.id.action_share -> {
                sharePodcast()
                var eventName =
                    podcastDetailsClickAnalytics + getString(R.string.share_analytice)
                sendToAnalytics(
                    resources.getString(R.string.podcast_details_analytics),
                    resources.getString(R.string.share_analytice), eventName
                )
            }
            // Subscribe and unsubscribe send the wanted state; the result returns through
            // observeOnSubscriptionStatus, which shows a toast. Only subscribing is logged to
            // analytics.
            R.id.action_subscribe -> {
                viewModel.changeSubscriptionStatus(podcast, true)
                var eventName =
                    podcastDetailsClickAnalytics + getString(R.string.subscribtion_analytice)
                sendToAnalytics(
                    resources.getString(R.string.podcast_details_analytics),
                    resources.getString(R.string.subscribtion_analytice), eventName
                )
            }
            R.id.action_unsubscribe -> {
                viewModel.changeSubscriptionStatus(podcast, false)
            }
            // The three timer items behave the same: without playback a dialog explains there is
            // nothing to time, otherwise the timer sheet opens. Only this toggle item logs
            // analytics.
            R.id.action_timer_toggel -> {
                if (!viewModel.isPlayingNow()) {
                    showNotPlayingDialogForSleepTimer()
                } else {
                    openSleepTimeBottomSheet()
                }
                var eventName =
                    podcastDetailsClickAnalytics + getString(R.string.sleep_timer_analytices)
                sendToAnalytics(
                    resources.getString(R.string.podcast_details_analytics),
                    resources.getString(R.string.sleep_timer_analytices), eventName
                )
            }
            R.id.action_cancel_timer -> {
                if (!viewModel.isPlayingNow()) {
                    showNotPlayingDialogForSleepTimer()
                } else {
                    openSleepTimeBottomSheet()
                }
            }
            R.id.action_timer -> {
                if (!viewModel.isPlayingNow()) {
                    showNotPlayingDialogForSleepTimer()
                } else {
                    openSleepTimeBottomSheet()
                }
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Opens the timer sheet with init_interval 0, tagged with sleepTimerOpenFromPodcastDetails.
     */
    private fun openSleepTimeBottomSheet() {
        val sleepTimeBottomSheet = SleepTimerBottomSheetFragment()
        val sleepTimerSlug = Bundle()
        sleepTimerSlug.putInt("init_interval", 0)
        sleepTimeBottomSheet.arguments = sleepTimerSlug
        sleepTimeBottomSheet.show(
            supportFragmentManager,
            sleepTimerOpenFromPodcastDetails
        )
    }

    private fun showNotPlayingDialogForSleepTimer() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.not_playing))
        alertDialogBuilder.setMessage(getString(R.string.no_stream_for_sleep_timer))
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setPositiveButton(getString(R.string.close)) { _, _ -> }
        alertDialogBuilder.show()
    }

    /**
     * All observers are registered here, after podcast and the adapter exist. The view model's
     * sleep-timer progress is started before its LiveData is observed.
     */
    private fun initObservers() {
        observeOnEpisodes()
        observeOnPodcast()
        observeOnSubscriptionStatus()
        observeOnRadioDetails()
        observeOnSetEpisodePlayed()
        observeOnAddToFavorite()
        observeOnSeekBarPosition()
        observeOnSeekBarMaxPosition()
        observeOnPlayedStateChanged()
        observeOnDownloadChanged()
        observeOnDownloadProgressChanged()
        observeOnRemoveDownloadedEpisode()
        viewModel.obServeOnSleepTimerProgress()
        initObserverOnSleepTimerProgressModel()
        observeOnStreamEpisodes()

    }

    /**
     * The removal result carries the episode's position in first. That row's download fields are
     * cleared and redrawn, the in-progress slug is dropped if it named this episode, and the
     * header icons are recomputed.
     */
    private fun observeOnRemoveDownloadedEpisode() {
        RLog.e("Podcast", "observeOnRemoveDownloadedEpisode called")
        viewModel.observeRemoveDownloadedEpisode(this, Observer {
            val presentation = episodeDetailsAdapter.items[it.first]
            presentation.downloadState = null
            presentation.downloadedFilePath = null
            episodeDetailsAdapter.notifyItemChanged(it.first)
            if (presentation.slug == episodeDetailsAdapter.downloadedEpisodeSlug) {
                episodeDetailsAdapter.downloadedEpisodeSlug = null
            }
            updateCurrentDownloadinPosition()
        })
    }

    /**
     * Only RUNNING keeps the timer on and stores the countdown. Every other status turns it off
     * and zeroes the countdown. The menu is rebuilt on each update so the timer title shows the
     * latest value.
     */
    private fun handleSleepTimerUI(progressModel: SleepTimerProgressModel) {
        if (progressModel.sleepTimerStatus == SleepTimerProgressModel.TimerStatus.RUNNING) {
            countDowntimeToSleep = progressModel.timeCountDown
            isSleepTimerRunning = true
        } else if (progressModel.sleepTimerStatus == SleepTimerProgressModel.TimerStatus.CANCELED) {
            isSleepTimerRunning = false
            countDowntimeToSleep = 0
        } else if (progressModel.sleepTimerStatus == SleepTimerProgressModel.TimerStatus.FINISHED) {
            isSleepTimerRunning = false
            countDowntimeToSleep = 0
        } else {
            isSleepTimerRunning = false
            countDowntimeToSleep = 0
        }
        invalidateOptionsMenu()
    }

    /**
     * Dispatches each progress event by status, then always recomputes the header's download
     * widgets for the selected episode.
     */
    private fun observeOnDownloadProgressChanged() {
        RLog.e("Podcast", "observeOnDownloadProgressChanged called")

        viewModel.observeOnDownloadProgress(this, Observer {
            when (it.downloadStatus) {
                DownloadStatus.DOWNLOADING -> onItemDownloading(it)
                DownloadStatus.FINISHED -> onDownloadFinished(it)
                DownloadStatus.ERROR -> onDownloadError(it)
                DownloadStatus.CANCELED -> cancelDownload()
                DownloadStatus.NO_SPACE -> noSpaceToDownload()
                else -> {
                }
            }
            updateCurrentDownloadinPosition()
        })
    }

    /**
     * Sets the header's download widgets for the selected episode, doing nothing when there is no
     * valid selection.
     */
    private fun updateCurrentDownloadinPosition() {

        if ((currentSelectedEpisodePosition < episodeDetailsAdapter.items.size)
            && currentSelectedEpisodePosition != -1
        ) {
            val item = episodeDetailsAdapter.items[currentSelectedEpisodePosition]
            // A downloaded episode hides all four widgets.
            if (item.isDownloaded()) {
                progressPercent.visibility = View.INVISIBLE
                IVDownloadArrow.visibility = View.INVISIBLE
                progressInfinite.visibility = View.INVISIBLE
                imgStopIcon.visibility = View.INVISIBLE
                return
            } else {
                // The episode counts as in progress when its slug matches the adapter's
                // downloading slug or its index equals the adapter's current downloading position.
                if (!(item.slug == episodeDetailsAdapter.downloadedEpisodeSlug
                            || episodeDetailsAdapter.currentDownloadingPosition == currentSelectedEpisodePosition)
                ) {
                    // Pending but not in progress: an indeterminate spinner plus the stop icon.
                    // Otherwise only the download arrow shows.
                    if (item.isPending()) {
                        IVDownloadArrow.visibility = View.INVISIBLE
                        progressInfinite.visibility = View.VISIBLE
                        imgStopIcon.visibility = View.VISIBLE
                        progressPercent.visibility = View.INVISIBLE
                        return
                    } else {
                        progressPercent.visibility = View.INVISIBLE
                        IVDownloadArrow.visibility = View.VISIBLE
                        progressInfinite.visibility = View.INVISIBLE
                        imgStopIcon.visibility = View.INVISIBLE
                        return
                    }

                } else {
                    // In progress: the stop icon and a circular ring filled from
                    // currentDownloadingProgress out of 100, so 40 fills 40 of 100.
                    IVDownloadArrow.visibility = View.INVISIBLE
                    progressInfinite.visibility = View.INVISIBLE
                    imgStopIcon.visibility = View.VISIBLE
                    progressPercent.visibility = View.VISIBLE
                    progressPercent.progressDrawable =
                        ContextCompat.getDrawable(progressPercent.context, R.drawable.circular)
                    progressPercent.background =
                        ContextCompat.getDrawable(progressPercent.context, R.drawable.circle_shape)
                    progressPercent.progress =
                        episodeDetailsAdapter.currentDownloadingProgress
                    progressPercent.max = 100
                }
            }
        }
    }

    /**
     * setCurrentSelectedEposide calls this after updateCurrentDownloadinPosition, so it decides
     * the arrow's visibility last.
     */
    private fun updateDownloadArrowIconAtStart(item: EpisodePresentation) {
        if (item.isDownloaded()) {
            IVDownloadArrow.visibility = View.INVISIBLE
        } else {
            IVDownloadArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the no-space toast, then resets the download state the same way a stop does.
     */
    private fun noSpaceToDownload() {
        toast(R.string.no_space_download_error)
        cancelDownload()
    }
    /**
     * The affected row is the adapter's current downloading position if its slug matches the
     * event, otherwise a search by slug. A result of -1 means the episode is not among the loaded
     * pages, so the event is ignored.
     */
    private fun onDownloadError(download: DownloadProgress?) {
        episodeDetailsAdapter.downloadedEpisodeSlug = null
        val position =
            if (episodeDetailsAdapter.currentDownloadingPosition != -1
                && download?.episodeSlug == episodeDetailsAdapter.items[episodeDetailsAdapter.currentDownloadingPosition].slug
            ) {
                episodeDetailsAdapter.currentDownloadingPosition
            } else episodeDetailsAdapter.getEpisodePositionBySlug(download?.episodeSlug)
        if (position == -1) {
            return
        }
        // The download fields are cleared and the adapter's position and progress reset. Only an
        // attached row is redrawn directly, since findViewHolderForAdapterPosition returns null
        // for other rows.
        val presentation = episodeDetailsAdapter.items[position]
        presentation.downloadState = null
        presentation.downloadSyncTime = null
        presentation.downloadedFilePath = null
        episodeDetailsAdapter.currentDownloadingPosition = -1
        episodeDetailsAdapter.currentDownloadingProgress = 0
        if (position != -1) {
            (podcastEpisodesRecyclerView.findViewHolderForAdapterPosition(position) as? EpisodeDetailsAdapter.ViewHolder)
                ?.updateDownloadStatusForPosition(position)
        }
        Toast.makeText(this, R.string.not_connected, Toast.LENGTH_LONG).show()
        RLog.e(" Internet ", "Error")
    }

    /**
     * Same position lookup as errors. The row's downloadState is set to 1 and it keeps the file
     * path from the event.
     */
    private fun onDownloadFinished(download: DownloadProgress) {
        episodeDetailsAdapter.downloadedEpisodeSlug = null
        val position =
            if (episodeDetailsAdapter.currentDownloadingPosition != -1
                && download.episodeSlug == episodeDetailsAdapter.items[episodeDetailsAdapter.currentDownloadingPosition].slug
            ) {
                episodeDetailsAdapter.currentDownloadingPosition
            } else episodeDetailsAdapter.getEpisodePositionBySlug(download.episodeSlug)
        if (position == -1) {
            return
        }
        episodeDetailsAdapter.currentDownloadingPosition = -1
        val presentation = episodeDetailsAdapter.items[position]
        presentation.downloadState = 1
        presentation.downloadedFilePath = download.filePath
        (podcastEpisodesRecyclerView.findViewHolderForAdapterPosition(position) as? EpisodeDetailsAdapter.ViewHolder)
            ?.updateDownloadStatusForPosition(position)
    }

    /**
     * The slug is recorded first, so updateCurrentDownloadinPosition treats this episode as in
     * progress even before its position is found.
     */
    private fun onItemDownloading(download: DownloadProgress) {
        episodeDetailsAdapter.downloadedEpisodeSlug = download.episodeSlug
        val position =
            if (episodeDetailsAdapter.currentDownloadingPosition != -1  // index we pressed on it
                && download.episodeSlug == episodeDetailsAdapter.items[episodeDetailsAdapter.currentDownloadingPosition].slug
                // downloading item same as item down clicked
            ) {
                episodeDetailsAdapter.currentDownloadingPosition
            } else episodeDetailsAdapter.getEpisodePositionBySlug(download.episodeSlug)
        if (position == -1) {
            return
        }
        // The position and progress are stored on the adapter, and the row's downloadState is set
        // to 3 while progress events arrive.
        episodeDetailsAdapter.currentDownloadingPosition = position
        episodeDetailsAdapter.items[position].downloadState = 3
        episodeDetailsAdapter.currentDownloadingProgress = download.progress
        (podcastEpisodesRecyclerView.findViewHolderForAdapterPosition(position) as? EpisodeDetailsAdapter.ViewHolder)?.updateDownloadStatusForPosition(
            position
        )
    }

    /**
     * Clears the in-progress slug always, and resets a row only if the adapter is tracking a
     * downloading position.
     */
    private fun cancelDownload() {
        episodeDetailsAdapter.downloadedEpisodeSlug = null
        if (episodeDetailsAdapter.currentDownloadingPosition != -1) {
            val position = episodeDetailsAdapter.currentDownloadingPosition
            episodeDetailsAdapter.currentDownloadingPosition = -1
            val presentation = episodeDetailsAdapter.items[position]
            presentation.downloadState = null
            presentation.downloadSyncTime = null
            presentation.downloadedFilePath = null
            (podcastEpisodesRecyclerView.findViewHolderForAdapterPosition(position) as? EpisodeDetailsAdapter.ViewHolder)?.updateDownloadStatusForPosition(
                position
            )
        }
    }

    private fun observeOnSubscriptionStatus() {
        viewModel.observeOnSubscriptionStatus(this, Observer {
            onSubscriptionStatusUpdated(
                it
            )
        })
    }

    /**
     * True shows the subscribed toast; false or null shows the unsubscribe toast.
     */
    private fun onSubscriptionStatusUpdated(it: Boolean?) {
        if (it == true) {
            toast(R.string.subscribed)
        } else {
            toast(R.string.unsubscribe)
        }
    }

    /**
     * A successful start carries the episode position in first. That row's downloadState becomes 2
     * and the row and header are redrawn.
     */
    private fun observeOnDownloadChanged() {
        viewModel.observeOnStartDownload(this, Observer {
            when (it.state) {
                State.SUCCESS -> it.values?.let {
                    episodeDetailsAdapter.items[it.first].downloadState = 2
                    episodeDetailsAdapter.notifyItemChanged(it.first)
                    updateCurrentDownloadinPosition()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Keeps the highlighted row in step with the player. If the reported episode is already
     * selected, only that row is redrawn. Otherwise the selection moves to its slug's index and
     * both the new and old rows are redrawn. An unknown slug changes nothing.
     */
    private fun updateEpisodeAdapterWithCurrentSelected(presentation: EpisodePresentation) {
        if (episodeDetailsAdapter.items.isEmpty()) return
        if (currentSelectedEpisodePosition != -1 && presentation.slug == episodeDetailsAdapter.items[currentSelectedEpisodePosition].slug) {
            episodeDetailsAdapter.notifyItemChanged(currentSelectedEpisodePosition)
        } else {
            val index = episodeDetailsAdapter.getEpisodePositionBySlug(presentation.slug)
            if (index != -1) {
                val old = currentSelectedEpisodePosition
                currentSelectedEpisodePosition = index
                episodeDetailsAdapter.notifyItemChanged(currentSelectedEpisodePosition)
                if (old != -1) {
                    episodeDetailsAdapter.notifyItemChanged(old)
                }
            }
        }
    }

    /**
     * Empty-looking defaults of " " stand in for the source and type when a caller omits them.
     */
    private fun sendToAnalytics(from: String = " ", type: String = " ", event: String) {
        AnalyticsProvider.logEvent("$from", "$type", "$event")

    }

    /**
     * Maps each player state reported with its episode to screen changes, then always runs
     * updateEpisodeAdapterWithCurrentSelected for that episode.
     */
    private fun observeOnPlayedStateChanged() {
        viewModel.observeOnPlayedStateChanged(this, Observer {
            when (it.first) {
                PlayerStream.PlayingState.PLAYING -> {
                    RLog.e("pD Playerstate", "PLAYING")
                    // The selection becomes the episode's index in the loaded list, or 0 when
                    // indexOf finds no match.
                    currentSelectedEpisodePosition =
                        episodeDetailsAdapter.items.indexOf(it.second).let { i ->
                            if (i != -1)
                                i
                            else
                                0
                        }
                    // The seek bar turns on only once playback has started.
                    seekBarOfPodcastDetails.isEnabled = true
                    onEpisodePlayed(it.second)
                }
                PlayerStream.PlayingState.COMPLETE -> {
                    onEpisodeCompleted(it.second)
                }
                PlayerStream.PlayingState.PAUSED,
                PlayerStream.PlayingState.LOADING -> {
                    RLog.e("pD Playerstate", "PAUSED")
                    currentSelectedEpisodePosition =
                        episodeDetailsAdapter.items.indexOf(it.second).let { i ->
                            if (i != -1)
                                i
                            else
                                0
                        }
                    onEpisodePaused(it.second)
                }
                PlayerStream.PlayingState.STOPPED -> {
                    onEpisodeStopped(it.second)
                }
                // If the FAB is still showing, the player panel is revealed first so the error
                // text has somewhere to appear.
                PlayerStream.PlayingState.ERROR -> {
                    if (fabPlayPodcastMedia.isShown) {
                        app_bar.setExpanded(true, true)
                        podcastMediaPlayerLayout.visibility = View.VISIBLE
                        fabPlayPodcastMedia.hide()
                    }
                    RLog.e("pD Playerstate", "Error")
                    onPlayingStreamError()
                }
                // LIST_COMPLETED and COMPLETE share the completion handling.
                PlayerStream.PlayingState.LIST_COMPLETED -> {
                    onEpisodeCompleted(it.second)
                }
                else -> {
                }

            }
            updateEpisodeAdapterWithCurrentSelected(it.second)
        })
    }

    /**
     * Stopping returns the screen to its idle layout: FAB shown, player panel gone, app bar
     * collapsed.
     */
    private fun onEpisodeStopped(second: EpisodePresentation) {
        setCurrentSelectedEposide(second)
        fabPlayPodcastMedia.show()
        podcastMediaPlayerLayout.visibility = View.GONE
        app_bar.setExpanded(false, true)
    }

    /**
     * The player panel is shown, progress is reset to 0, and the selection moves forward one row
     * without starting playback. For example, with 5 items, selection 3 becomes 4, and 4 stays at
     * 4.
     */
    private fun onEpisodeCompleted(second: EpisodePresentation) {
        setCurrentSelectedEposide(second)
        if (fabPlayPodcastMedia.isShown) {
            app_bar.setExpanded(true, true)
            podcastMediaPlayerLayout.visibility = View.VISIBLE
            fabPlayPodcastMedia.hide()
        }
        seekBarOfPodcastDetails.progress = 0
        playNextEpisode()
    }

    /**
     * Logs a play event on every PLAYING update, then selects the episode, marks isFabPressed when
     * the player is on this podcast, and shows the pause icon.
     */
    private fun onEpisodePlayed(second: EpisodePresentation) {
        var eventName = podcastDetailsClickAnalytics.removeSuffix("_") + "/play/episode "
        eventName += second.name
        eventName += " from podcast "
        eventName += podcast.name
        sendToAnalytics(
            resources.getString(R.string.podcast_details_analytics),
            resources.getString(R.string.play_icon_analytics), eventName
        )

        setCurrentSelectedEposide(second)

        if (!isFabPressed && viewModel.isCurrentPlayingForPodcast())
            isFabPressed = true
        btnResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_pause_white))

    }

    /**
     * A pause logs a "/stop/episode" event, keeps the player panel visible (hiding the FAB if
     * shown) and switches the button to the play icon. LOADING also arrives here.
     */
    private fun onEpisodePaused(second: EpisodePresentation) {

        var eventName = podcastDetailsClickAnalytics.removeSuffix("_") + "/stop/episode "
        eventName += second.name
        eventName += " from podcast "
        eventName += podcast.name
        sendToAnalytics(
            resources.getString(R.string.podcast_details_analytics),
            resources.getString(R.string.stop_icon_analytics), eventName
        )

        setCurrentSelectedEposide(second)
        if (fabPlayPodcastMedia.isShown) {
            app_bar.setExpanded(true, true)
            podcastMediaPlayerLayout.visibility = View.VISIBLE
            fabPlayPodcastMedia.hide()
        } else if (viewModel.isPaused()) {
            app_bar.setExpanded(true, true)
            podcastMediaPlayerLayout.visibility = View.VISIBLE
        }
        RLog.e("onEpisodePaused", "onEpisodePaused")
        btnResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_play_white))
    }

    /**
     * The player position arrives as a long, is cut to Int for the seek bar, and is formatted as
     * text for the elapsed-time label.
     */
    private fun observeOnSeekBarPosition() {
        viewModel.observeOnSeekBarProgressPosition(this, Observer {
            seekBarOfPodcastDetails.progress = it.toInt()
            tvCurrentPosition.text = SeekBarTimeHandler.setPlayingTimeFormat(it)
        })
    }

    /**
     * Sets the seek bar's max from the duration, which also enables seeking on release, and
     * reveals both time labels.
     */
    private fun observeOnSeekBarMaxPosition() {
        viewModel.observeOnSeekBarMaxProgressPosition(this, Observer {
            seekBarOfPodcastDetails.max = it.toInt()
            tvTotalDuration.visibility = View.VISIBLE
            tvCurrentPosition.visibility = View.VISIBLE

            tvTotalDuration.text = SeekBarTimeHandler.setPlayingTimeFormat(it)
        })
    }

    /**
     * Radio details supply the description (aligned for right-to-left text when needed) and the
     * initial favourite state.
     */
    private fun observeOnRadioDetails() {
        viewModel.observeOnRadio(this, Observer {
            when (it.state) {
                State.SUCCESS -> {
                    radioPresentation = it.values
                    TVdescrip.text = it.values?.description
                    TVdescrip.isRtlAlignment(TVdescrip.text.toString())
                    setIsFavoriteView(radioPresentation?.isFavourite)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Success carries the changed episode's position, which is passed to
     * refreshEpisodePlayedInRecycleView.
     */
    private fun observeOnSetEpisodePlayed() {
        viewModel.observeOnSetEpisodes(this, Observer {
            when (it.state) {
                State.SUCCESS ->
                    it.values?.let {
                        refreshEpisodePlayedInRecycleView(it)
                    }
                else -> {
                }
            }
        })
    }

    /**
     * An out-of-range position or -1 is ignored. false always becomes true; true becomes false
     * only when allowResetPlayedState is set; null becomes true only when allowResetPlayedState is
     * set.
     */
    private fun refreshEpisodePlayedInRecycleView(position: Int) {
        if (episodeDetailsAdapter.items.lastIndex >= position && position != -1) {
            val presentation = episodeDetailsAdapter.items[position]
            if (presentation.isPlayed == false || allowResetPlayedState) {
                presentation.isPlayed = !(presentation.isPlayed == true)
            }
            episodeDetailsAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Nested scrolling is turned off so the list scrolls with the outer layout and the app bar.
     */
    private fun initPodcastsEpisodesRecyclerView() {
        podcastEpisodesRecyclerView.layoutManager = LinearLayoutManager(this)
        podcastEpisodesRecyclerView.adapter = episodeDetailsAdapter
        podcastEpisodesRecyclerView.isNestedScrollingEnabled = false
        podcastEpisodesRecyclerView.setHasFixedSize(true)
    }

    /**
     * Requests the next page of five episodes; handleEpisodeState receives the result.
     */
    private fun fetchEpisodeDataExecution() {
        viewModel.getEpisodesExecution(podcast, page, 5)
    }

    private fun fetchData() {
        podcast.radioPermalink?.let { viewModel.getRadioDescription(it) }
    }

    /**
     * On reconnect after a slug launch whose podcast never loaded, only the podcast is refetched,
     * and radio details follow through updatePodcastUI after success. Otherwise radio details are
     * fetched if still missing.
     */
    private fun fetchDataIfNotFetched() {
        if (intent.hasExtra(PODCAST_SLUG_ARG) && !viewModel.isPodcastDetailFetchedBefore()) {
            podcast.slug?.let { viewModel.getPodcastExecution(it) }
            return
        }
        if (!viewModel.isRadioDetailsFetchedBefore()) {
            podcast.radioPermalink?.let { viewModel.getRadioDescription(it) }
        }
    }

    /**
     * Loading shows the see-more spinner. Success closes the shimmer, shows the list, and raises
     * page before anything else.
     */
    private fun handleEpisodeState(
        it: Resource<EpisodesPresentation>
    ) {
        when (it.state) {
            State.SUCCESS -> {
                page += 1
                shimmerLayoutDetails.closeShimmer()
                seeMoreEpisodeLayout.visibility = View.VISIBLE
                seeMoreProgressBar.visibility = View.GONE
                shimmerLayoutDetails.visibility = View.GONE
                podcastEpisodesRecyclerView.visibility = View.VISIBLE
                // An empty page hides the episodes heading and divider and returns before anything
                // is added.
                if (it.values?.result?.size == 0) {
                    RLog.e("PodcastDetails", "Errror on Episode")
                    episodeTextView.visibility = View.GONE
                    divider2.visibility = View.GONE
                    return
                }
                episodeDetailsAdapter.items.addAll(
                    it.values?.result as ArrayList<EpisodePresentation>
                )
                episodeDetailsAdapter.notifyDataSetChanged()
                // See-more is hidden once the loaded count equals the total from paginate. For
                // example, a total of 12 with pages of 5 hides it after the third page.
                var countFromPaginate = it.values?.paginate?.count
                val size = episodeDetailsAdapter.items.size
                if (countFromPaginate != null) {
                    if (countFromPaginate == size) {
                        seeMoreEpisodeLayout.visibility = View.GONE
                    }
                }
                // The first loaded page selects episode 0 so the header has something to show.
                if (currentSelectedEpisodePosition == -1) {
                    currentSelectedEpisodePosition = 0
                    setCurrentSelectedEposide(
                        episodeDetailsAdapter.items[currentSelectedEpisodePosition]
                    )
                }
                setRecyclerViewHieght(podcastEpisodesRecyclerView, episodeDetailsAdapter)
                seeMoreEpisodeLayout.setClickable(true)
            }
            State.LOADING -> {
                seeMoreProgressBar.visibility = View.VISIBLE

            }
            else -> {
            }
        }
    }

    /**
     * Replaces the player controls and speed label with an error message and greys out the volume
     * control; onConnectedUpdateViewsAndRetryPlayer reverses this.
     */
    private fun onPlayingStreamError() {
        playerComponentsLayout.visibility = View.GONE
        tvErrorNotify.text = getString(R.string.error_playing_episode)
        tvErrorNotify.visibility = View.VISIBLE
        tvPlaybackSpeed.visibility = View.GONE
        podcastVolumeView.playingStreamError()
        activateVolumeProgressView(false)
    }

    /**
     * Switches the volume view between active and inactive drawables and turns volume seeking on
     * or off to match.
     */
    private fun activateVolumeProgressView(isActive: Boolean) {
        val backgroundDrawable: Drawable?
        val thumbDrawable: Drawable?
        if (isActive) {
            backgroundDrawable = ContextCompat.getDrawable(
                this,
                R.drawable.seekbar_volume_bg_active
            )
            thumbDrawable = ContextCompat.getDrawable(
                this,
                R.drawable.seekbar_volume_thumb_active
            )
            podcastVolumeView.enableSeekVolume(true)
        } else {
            backgroundDrawable = ContextCompat.getDrawable(
                this,
                R.drawable.seekbar_volume_bg_inactive
            )
            thumbDrawable = ContextCompat.getDrawable(
                this,
                R.drawable.seekbar_volume_thumb_inactive
            )
            podcastVolumeView.enableSeekVolume(false)
        }
        podcastVolumeView.updateView(backgroundDrawable, thumbDrawable)
    }

    private fun playNextEpisode() {
        if (currentSelectedEpisodePosition < episodeDetailsAdapter.items.lastIndex) {
            currentSelectedEpisodePosition++
        }
    }

    /**
     * Fills the player header from the episode (name, formatted creation date, toolbar title) and
     * refreshes the download widgets. A null creation date clears the date text.
     */
    private fun setCurrentSelectedEposide(presentation: EpisodePresentation) {
        tvCurrentlPlaying.text = presentation.name
        dateTextView.text =
            presentation.creationDate?.let { SeekBarTimeHandler.dateFormat(it) }
        updateToolbarTitle(presentation.name)
        updateCurrentDownloadinPosition()
        updateDownloadArrowIconAtStart(presentation)
    }

    private fun setRecyclerViewHieght(
        podcastEpisodesRecyclerView: RecyclerView,
        adapter: EpisodeDetailsAdapter
    ) {
        val params = podcastEpisodesRecyclerView.layoutParams
        podcastEpisodesRecyclerView.layoutParams = params
    }

    /**
     * The description is rendered as HTML; the logo comes from the podcast field.
     */
    private fun renderPodcastDetails(podcastItem: PodcastPresentation?) {
        TVpodcastDetailTitle.text = podcastItem?.name
        podcastItem?.description?.let {
            TVpodcastDetailDescp.text = Html.fromHtml(it)
        }
        podcastDetailImageView?.setImage(podcast.urlLogo)
    }

    private fun renderRadioDetails(podcastItem: PodcastPresentation?) {
        // The radio logo is drawn with corner radius 3, and the name is aligned for right-to-left
        // text when needed.
        radioImageView.setImageWithCorners(podcastItem?.radioUrlLogo, 3)
        TVradioName.text = podcastItem?.radioName
        TVradioName.isRtlAlignment(TVradioName.text.toString())
    }

    /**
     * The header content fades as the bar collapses: alpha = 1 - |offset| / totalScrollRange. With
     * range 400 and offset -100 it is 0.75. The toolbar title stays invisible until the header
     * reaches 0, at offset -400, and then shows at full opacity.
     */
    private fun initToolbarListener() {
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha =
                1 - (abs(verticalOffset) / (appBarLayout.totalScrollRange).toFloat())
            layoutCollapsingAppbar.alpha = alpha
            podcastActivityTitle.alpha = 0f
            if (layoutCollapsingAppbar.alpha == 0f) {
                podcastActivityTitle.alpha = 1 - alpha
            }
        })
    }

    /**
     * The collapsing toolbar's own title is blanked so only podcastActivityTitle shows the text.
     */
    private fun updateToolbarTitle(title: String?) {
        podcastActivityTitle.text = title
        collapse_toolbar_layout.title = " "
    }

    /**
     * The volume view's receiver is unregistered before the activity is torn down.
     */
    override fun onDestroy() {
        podcastVolumeView.unregisterReceiver()
        super.onDestroy()
    }
    /**
     * The first resume registers a connectivity observer that shows the offline snackbar when
     * disconnected and dismisses it when connected again.
     */
    override fun onResume() {
        super.onResume()
        if (!isConnectionSnackbarObserved) {
            isConnectionSnackbarObserved = true
            ConnectionLiveData.observe(this, Observer { connectionModel ->
                connectionModel?.let {
                    if (it.isConnected) {
                        radioSnackbar?.dismissSnackBar()
                    } else {
                        radioSnackbar = RadioSnackbar.make(
                            podcastDetailsLayout,
                            resources.getString(R.string.not_connected), SnackBarDuration.Long
                        )
                        radioSnackbar?.show()
                    }
                }
            })
        }
    }
    /**
     * Measures the player panel's natural height, then grows v from its current height to current
     * plus that height over durationValueAnimator ms. At the same time the FAB fades out over 300
     * ms. For example, a bar of 600 px with a 200 px panel animates 600 to 800.
     */
    fun expandAppBar(v: View, durationValueAnimator: Int, durationAnimateAplha: Int) {
        val prevHeight = v.height
        val expandedHeight = card.height
        val widthSpec = View.MeasureSpec.makeMeasureSpec(expandedHeight, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        podcastMediaPlayerLayout.measure(widthSpec, heightSpec)
        val playerExpandedHeight = podcastMediaPlayerLayout.measuredHeight
        v.showHide(true)
        val valueAnimator =
            ValueAnimator.ofInt(prevHeight, prevHeight + playerExpandedHeight)
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val layoutParams = v.layoutParams
            layoutParams.height = (it.animatedValue as Int)
            v.layoutParams = layoutParams
        })
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = durationValueAnimator.toLong()
        val fabHideAnimator =
            ObjectAnimator.ofFloat(
                fabPlayPodcastMedia,
                View.ALPHA,
                1f, 0f
            )
        fabHideAnimator.interpolator = AccelerateInterpolator()
        fabHideAnimator.interpolator = AccelerateInterpolator()
        fabHideAnimator.duration = 300
        val animationAlpha = AnimatorSet()
        val aplhaAnimation = ObjectAnimator.ofFloat(
            podcastMediaPlayerLayout,
            View.ALPHA,
            0f, 1f
        )
        aplhaAnimation.interpolator = AccelerateInterpolator()
        aplhaAnimation.duration = 500
        animationAlpha.playTogether(fabHideAnimator, valueAnimator)
        animationAlpha.start()
        // When the FAB fade starts, the player panel fades in over 500 ms, and the panel is made
        // VISIBLE when the fade ends.
        fabHideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                podcastMediaPlayerLayout.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                aplhaAnimation.start()
            }

        })
        isExpanded = true
    }

    /**
     * Back follows the same rule as the home button: a lone activity closes its task and opens the
     * main screen.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            finishAndRemoveTask()
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shares a plain-text message made of the "listen to" string, the podcast name, the app's
     * branding string and the website URL, joined by spaces.
     */
    private fun sharePodcast() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        val podcastName = podcast.name
        val urlWeb = podcast.urlWeb
        val text = getString(R.string.listen_to) + " " +
                podcastName + " " +
                getString(R.string.orange_radio) + " " +
                urlWeb
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(
            Intent.createChooser(
                sendIntent,
                getString(R.string.app_name)
            )
        )
    }
    /**
     * Stores the URL of the first stream item under the key "podcastLink" through the view model;
     * a null URL is not saved.
     */
    private fun observeOnStreamEpisodes() {
        viewModel.observeOnStreamEpisodes(this, androidx.lifecycle.Observer {

            RLog.e("HELOO I FOund this", it.toString())
            val s = it.result[0].url
            if (s != null) {
                RLog.e("HELOO I FOund this link", s.toString())
                viewModel.saveLink("podcastLink", s)
            }
        })
    }
    companion object {
        private const val PODCAST_ITEM_ARG = "podcastItemArg"
        private const val PODCAST_SLUG_ARG = "podcastSlugArg"
        /**
         * The step passed to the forward and backward skip calls.
         */
        const val SKIP_STEP_MS: Int = 15000
        const val podcastSLug = "podcastSlug"
        /**
         * Builds a launch intent carrying the full podcast, which takes onCreate's full-object
         * path.
         */
        fun getStartIntentForPodcast(context: Context?, podcastPresentation: PodcastPresentation): Intent {
            val intent = Intent(context, PodcastDetailsActivity::class.java)
            intent.putExtra(PODCAST_ITEM_ARG, podcastPresentation)
            return intent
        }

        fun startActivity(context: Context?, podcast: PodcastPresentation) {
            context?.startActivity(getStartIntentForPodcast(context, podcast))
        }

        /**
         * Starts the screen directly with only a slug, which takes onCreate's fetch path. It adds
         * the clear-top and new-task flags.
         */
        fun getStartIntentForPodcastSlug(context: Context, podcastSlug: String) {
            val intent = Intent(context, PodcastDetailsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(PODCAST_SLUG_ARG, podcastSlug)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first access in initRelatedPodcast from the podcast as it is then. After a slug
     * launch that is the placeholder holding only the slug.
     */
    private val relatedPodcastFragmnet by lazy {
        PodcastCarouselFragment.createInstanceForRelatedPodcast(podcast)
    }

    /**
     * The helper is created with this activity as its parameter; it checks and requests the
     * storage permission for downloads.
     */
    private val permissionsHelper: PermissionsHelper by inject { parametersOf(this) }

    /**
     * Only request code 0 is handled. It shows a toast for granted, for denied, or for a permanent
     * denial that needs the settings screen; no download is resumed here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permissions granted", Toast.LENGTH_SHORT).show()
                } else {
                    if (permissionsHelper.shouldRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(this, "Permissions denied", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "Go to Settings and Grant the permission to use this feature.", Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }
        }
    }
    /**
     * The fragment tag used when showing the sleep-timer sheet from this screen.
     */
    private val sleepTimerOpenFromPodcastDetails = "podcastDetailsScreen"
}
