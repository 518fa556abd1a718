/*
 * Shows the details screen for one radio station: a header with logo, description and station
 * links, a list of recently played tracks, a programme guide, related podcast and similar radio
 * carousels, and a player area with a play/stop button, quality spinner and volume control. The
 * station comes in one of two ways. A parcelled RadioPresentation fills the screen at once. A bare
 * "radioSlug" extra makes the view model fetch the station, and observeObRadioExecution then calls
 * updateUI. Most state lives in RadioDetailsViewModel and AlarmViewModel, whose LiveData observers
 * update views and flags here, and every flag change calls invalidateOptionsMenu so the toolbar
 * menu is rebuilt from those flags. Buttons, menu items and the spinner pass actions to the view
 * model and log them through sendToAnalytics.
 */
package com.orange.radio.horizon.radiodetails

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.utils.ConnectionLiveData
import com.google.android.material.appbar.AppBarLayout
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.live.LiveItemsPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.track.TrackPresentation
import com.evtetec.orange.presentation.viewmodel.AlarmViewModel
import com.evtetec.orange.presentation.viewmodel.RadioDetailsViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.alarm.AlarmBottomSheetFragment
import com.orange.radio.horizon.carousels.podcast.PodcastCarouselFragment
import com.orange.radio.horizon.carousels.radio.RadioCarouselFragment
import com.orange.radio.horizon.extentions.hide
import com.orange.radio.horizon.extentions.setImage
import com.orange.radio.horizon.extentions.show
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.internetconnectionsnackbar.RadioSnackbar
import com.orange.radio.horizon.internetconnectionsnackbar.SnackBarDuration
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import com.orange.radio.horizon.sleeptimer.SleepTimerBottomSheetFragment
import com.orange.radio.horizon.util.toast
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import horizon.radio.orange.com.di.sleepTimerInMinutes

import kotlinx.android.synthetic.main.activity_radio_details.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reads its station from the launching intent in onCreate, so it must be started through one of
 * the companion helpers or with the same extra keys they write.
 */
class RadioDetailsActivity : AppCompatActivity() {

    companion object {


        /**
         * Only builds the intent and does not start it. The radio is nested inside a Bundle stored
         * under "bundle" with the key "radioItems", which are exactly the two keys onCreate checks
         * for the parcelled path.
         */
        fun startRadioDetailsActivity(context: Context?, radio: RadioPresentation): Intent {
            val bundle = Bundle().apply {
                putParcelable("radioItems", radio)
            }

            return Intent(context, RadioDetailsActivity::class.java).apply {
                putExtra("bundle", bundle)
            }
        }

        /**
         * Starts the activity directly. It does not return an intent despite its name. NEW_TASK
         * allows a non-activity context to start it. CLEAR_TOP clears anything above an existing
         * instance in the task. Only the slug is sent, so onCreate takes the fetch path.
         */
        fun getStartIntentForRadioSlug(context: Context, radioSlug: String) {
            val intent = Intent(context, RadioDetailsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("radioSlug", radioSlug)
            }

            context.startActivity(intent)
        }

        /**
         * A null context makes this a no-op. Inside run, startActivity is the context's own
         * method.
         */
        fun startActivity(context: Context?, radio: RadioPresentation) {
            context?.run {
                startActivity(startRadioDetailsActivity(context, radio))
            }
        }
    }

    /**
     * Replaced with a new adapter each time the view model emits the list of stream qualities.
     */
    private lateinit var adapter: RadioFormatQualitySpinnerAdapter
    /**
     * Last quality position reported by the view model. onItemSelected starts a new stream only
     * when the spinner position differs from it, so setting the same position from code does not
     * restart playback.
     */
    private var selectedPosition = 0
    /**
     * Set only by onPlayBtnFabClicked. It is passed to retryAfterStreamFail when the connection
     * returns.
     */
    private var isFabPressed = false
    private var radioSnackbar : RadioSnackbar ?= null
    /**
     * Keeps onResume from registering the connection snackbar observer again each time the
     * activity resumes.
     */
    private var isConnectionSnackbarObserved = false
    /**
     * Screen label followed by "_". Analytics keys are built by appending to it, and
     * removeSuffix("_") gives back the bare label used as the screen argument.
     */
    lateinit var radioDetailsClickAnalytics: String
    private var isSleepTimerRunning = false
    /**
     * Last countdown value reported by a running sleep timer, shown as the sleep timer menu title.
     * onPrepareOptionsMenu resets it to 0 when no timer runs.
     */
    private var countDowntimeToSleep: Long = 0
    /**
     * Assigned in onCreate from whichever extra is present, and replaced by each station the view
     * model emits. If the intent carries neither extra, it stays unassigned and any read of it
     * throws.
     */
    private lateinit var radio : RadioPresentation
    /**
     * Mirrors the alarm view model and picks the filled or outline alarm icon in
     * onPrepareOptionsMenu.
     */
    private var isAlarmChecked = false
    /**
     * Tag used when showing the sleep timer bottom sheet from this screen.
     */
    private val sleepTimerOpenFromRadioDetails = "radioDetailsScreen"
    /**
     * True while the app bar offset is 0. onCreateOptionsMenu returns it, so the menu is displayed
     * only in that state.
     */
    private var isFullyExpanded = true

    private val viewModel: RadioDetailsViewModel by viewModel()

    private val alarmViewModel: AlarmViewModel by viewModel()

    /**
     * One lazily created instance, reused on every alarm menu tap. The isAdded check in
     * onOptionsItemSelected keeps it from being shown twice.
     */
    private val alarmBottomSheetFragment: AlarmBottomSheetFragment  by lazy {
        AlarmBottomSheetFragment()
    }

    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Lazy because it reads radio.slug, which exists only after onCreate assigns radio. It is
     * created the first time setupRadioRelatedPodcastFragment runs without saved state.
     */
    private val relatedPodcastFragment by lazy {
        PodcastCarouselFragment.createInstanceForRelatedPodcastForRadio(radio.slug, getString(R.string.radio_details_analytics))
    }

    /**
     * Lazy for the same reason: the whole radio is needed to build the similar-stations carousel.
     */
    private val similarRadiosFragmnet by lazy {
        RadioCarouselFragment.createInstanceForSimilarRadio(radio, getString(R.string.radio_details_analytics))
    }

    /**
     * Rows report favourite taps with their adapter position and track through these two method
     * references, and the position comes back in observeOnLiveTrackFavourite.
     */
    private val tracksAdapter by lazy {
        TracksAdapter(::addTrackToFavourite, ::removeTrackFromFavourite)
    }

    private val epgsAdapter by lazy {
        EpgsAdapter()
    }

    private val playWhenReady: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio_details)

        // For a resource value S the prefix becomes "S_".
        radioDetailsClickAnalytics = getString(R.string.radio_details_analytics) + "_"

        val bundle = intent.getBundleExtra("bundle")

        // Parcelled path: the full station is already known, so the view model is initialised and
        // the UI is filled right away.
        if (bundle != null && bundle.containsKey("radioItems")) {
            radio = bundle.getParcelable<RadioPresentation>("radioItems")!!
            radio.slug?.run {
                viewModel.init(this)
            }
            updateUI(savedInstanceState)
        } else if (intent.hasExtra("radioSlug")) {
            radio = RadioPresentation(slug = intent.getStringExtra("radioSlug"))
            radio.slug?.let { radioSlug ->
                viewModel.init(radioSlug)
                viewModel.getRadioExecution(radioSlug)
            }
        }

        // Registered on both paths. On the slug path, this observer is what eventually fills the
        // screen.
        observeObRadioExecution(savedInstanceState)

        initToolbarListener()
        // If the view model is already playing this station, for example when the screen is
        // reopened, the player area is shown expanded at once instead of the play FAB.
        updateViewIfPlaying()
        alarmViewModel.getIsAlarmEnabled()
        viewModel.observeOnGetRadioStream(this, this)

        fabPlayRadioMedia.setOnClickListener {

            // Label is the bare prefix + "/play/radio " + name. With prefix "S_" and name "Jazz"
            // it reads "S/play/radio Jazz".
            var analytics = radioDetailsClickAnalytics.removeSuffix("_")
            analytics += "/"
            analytics += "play/radio "
            analytics += radio.name
            sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.play_icon_analytics), analytics)

            onPlayBtnFabClicked()

        }

        // The label depends on the state before the toggle: "stop" while playing, "play" while
        // paused, and nothing is logged in other states. The click always reaches
        // onBtnPlayClicked.
        btnRadioResumePauseMedia.setOnClickListener {

            var analytics = radioDetailsClickAnalytics.removeSuffix("_")
            analytics += "/"

            if (viewModel.isPlayingNow()) {

                analytics += "stop/radio "
                analytics += radio.name
                sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.stop_icon_analytics), analytics)

            } else if (viewModel.isPaused()) {

                analytics += "play/radio "
                analytics += radio.name
                sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.play_icon_analytics), analytics)
            }

            viewModel.onBtnPlayClicked(this)

        }

        // Opens the web link only when it is non-empty. Assigning flags replaces any flags already
        // on the intent. The other two link handlers follow the same pattern with their own URL
        // and analytics string.
        tvRadioDetailsWebsiteLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            if ((radio.urlWeb.isNullOrEmpty()).not()) {
                intent.data = Uri.parse(radio.urlWeb)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(intent)
                val analyticsKey = radioDetailsClickAnalytics + getString(R.string.station_links_analytics) + "_" + getString(R.string.station_links_website_analytics)
                sendToAnalytics(getString(R.string.station_links_analytics), getString(R.string.station_links_website_analytics), analyticsKey)
            }
        }

        tvRadioDetailsTwitterLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            if ((radio.urlTwitter.isNullOrEmpty()).not()) {
                intent.data = Uri.parse(radio.urlTwitter)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(intent)
                val analyticsKey = radioDetailsClickAnalytics + getString(R.string.station_links_analytics) + "_" + getString(R.string.station_links_twitter_analytics)
                sendToAnalytics(getString(R.string.station_links_analytics), getString(R.string.station_links_twitter_analytics), analyticsKey)
            }
        }

        tvRadioDetailsFacebookLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            if ((radio.urlFacebook.isNullOrEmpty()).not()) {
                intent.data = Uri.parse(radio.urlFacebook)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(intent)
                val analyticsKey = radioDetailsClickAnalytics + getString(R.string.station_links_analytics) + "_" + getString(R.string.station_links_facebook_analytics)
                sendToAnalytics(getString(R.string.station_links_analytics), getString(R.string.station_links_facebook_analytics), analyticsKey)
            }
        }

        // With nested scrolling off, the list does not take scroll events on its own.
        // setHasFixedSize tells RecyclerView that content changes do not alter its size.
        recyclerViewCurrentPlayingTracks.run {
            layoutManager = LinearLayoutManager(this@RadioDetailsActivity)
            this.adapter = tracksAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        recyclerViewProgramming.run {
            layoutManager = LinearLayoutManager(this@RadioDetailsActivity)
            this.adapter = epgsAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        // Asks the view model for the next page of tracks. The key uses current_playing_analytics,
        // while the screen argument uses song_playing_analytics.
        layoutSeeMoreTracks.setOnClickListener {
            viewModel.onSeeMoreTracksClicked(radio.slug)
            val analyticsKey = radioDetailsClickAnalytics + getString(R.string.current_playing_analytics) + "_" + getString(R.string.see_more_songs_analytics)
            sendToAnalytics(getString(R.string.song_playing_analytics), getString(R.string.see_more_songs_analytics), analyticsKey)
        }

        viewModel.obServeOnSleepTimerProgress()

        initObserverOnSleepTimerProgressModel()
    }

    /**
     * Sets up the toolbar, fills the static station views, starts the track and programme fetches,
     * registers the observers, adds the two carousels on first creation and wires the spinner and
     * app bar. It needs radio to be assigned first, and it runs again for each station
     * observeObRadioExecution receives.
     */
    private fun updateUI(savedInstanceState: Bundle?) {
        setSupportActionBar(radioToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        setRadioInformation()
        fetchRadioFavoriteState()
        viewModel.initForRadioScreen(radio)

        updateToolbarTitle(radio.name)

        fetchRadioLiveTrack(radio.slug)

        fetchEpgs(radio.slug)

        observOnRadioTrack()

        observeRadioFavorite()

        observeOnAddToFavorite()

        observeOnStreamQualityFormat()

        observeOnPlayedStateChanged()

        observeOnFormatQualityChangedLiveData()

        observeOnLiveTrackFavourite()

        observeOnIsAlarmEnabled()

        observeOnEpgs()

        setupRadioRelatedPodcastFragment(savedInstanceState)

        setupSimilarRadiosFragment(savedInstanceState)

        onRadioQualitySpinnerSelected()

        // Offset 0 means fully expanded. Invalidating rebuilds the menu, and onCreateOptionsMenu
        // shows it only in that state. Every layout pass reports the offset, and a rebuilt menu
        // lays out again, so only a change of that state rebuilds it.
        radio_app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener{ _, i ->
            if (isFullyExpanded == (i == 0)) return@OnOffsetChangedListener
            isFullyExpanded = i == 0
            invalidateOptionsMenu()
        })

        // When connectivity returns: the stream is retried, the volume and play controls are
        // re-enabled, and data that never loaded is fetched. When it drops, only the see-more row
        // is disabled here.
        ConnectionLiveData.observe(this, Observer{
            if (it.isConnected){
                viewModel.retryAfterStreamFail(isFabPressed)
                activateVolumeProgressView(true)
                btnRadioResumePauseMedia.isEnabled = true
                fabPlayRadioMedia.isEnabled = true
                layoutSeeMoreTracks.isEnabled = true
                fetchDataIfNotStarted()

            }else {
                layoutSeeMoreTracks.isEnabled = false
            }

        })
    }

    /**
     * Each emitted station replaces radio and reruns updateUI with the same saved state.
     */
    private fun observeObRadioExecution(savedInstanceState: Bundle?) {
        viewModel.observeOnRadioExecution(this, Observer {
            radio = it
            updateUI(savedInstanceState)
        })
    }

    /**
     * Each alarm state is stored and the menu rebuilt, so onPrepareOptionsMenu swaps the alarm
     * icon.
     */
    private fun observeOnIsAlarmEnabled() {
        alarmViewModel.observeOnIsAlarmEnabled(this, Observer {
            isAlarmChecked = it
            invalidateOptionsMenu()
        })
    }

    /**
     * Fetches only when the adapter is empty and the view model reports no earlier load. Both
     * adapters append their results, so this avoids loading the same items twice after a
     * reconnect.
     */
    private fun fetchDataIfNotStarted() {
        if (tracksAdapter.items.isEmpty() && !viewModel.isTracksLoadedBefore()) {
            radio.slug?.run {
                viewModel.fetchRadioLiveTracks(this)
            }
        }

        if (epgsAdapter.items.isEmpty() && !viewModel.isEpgsLoadedBefore()) {
            viewModel.fetchEpgs(radio.slug)
        }
    }

    private fun fetchEpgs(slug: String?) {
        viewModel.fetchEpgs(slug)
    }

    /**
     * A successful non-empty programme list is appended and its group shown. An empty success
     * leaves the group as it was. An error hides the group.
     */
    private fun observeOnEpgs() {
        viewModel.observeOnEpgs(this, Observer {
            val (value, state) = it
            when (state) {
                Resource.State.SUCCESS -> {
                    value?.items?.takeIf { items -> items.isNotEmpty() }?.let { items ->
                        epgsAdapter.items.addAll(items)
                        programmingGroup.show()
                    }
                }

                Resource.State.ERROR -> {
                    programmingGroup.hide()
                }

                else -> {
                }
            }
        })
    }

    /**
     * The progress view under the track list is shown during loading and hidden on both success
     * and error.
     */
    private fun observOnRadioTrack() {
        viewModel.observeOnRadioLiveTrack(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    setTrackInfoToUI(it.values)
                    progressMoreTracks.hide()
                }
                Resource.State.LOADING -> {
                    progressMoreTracks.show()
                }
                Resource.State.ERROR -> {
                    progressMoreTracks.hide()
                }
                else -> {
                }
            }
        })
    }

    /**
     * The pair carries a row index first and the track second. On both success and error, the row
     * at that index takes the track's isFavourite value and is redrawn, and an error also shows a
     * toast. The index must be inside tracksAdapter.items.
     */
    private fun observeOnLiveTrackFavourite() {
        viewModel.observeOnLiveTrackFavourite(this, Observer {
            val (value, state) = it
            when (state) {
                Resource.State.SUCCESS -> {
                    value?.let {
                        value.first?.toInt()?.let {
                            tracksAdapter.items[it].isFavourite = value.second.isFavourite
                            tracksAdapter.notifyItemChanged(it)
                        }
                    }
                }
                Resource.State.ERROR -> {
                    value?.let {
                        value.first?.toInt()?.let {
                            tracksAdapter.items[it].isFavourite = value.second.isFavourite
                            tracksAdapter.notifyItemChanged(it)
                        }
                    }
                    toast(R.string.error_add_favorite)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Worked cases. If the page is empty and the list is empty, the section is hidden. If the page
     * is empty but earlier tracks exist, the section is shown and see-more is hidden. If
     * paginate.count is 20 and 20 are listed, adding is skipped and see-more is hidden. If count
     * is 40 and 20 are listed, the page's tracks are appended and see-more stays.
     */
    private fun setTrackInfoToUI(data: LiveItemsPresentation?) {
        if (data?.items.isNullOrEmpty() && tracksAdapter.items.isEmpty()) {
            showCurrentlyPlaying(false)
        } else {
            // Nothing new to add when the page is empty or every track is already listed
            val skipAddingItems = data?.items.isNullOrEmpty() || (data?.paginate?.count?.let {
                // A null paginate or count counts as not reached, so the page is appended.
                it <= tracksAdapter.items.size
            } ?: false)

            if (skipAddingItems) {
                showCurrentlyPlaying(true)
                layoutSeeMoreTracks.hide()
            } else {
                showCurrentlyPlaying(true)
                // Entries with no track are dropped before appending.
                data?.items?.map {
                    it.track
                }?.filterNotNull()?.let {
                    tracksAdapter.addItems(it)
                    tracksAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The heading, list, see-more row and divider are always shown or hidden together.
     */
    private fun showCurrentlyPlaying(show: Boolean) {
        tvCurrentlyPlaying.showHide(show)
        recyclerViewCurrentPlayingTracks.showHide(show)
        layoutSeeMoreTracks.showHide(show)
        dividerSeeALLTracks.showHide(show)
    }

    /**
     * Called by TracksAdapter rows. The position goes through the view model and returns as the
     * first element in observeOnLiveTrackFavourite.
     */
    fun addTrackToFavourite(position: Int, trackPresentation: TrackPresentation) {
        viewModel.addLiveTrackToFavourites(trackPresentation, position)
        val analyticsKey = radioDetailsClickAnalytics + getString(R.string.current_playing_analytics) + "_" + getString(R.string.favourite_icon_analytics)
        sendToAnalytics(getString(R.string.song_playing_analytics), getString(R.string.favourite_icon_analytics), analyticsKey)
    }

    fun removeTrackFromFavourite(position: Int, trackPresentation: TrackPresentation) {
        viewModel.removeTrackFromFavourite(trackPresentation, position)
    }

    private fun fetchRadioLiveTrack(radioSlug: String?) {
        radioSlug?.run {
            viewModel.fetchRadioLiveTracks(this)
        }
    }

    /**
     * percentValue is the share of the scroll range still visible. With a range of 300: an offset
     * of -150 gives 0.5, so the header is at 0.5 and the title at 0. An offset of -300 gives 0, so
     * the header is at 0 and the title at 1. The title is therefore either hidden or fully shown.
     */
    private fun initToolbarListener() {
        // Fades the header out while collapsing and the toolbar title in once the header is invisible
        radio_app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

            val percentValue = (radio_app_bar.totalScrollRange - Math.abs(verticalOffset)).toFloat() / radio_app_bar.totalScrollRange.toFloat()

            constrain_layout.alpha = percentValue
            radioActivityTitle.alpha = 0.0f

            if (constrain_layout.alpha == 0.0f) {
                radioActivityTitle.alpha = 1.0f - percentValue
            }
        })
    }

    /**
     * The collapsing layout's own title is a single space, so only radioActivityTitle shows the
     * station name.
     */
    private fun updateToolbarTitle(radioName: String?) {
        radioActivityTitle.text = radioName
        radioCollapseToolbarLayout.title = " "
    }

    /**
     * A null result returns early. Otherwise the menu is refreshed and a toast says whether the
     * station was added (true) or removed (false).
     */
    private fun observeOnAddToFavorite() {
        viewModel.observeOnAddToFavorite(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    it.values ?: return@Observer
                    updateToolbarFavoriteState(it.values)
                    when {
                        it.values == true -> toast(getString(R.string.add_to_fav))
                        else -> toast(getString(R.string.removed_from_fav))
                    }
                }
                else -> {
                }
            }

        })

    }

    private fun fetchRadioFavoriteState() {
        radio.slug?.run {
            viewModel.checkIsRadioFavorite(this)
        }
    }

    /**
     * Stores the favourite state on radio, passes it to the view model for the current stream, and
     * rebuilds the menu, where onPrepareOptionsMenu reads radio.isFavourite to choose between
     * favourite and un-favourite.
     */
    private fun observeRadioFavorite() {
        viewModel.observeOnRadioStateChanged(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    radio.isFavourite = it.values?.isFavourite

                    viewModel.updateFavoriteCurrentPlayingStream(radio.isFavourite)

                    updateToolbarFavoriteState(radio.isFavourite)
                }
                else -> {
                }
            }

        })
    }

    /**
     * Both favourite menu items toggle. The view model is asked to set the opposite of its own
     * current flag.
     */
    private fun onBtnFavoriteClicked() {
        if (radio == null) {
            return
        }

        viewModel.addRadioToFavorite(radio, !viewModel.isFavorite())
    }

    /**
     * A null state leaves the menu untouched. Otherwise the menu is rebuilt from
     * radio.isFavourite.
     */
    private fun updateToolbarFavoriteState(favorite: Boolean?) {
        if (favorite == null) {
            return
        }

        invalidateOptionsMenu()
    }

    /**
     * Spinner also calls onItemSelected for selections made in code, such as setSelection from
     * observeOnFormatQualityChangedLiveData. The position check keeps those from restarting the
     * stream, but the analytics event is sent on every call.
     */
    private fun onRadioQualitySpinnerSelected() {
        spinnerRadioPlaybackQuality.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if (position != selectedPosition) {
                    viewModel.startStream(position, radio, this@RadioDetailsActivity)
                }

                val analyticsKey = radioDetailsClickAnalytics + getString(R.string.quality_stream_analytics)
                sendToAnalytics(resources.getString(R.string.quality_stream_analytics), resources.getString(R.string.quality_stream_analytics), analyticsKey)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun observeOnFormatQualityChangedLiveData() {
        viewModel.observeOnFormatQualityChangedLiveData(this, Observer {
            // selectedPosition is updated before setSelection, so the callback that follows sees
            // the same position and does not start a new stream.
            selectedPosition = it
            spinnerRadioPlaybackQuality.setSelection(it)
        })
    }

    /**
     * Each quality becomes one spinner label from the format string, with the codec and the
     * bitrate cut to an Int. A bitrate of 128.0 with codec "aac" gives the arguments "aac" and
     * 128. A null bitrate passes null.
     */
    private fun observeOnStreamQualityFormat() {

        viewModel.observeOnStreamQualityFormatLiveData(this, Observer {
            adapter = RadioFormatQualitySpinnerAdapter(this,
                    R.layout.format_radio_quality_item,
                    R.layout.format_radio_quality_drop_down_list,
                    it.map {
                        getString(R.string.radio_quality_format, it.audiocodec, (it.bitrate as Number?)?.toInt())
                    })
            spinnerRadioPlaybackQuality.adapter = adapter
        })

    }

    /**
     * Does nothing unless the FAB is on screen and the network is available. Otherwise it expands
     * the header to reveal the player and asks the view model to start the stream.
     */
    private fun onPlayBtnFabClicked() {

        if (fabPlayRadioMedia.isShown && ConnectionLiveData.isNetworkAvaiable()) {
            isFabPressed = true
            radio_app_bar.setExpanded(true)
            expandAppBar(radio_app_bar, 300, radio_app_bar.measuredHeight + radio_app_bar.totalScrollRange)
            viewModel.getRadioStreamExecution(radio)
        }
    }


    /**
     * Measures the player layout's natural height, then grows the target view from its current
     * height by that amount over duration milliseconds while the FAB fades out over 300 ms. The
     * spinner and pause button fade in over 500 ms, started from the FAB animation's start
     * callback, and are set VISIBLE when it ends.
     */
    private fun expandAppBar(targetView: View, duration: Int, targetHeight: Int) {

        val prevHeight = targetView.height

        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)

        // UNSPECIFIED lets the player layout report its full natural height rather than being
        // limited by radio_card's height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(radio_card.height, View.MeasureSpec.UNSPECIFIED)

        radioMediaPlayerLayout.measure(widthSpec, heightSpec)
        val playerHeight = radioMediaPlayerLayout.measuredHeight

        targetView.showHide(true)

        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(prevHeight, prevHeight + playerHeight)

        // Each frame writes the animated height into the layout params and requests a new layout
        // so the change is drawn.
        valueAnimator.addUpdateListener { animation ->
            targetView.layoutParams.height = animation.animatedValue as Int
            targetView.requestLayout()
        }

        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = duration.toLong()

        var fabAnim = ObjectAnimator.ofFloat(fabPlayRadioMedia, View.ALPHA, 1f, 0f)
        fabAnim.interpolator = AccelerateInterpolator()
        fabAnim.duration = 300

        var animset = AnimatorSet()
        var spinnerAnim = ObjectAnimator.ofFloat(spinnerRadioPlaybackQuality, View.ALPHA, 0.0f, 1.0f)
        spinnerAnim.interpolator = AccelerateInterpolator()
        spinnerAnim.duration = 500

        var pausePlayAnim = ObjectAnimator.ofFloat(btnRadioResumePauseMedia, View.ALPHA, 0.0f, 1.0f)
        pausePlayAnim.interpolator = AccelerateInterpolator()
        pausePlayAnim.duration = 500

        // Only the FAB fade and the height change run in the set. The two fade-ins are started
        // from the FAB listener below.
        animset.playTogether(fabAnim, valueAnimator)

        animset.start()

        fabAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                btnRadioResumePauseMedia.visibility = View.VISIBLE
                spinnerRadioPlaybackQuality.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
                spinnerAnim.start()
                pausePlayAnim.start()
            }
        })
    }

    /**
     * Acts only when the view model's current stream is this station. It shows the player area,
     * hides the FAB and picks the button icon: stop while playing, play while paused, the alarm
     * drawable while loading, and the error view in any other state.
     */
    private fun updateViewIfPlaying() {
        if (viewModel.isCurrentPlayingForRadio()) {
            radio_app_bar.setExpanded(true)
            radioMediaPlayerLayout.visibility = View.VISIBLE
            btnRadioResumePauseMedia.visibility = View.VISIBLE
            spinnerRadioPlaybackQuality.visibility = View.VISIBLE
            fabPlayRadioMedia.hide()

            if (viewModel.isPlayingNow()) {
                btnRadioResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_stop_white))
            } else if (viewModel.isPaused()) {
                btnRadioResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_play_white))
            } else if (viewModel.isLoading()) {
                btnRadioResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_alarm_white))
            } else if (!viewModel.isPlayingNow()) {
                onPlayingStreamError()
            }
        }
    }

    /**
     * Switches the volume control between active and inactive drawables and clickability, and
     * finishes by pushing the chosen drawables to the controller.
     */
    private fun activateVolumeProgressView(enable: Boolean) {
        val drawablePogressRadio: Drawable?
        val drawableSeekRadio: Drawable?
        if (enable) {
            drawablePogressRadio = ContextCompat.getDrawable(this@RadioDetailsActivity, R.drawable.seekbar_volume_bg_active)
            drawableSeekRadio = ContextCompat.getDrawable(this@RadioDetailsActivity, R.drawable.seekbar_volume_thumb_active)
            radioVolumeController.onConnected()
            radioVolumeController.enableSeekVolume(enable)
            radioVolumeController.findViewById<ImageView>(R.id.btnVolumeUp).isClickable = true
            radioVolumeController.findViewById<ImageView>(R.id.btnVolumeDown).isClickable = true

        } else {
            drawablePogressRadio = ContextCompat.getDrawable(this@RadioDetailsActivity, R.drawable.seekbar_volume_bg_inactive)
            drawableSeekRadio = ContextCompat.getDrawable(this@RadioDetailsActivity, R.drawable.seekbar_volume_thumb_inactive)
            radioVolumeController.enableSeekVolume(enable)
            radioVolumeController.playingStreamError()

            radioVolumeController.isClickable = false
            radioVolumeController.findViewById<ImageView>(R.id.btnVolumeUp).isClickable = false
            radioVolumeController.findViewById<ImageView>(R.id.btnVolumeDown).isClickable = false
        }
        radioVolumeController.updateView(drawablePogressRadio, drawableSeekRadio)
    }

    /**
     * Maps player states to the UI. COMPLETE and NOT_PLAYING are only logged. PLAYING clears the
     * error text and reruns updateViewIfPlaying to restore the controls.
     */
    private fun observeOnPlayedStateChanged() {

        viewModel.observeOnPlayedStateChanged(this, Observer {
            when (it.first) {
                PlayerStream.PlayingState.COMPLETE -> {
                    RLog.d("OnPlayedStateChanged", "COMPLETE")
                }
                PlayerStream.PlayingState.ERROR -> {
                    RLog.d("OnPlayedStateChanged", "ERROR")
                    if (isFabPressed || it.first == PlayerStream.PlayingState.ERROR) {
                        onPlayingStreamError()
                    }
                }
                PlayerStream.PlayingState.STOPPED -> {
                    RLog.d("OnPlayedStateChanged", "STOPPED")
                    onRadioStopped()
                }
                PlayerStream.PlayingState.PAUSED -> {
                    RLog.d("OnPlayedStateChanged", "PAUSED")
                    onRadioPaused()
                }
                PlayerStream.PlayingState.LOADING -> {
                    RLog.d("OnPlayedStateChanged", "LOADING")
                    onRadioLoading()
                }
                PlayerStream.PlayingState.NOT_PLAYING -> {
                    RLog.d("OnPlayedStateChanged", "NOT_PLAYING")
                }
                PlayerStream.PlayingState.PLAYING -> {
                    RLog.d("OnPlayedStateChanged", "PLAYING")
                    it.also {
                        tvRadioStreamError.visibility = View.GONE
                        updateViewIfPlaying()
                    }
                }
                else -> {
                }
            }

        })
    }

    /**
     * Greys out the volume control, shows the error text and hides the spinner and play button. A
     * later PLAYING state brings them back through updateViewIfPlaying.
     */
    private fun onPlayingStreamError() {
        activateVolumeProgressView(false)
        tvRadioStreamError.visibility = View.VISIBLE
        spinnerRadioPlaybackQuality.visibility = View.GONE
        btnRadioResumePauseMedia.visibility = View.GONE
    }

    /**
     * Paused and stopped both show the play icon, so the next tap resumes through
     * onBtnPlayClicked.
     */
    private fun onRadioPaused() {
        btnRadioResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_play_white))
    }

    private fun onRadioStopped() {
        btnRadioResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_play_white))
    }

    /**
     * Every LOADING state also shows a short toast.
     */
    private fun onRadioLoading() {
        RLog.d("RADIODETAILACTIVITY", "STATE_BUFFERING")
        Toast.makeText(this, "Radio Loading", Toast.LENGTH_SHORT).show()
        btnRadioResumePauseMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_alarm_white))
    }

    /**
     * Each empty link is hidden on its own. The links heading and its divider are hidden only when
     * all three are empty. With only a web URL, the Twitter and Facebook links are gone but the
     * heading stays.
     */
    private fun setRadioInformation() {
        radioDetailsImageView?.run {
            radioDetailsImageView.setImage(radio.urlLogo)
        }

        tvRadioDetailsTitle.text = radio.name
        if (radio.description.isNullOrEmpty().not()) {
            tvRadioDetailsDesc.text = radio.description
        } else {
            tvRadioDetailsDesc.showHide(false)
        }
        tvRadioDetailsBaseLine.text = radio.baseline

        if (radio.urlWeb.isNullOrEmpty()) {
            tvRadioDetailsWebsiteLink.visibility = View.GONE
        }
        if (radio.urlTwitter.isNullOrEmpty()) {
            tvRadioDetailsTwitterLink.visibility = View.GONE
        }
        if (radio.urlFacebook.isNullOrEmpty()) {
            tvRadioDetailsFacebookLink.visibility = View.GONE
        }

        if (radio.urlWeb.isNullOrEmpty() && radio.urlTwitter.isNullOrEmpty() && radio.urlFacebook.isNullOrEmpty()) {
            tvStationLinksRadioDetails.visibility = View.GONE
            dividerAboveStationLinks.visibility = View.GONE
        }

    }

    /**
     * The menu is inflated on every rebuild. Returning false while the header is collapsed hides
     * the whole menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_radio_details, menu)
        return isFullyExpanded
    }

    /**
     * Writes a fixed log line and forwards the three arguments unchanged to AnalyticsProvider.
     */
    private fun sendToAnalytics(screenLabel: String, action: String, label: String) {
        RLog.e("Analytics", "RadioDetailsActivity")
        AnalyticsProvider.logEvent(screenLabel, action, label)
    }

    /**
     * When this screen is its task's root, as after the NEW_TASK slug launch, back removes the
     * task and opens MainActivity instead of only finishing.
     */
    override fun onBackPressed() {
        if (isTaskRoot){
            finishAndRemoveTask()
            startActivity(Intent(this, MainActivity::class.java))
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Home follows the same root-task rule as back. Every handled item returns true, and unknown
     * items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (isTaskRoot){
                    finishAndRemoveTask()
                    startActivity(Intent(this, MainActivity::class.java))
                }else{
                    finish()
                }
                true
            }

            R.id.action_favorite -> {
                onBtnFavoriteClicked()
                var analytics = radioDetailsClickAnalytics + resources.getString(R.string.favourite_icon_analytics)
                sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.favourite_icon_analytics), analytics)
                true
            }

            R.id.action_un_favorite -> {
                onBtnFavoriteClicked()
                var analytics = radioDetailsClickAnalytics + resources.getString(R.string.unfavourite_icon_analytics)
                sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.unfavourite_icon_analytics), analytics)
                true
            }

            R.id.action_search -> {
                SearchActivity.startActivity(this)
                var analytics = radioDetailsClickAnalytics + resources.getString(R.string.search_icon_analytics)
                sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.search_icon_analytics), analytics)
                true
            }

            // The sheet gets the current radio under "radio" and is shown only if it is not
            // already added. Analytics are logged only when it is shown.
            R.id.action_alarm -> {
                if (!alarmBottomSheetFragment.isAdded) {
                    val bundle = Bundle().apply {
                        putParcelable("radio", radio)
                    }
                    alarmBottomSheetFragment.arguments = bundle
                    alarmBottomSheetFragment.show(supportFragmentManager, "alarm")
                    var analytics = radioDetailsClickAnalytics + resources.getString(R.string.alarm_icon_analytics)
                    sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.alarm_icon_analytics), analytics)
                }
                true
            }

            R.id.action_share -> {
                shareRadio()
                var analytics = radioDetailsClickAnalytics + resources.getString(R.string.share_icon_analytics)
                sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.share_icon_analytics), analytics)
                true
            }

            // All three sleep timer items show the not-playing dialog when nothing plays, and open
            // the sheet otherwise. Only action_sleep_timer logs analytics.
            R.id.action_sleep_timer_going_to_hide -> {
                if (!viewModel.isPlayingNow()) {
                    showNotPlayingDialogForSleepTimer()
                } else {
                    openSleepTimeBottomSheet()
                }
                true
            }

            R.id.action_sleep_timer -> {
                if (!viewModel.isPlayingNow()) {
                    showNotPlayingDialogForSleepTimer()
                } else {
                    openSleepTimeBottomSheet()
                    var analytics = radioDetailsClickAnalytics + resources.getString(R.string.sleep_timer_analytics)
                    sendToAnalytics(radioDetailsClickAnalytics.removeSuffix("_"), resources.getString(R.string.sleep_timer_analytics), analytics)
                }
                true
            }

            R.id.action_sleep_timer_cancel -> {
                if (!viewModel.isPlayingNow()) {
                    showNotPlayingDialogForSleepTimer()
                } else {
                    openSleepTimeBottomSheet()
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * A new sheet instance is created on each call.
     */
    private fun openSleepTimeBottomSheet() {
        SleepTimerBottomSheetFragment().show(supportFragmentManager, sleepTimerOpenFromRadioDetails)
    }

    /**
     * Shares plain text made of listen_to, name, orange_radio and the web URL, separated by
     * spaces. Kotlin string concatenation prints a null name or URL as "null".
     */
    private fun shareRadio() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"

        val radioName: String? = radio.name
        val radioUrl: String? = radio.urlWeb
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.listen_to)
                        + " " + radioName
                        + " " + getString(R.string.orange_radio)
                        + " " + radioUrl)
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(
                Intent.createChooser(shareIntent, getString(R.string.app_name))
        )
    }

    /**
     * Favourite items: true shows un-favourite, false shows and enables favourite, and null leaves
     * them as inflated. Sleep timer: while running, the countdown item and cancel are shown and
     * start is hidden. Otherwise the countdown resets to 0 and only start is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        if (isAlarmChecked) {
            menu?.findItem(R.id.action_alarm)?.icon = getDrawable(R.drawable.icon_alarm_filled_white)
        } else {
            menu?.findItem(R.id.action_alarm)?.icon = getDrawable(R.drawable.icon_alarm_white)
        }

        if (radio.isFavourite != null) {
            if (radio.isFavourite!!) {
                menu?.findItem(R.id.action_favorite)?.isVisible = false
                menu?.findItem(R.id.action_favorite)?.isVisible = false
                menu?.findItem(R.id.action_un_favorite)?.isVisible = true
                menu?.findItem(R.id.action_un_favorite)?.isVisible = true
            } else {
                menu?.findItem(R.id.action_favorite)?.isVisible = true
                menu?.findItem(R.id.action_favorite)?.isEnabled = true
                menu?.findItem(R.id.action_un_favorite)?.isVisible = false
                menu?.findItem(R.id.action_un_favorite)?.isEnabled = false
            }

        }

        if (isSleepTimerRunning) {
            menu?.findItem(R.id.action_sleep_timer_going_to_hide)?.isVisible = true
            // The countdown is passed as a string to sleepTimerInMinutes, which builds the item
            // title.
            menu?.findItem(R.id.action_sleep_timer_going_to_hide)?.title = sleepTimerInMinutes(countDowntimeToSleep.toString())
            menu?.findItem(R.id.action_sleep_timer_cancel)?.isVisible = true
            menu?.findItem(R.id.action_sleep_timer)?.isVisible = false
        } else {
            countDowntimeToSleep = 0
            menu?.findItem(R.id.action_sleep_timer_cancel)?.isVisible = false
            menu?.findItem(R.id.action_sleep_timer)?.isVisible = true
            menu?.findItem(R.id.action_sleep_timer_going_to_hide)?.isVisible = false
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Every key release is forwarded to the volume controller before default handling, whatever
     * the key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        radioVolumeController.onKeyUpHandler()
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Every key press is forwarded the same way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        radioVolumeController.onKeyDownHandler()
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The volume controller's receiver is unregistered when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        radioVolumeController.unregisterReceiver()
    }

    /**
     * Runs only on first creation. After recreation, the fragment manager restores the fragment it
     * already holds, so the lazy instance is neither built nor added again. The fragment is tagged
     * with its class name.
     */
    private fun setupRadioRelatedPodcastFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            relatedPodcastFragment.apply {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.radioRelatedPodcastFragment, this@apply, this@apply.javaClass.name)
                    commit()
                }
            }
        }
    }

    /**
     * Same rule for the similar-stations carousel in its own container.
     */
    private fun setupSimilarRadiosFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            similarRadiosFragmnet.apply {
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.similarRadiosFragment, this@apply, this@apply.javaClass.name)
                    commit()
                }
            }
        }
    }

    private fun initObserverOnSleepTimerProgressModel() {
        viewModel.sleepTimerLiveData.observe(this, Observer<SleepTimerProgressModel> {
            handleSleepTimerUI(it)
        })
    }

    /**
     * RUNNING stores the countdown and sets the flag. Every other status clears it. The menu is
     * rebuilt on each emission, so each running update refreshes the countdown title.
     */
    private fun handleSleepTimerUI(value: SleepTimerProgressModel) {
        if (value.sleepTimerStatus == SleepTimerProgressModel.TimerStatus.RUNNING) {
            countDowntimeToSleep = value.timeCountDown
            isSleepTimerRunning = true
        } else if (value.sleepTimerStatus == SleepTimerProgressModel.TimerStatus.CANCELED) {
            isSleepTimerRunning = false
        } else if (value.sleepTimerStatus == SleepTimerProgressModel.TimerStatus.FINISHED) {
            isSleepTimerRunning = false
        } else {
            isSleepTimerRunning = false
        }
        invalidateOptionsMenu()
    }

    /**
     * Shown when a sleep timer is requested with nothing playing. It is cancelable, and its only
     * button dismisses it.
     */
    private fun showNotPlayingDialogForSleepTimer() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.not_playing))
        alertDialog.setMessage(getString(R.string.no_stream_for_sleep_timer))
        alertDialog.setCancelable(true)
        alertDialog.setPositiveButton(getString(R.string.close)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * If the alarm sheet has a dialog, its dismiss listener is set to forward the dismissal to the
     * sheet and rebuild the menu, so the alarm icon reflects any change made in it.
     */
    override fun onResume() {
        alarmBottomSheetFragment.dialog?.setOnDismissListener { dialog ->
            alarmBottomSheetFragment.onDismiss(dialog)
            invalidateOptionsMenu()
        }
        super.onResume()

        // Registered once per activity instance. On each emission, an available network dismisses
        // the current snackbar. Otherwise a new long "not connected" snackbar is shown and kept in
        // radioSnackbar.
        if (!isConnectionSnackbarObserved) {
            isConnectionSnackbarObserved = true
            ConnectionLiveData.observe(this, Observer{
                it?.let {
                    if (ConnectionLiveData.isNetworkAvaiable()){
                        radioSnackbar?.dismissSnackBar()
                        return@Observer
                    }

                    radioSnackbar = RadioSnackbar.make(radioDetailsLayout, resources.getString(R.string.not_connected), SnackBarDuration.Long)
                    radioSnackbar?.show()
                }
            })
        }
    }
}
