/*
 * Runs the app's home screen: a paged set of tabs driven by a bottom navigation bar, a side drawer
 * of shortcuts, a mini player bar and cast controls. In onCreate it wires views and registers
 * LiveData observers on MainActivityViewModel; those observers turn player, sleep timer, alarm,
 * favourite and subscription state into view changes, while clicks go back into the view model or
 * start other screens. Tab choices are pushed onto navigationHistory, and the fragment back stack
 * drives the toolbar title and the drawer toggle. Back presses try the drawer, then the fragment
 * back stack, then the tab history. Cast listeners are registered in onResume and removed in
 * onPause, and the media route callback added in onCreate is removed in onDestroy.
 */
package com.orange.radio.horizon.main

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.viewpager.widget.ViewPager
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.cast.CastUtil
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.utils.ConnectionLiveData
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.StreamablePresentation
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.MainActivityViewModel
import com.orange.radio.horizon.ContinentCountryDialogFragment
import com.orange.radio.horizon.R
import com.orange.radio.horizon.about.AboutActivity
import com.orange.radio.horizon.about.CustomBadgeFactory
import com.orange.radio.horizon.alarm.AlarmBottomSheetFragment
import com.orange.radio.horizon.base.BaseFragment
import com.orange.radio.horizon.downloadedepisode.DownloadedEpisodesActivity
import com.orange.radio.horizon.extentions.isRtlAlignment
import com.orange.radio.horizon.extentions.setImage
import com.orange.radio.horizon.extentions.capitalizeFirstCharacter
import com.orange.radio.horizon.extentions.show
import com.orange.radio.horizon.favouritesongs.FavoritesSongsActivity
import com.orange.radio.horizon.listeninghistory.ListeningHistoryActivity
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.preferences.PreferencesActivity
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.orange.radio.horizon.search.activity.SearchActivity
import com.orange.radio.horizon.sleeptimer.SleepTimerBottomSheetFragment
import com.orange.radio.horizon.util.AddFragmentHandler
import com.orange.radio.horizon.util.NavigationHistory
import com.orange.radio.horizon.util.PermissionsHelper
import com.orange.radio.horizon.util.SeekBarTimeHandler
import com.org.logger.RLog
import com.yariksoffice.lingver.Lingver
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import horizon.radio.orange.com.di.sleepTimerInMinutes
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.radio.Radio
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as its own listener for bottom navigation, page changes, side menu clicks, cast sessions
 * and cast state, so all of those callbacks arrive in the methods below.
 */
class MainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    ViewPager.OnPageChangeListener, View.OnClickListener, SessionManagerListener<Session>, CastStateListener {
    companion object {
        /**
         * Set to true when the mini player button is tapped, and it is not reset in this class;
         * onStreamPlayingMiniPlayer sends play analytics only while this is true and the activity
         * is resumed. Because it sits in the companion object, every instance of the activity
         * shares one value.
         */
        var fabMiniPlayerPlayPauseClick: Boolean = false
    }

    /**
     * Tag passed to the sleep timer bottom sheet when the side menu opens it.
     */
    private val sleepTimerOpenFromMainActity = "MainActivitySideMenu"

    /**
     * Built in initFragmentHandler around the support fragment manager.
     */
    private lateinit var fragmentHandler: AddFragmentHandler

    /**
     * Holds the order of tab positions visited. onNavigationItemSelected pushes to it and
     * sendBackPressToPager pops from it; initBottomBar restores it from the saved state key
     * "nav_history" when that key exists.
     */
    private lateinit var navigationHistory: NavigationHistory

    /**
     * Replaced each time initViewPager runs, which includes after the country changes.
     */
    private lateinit var homePageScreenAdapter: HomePageScreenAdapter

    private lateinit var mMediaRouter: MediaRouter

    /**
     * Alias of supportFragmentManager, set in initFragmentHandler; the back handling and tab
     * selection code reads it, so it must be set before those can run.
     */
    private lateinit var fragmentManager: FragmentManager

    /**
     * Set in initNavigationDrawer; syncDrawerToggleState reads it on every back stack change, so
     * the drawer has to be set up before any fragment transaction happens.
     */
    private lateinit var toggleAction: ActionBarDrawerToggle

    /**
     * Prefix for side menu analytics, built in onCreate; each side menu click appends that item's
     * own label to it.
     */
    lateinit var sideMenuClickAnalytics: String

    lateinit var miniPlayerAnalytices: String

    /**
     * Kept in step with the sleep timer observer: true only while the timer reports RUNNING.
     */
    private var isSleepTimerRunning: Boolean = false

    /**
     * Slug of the stream last shown in the mini player; onResume uses it to refresh the favourite
     * state, and it stays null until a stream is shown.
     */
    private var playStreamSlug: String? = null

    /**
     * Time of the last accepted mini player tap, in elapsed realtime milliseconds, used to drop
     * taps that come within one second of it.
     */
    private var mLastClickTime: Long = 0


    /**
     * One lazily created sheet per activity; the isAdded check in onClick keeps it from being
     * shown twice.
     */
    private val alarmBottomSheetFragment: AlarmBottomSheetFragment by lazy { AlarmBottomSheetFragment() }
    private val sleepTimerBottomSheet: SleepTimerBottomSheetFragment by lazy { SleepTimerBottomSheetFragment() }
    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Limits routes to devices that support remote playback; the same selector goes to the route
     * callback in initiMediaRoute and to the cast button in onCreateOptionsMenu.
     */
    private var mMediaRouteSelector =
        MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForRemotePlayback())
            .build()

    private var mMediaRouteMenuItem: MenuItem? = null
    /**
     * Registered in initiMediaRoute and removed in onDestroy.
     */
    private val mediaRouteCallback = MediaRouteCallback()
    private lateinit var audioManager: AudioManager

    private val customBadgeFactory: CustomBadgeFactory by inject()

    /**
     * Koin supplies this activity as the creation parameter.
     */
    private val permissionsHelper: PermissionsHelper by inject { parametersOf(this) }
    private val mainActivityViewModel: MainActivityViewModel by viewModel()


    /**
     * Only logs the subscription check result. A null resource is ignored, the resource is split
     * into its data, state and error, and the state picks the log line.
     */
    private fun onSubscriptionsUpdatesStatusChanged(resource: Resource<Boolean>?) {
        resource?.let {
            val (hasSomethingNew, state, error) = it
            RLog.d("${this::class.java.simpleName}: onSubscriptionsUpdatesStatusChanged")
            RLog.d("${this::class.java.simpleName}: hasSomethingNew: $hasSomethingNew")
            RLog.d("${this::class.java.simpleName}: state: $state")
            RLog.d("${this::class.java.simpleName}: error: $error")

            when (state) {
                Resource.State.SUCCESS -> {
                    RLog.i("${this::class.java.simpleName}: Subscriptions have something new: $hasSomethingNew")
                }

                Resource.State.LOADING -> {
                    RLog.i("${this::class.java.simpleName}: Checking for subscriptions updates")
                }

                Resource.State.ERROR -> {
                    // When the resource has no error object, a bare Throwable is logged so the
                    // error call still gets an exception.
                    RLog.e(
                        error ?: Throwable(),
                        "${this::class.java.simpleName}: ${error?.message}"
                    )
                }

                Resource.State.NO_INTERNET_CONNECTION -> {
                    RLog.i("${this::class.java.simpleName}: No internet connection")
                }

                else -> {
                    // A state outside the four handled ones is logged and then thrown from inside
                    // the LiveData observer callback, on the main thread.
                    val message = "Invalid state: $state"
                    val exception = IllegalStateException(message)
                    RLog.e(exception, "${this::class.java.simpleName}: ${exception.message}")
                    throw exception
                }
            }
        }
    }


    /**
     * Anchors the language menu to the change language button; a tap on any item goes to
     * onOptionMenuItemClicked.
     */
    private fun showPopUpMenuChangeLang() {
        val popupMenu = PopupMenu(this, this.btnChangeLanguage)
        popupMenu.menuInflater.inflate(R.menu.language_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            onOptionMenuItemClicked(it)
            true
        }
        // showing popup menu
        popupMenu.show()
    }


    /**
     * Sets the app locale for the picked item, sends that language to the view model and asks it
     * to fetch continents again. It then observes the language changed flag and restarts this
     * activity once the flag turns true. An item not in the list keeps the current locale but
     * still sends it and fetches again.
     */
    private fun onOptionMenuItemClicked(item: MenuItem?) {
        // Keeps the launching intent so the restarted activity receives the same one.
        val intent = intent
        when (item?.itemId) {
            R.id.item_sepaniol -> {
                Lingver.getInstance().setLocale(this, "es")
            }
            R.id.item_netherlands -> {
                Lingver.getInstance().setLocale(this, "nl")
            }
            R.id.item_portuguese -> {
                Lingver.getInstance().setLocale(this, "pt")
            }
            R.id.item_arabic -> {
                Lingver.getInstance().setLocale(this, "ar")
            }
            R.id.item_english -> {
                Lingver.getInstance().setLocale(this, "en")
            }
            R.id.item_french -> {
                Lingver.getInstance().setLocale(this, "fr")
            }
            else -> {
                RLog.d("popup", "nothing ")
            }
        }
        // Reads the locale back from Lingver, so the language sent is the one that took effect,
        // including when no branch changed it.
        mainActivityViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)
        mainActivityViewModel.getContinentExecution()
        mainActivityViewModel.isLanguageChanged().observe(this, Observer {
            if (it == true) {
                // Clears the flag before the restart so one change is handled once.
                mainActivityViewModel.setLanguageChanged()
                finish()
                startActivity(intent)
            }
        })
    }


    /**
     * The order of setup here matters: the toolbar and drawer toggle exist before the back stack
     * listeners that use them, and the pager exists before the bottom bar that switches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        RLog.d("MainActivity", "Called")
        // Extras on the launching intent are only logged.
        val bundle = intent
        if (bundle.extras != null) {
            RLog.e("Firebase Google Notify", "oncreate Main")
        }

        // If home_icon_analytics were "A" and side_menu_analytics were "B", the prefix would be
        // "A_B_", and a favourites tap would send "A_B_" followed by the favourites label.
        sideMenuClickAnalytics = "${getString(R.string.home_icon_analytics)}_${getString(R.string.side_menu_analytics)}_"
        miniPlayerAnalytices = getString(R.string.miniplayer_analytices)
        // Used by onKeyDown and onKeyUp to copy the phone's music volume to a cast session.
        audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Starts the active route scan before the cast listeners are added.
        initiMediaRoute()
        registerCastListeners()
        // Runs before the sleep timer observer is attached, so a timer left from an earlier
        // process is cancelled first.
        checkIfAppKilledOrNot()
        textViewFavouriteSong.setOnClickListener(this)
        textViewListeningHisotry.setOnClickListener(this)
        textViewSleepTimer.setOnClickListener(this)
        textViewSleepTimerCountDown.setOnClickListener(this)
        textViewSetAlarm.setOnClickListener(this)
        textViewPreferences.setOnClickListener(this)
        btnChangeLanguage.setOnClickListener(this)
        // Asks the view model for the alarm state; the icon itself is updated by the observer
        // added in onResume.
        mainActivityViewModel.getIsAlarmEnabled()
        textViewAbout.setOnClickListener(this)
        textViewDownloadedEpisodes.setOnClickListener(this)
        textViewGetInTouch.setOnClickListener(this)

        // The toolbar must be the action bar before initNavigationDrawer builds a toggle bound to
        // it.
        setSupportActionBar(homeToolBar)
        initNavigationDrawer()
        // Adds the back stack listener that keeps the toolbar title in step with the top fragment.
        initBackStackHandler()
        initViewPager()
        // Adds a second back stack listener, which locks or unlocks the drawer; it reads
        // toggleAction, so it comes after initNavigationDrawer.
        initFragmentHandler()
        initToolbar()
        // Restores the tab history and attaches the bottom navigation listener, which moves
        // homePager, so it comes after initViewPager.
        initBottomBar(savedInstanceState)
        observeOnPlayerState()
        btnChangeCountry.setOnClickListener(this)
        observeOnSubscriptionsUpdatesStatus()

        textViewCurrentLanguage.text = Lingver.getInstance().getLocale().displayLanguage.capitalizeFirstCharacter()

        // Starts sleep timer tracking in the view model; the next call renders its updates.
        mainActivityViewModel.obServeOnSleepTimerProgress()
        initObserverOnSleepTimerProgressModel()
        // The flag is set before playback is toggled, so the state update that follows can send
        // play analytics.
        fabMiniPlayerPlayPause.setOnClickListener {
            fabMiniPlayerPlayPauseClick = true
            mainActivityViewModel.onBtnPlayClicked(this)
        }
        // Each time the connection comes back, the player retries and subscriptions are checked
        // again; a lost connection does nothing here.
        ConnectionLiveData.observe(this, Observer {
            if (it.isConnected) {
                mainActivityViewModel.retryPlayer()
                mainActivityViewModel.checkForSubscriptionsUpdates()
            }
        })

        // Ask for a country when none has been selected yet
        if (mainActivityViewModel.getCountry()?.code.isNullOrEmpty()) {
            // The dialog's callback rebuilds the tabs for the chosen country.
            showSelectCountryDialog()
        }
        // Lets the badge factory react to country changes for the lifetime of this activity.
        customBadgeFactory.observerCountryChange(this, this@MainActivity)
        // Shows an empty label until a country has been picked.
        textViewCurrentCountry.text = mainActivityViewModel.getCountry()?.name ?: ""
        textViewCurrentCountry.isRtlAlignment(textViewCurrentCountry.text.toString())
        if (!textViewCurrentCountry.text.isNullOrEmpty())
            textViewCurrentCountry.isRtlAlignment(textViewCurrentCountry.text.toString())

    }

    /**
     * Restores what onPause removed and refreshes what may have changed while the activity was
     * away.
     */
    override fun onResume() {
        super.onResume()
        RLog.e("Onresume", "called")
        // Cast listeners are removed in onPause, so they are added again on every resume.
        registerCastListeners()
        // Rebuilds the options menu so the cast button matches the current session.
        invalidateOptionsMenu()
        observeOnIsAlarmEnabled()
        // Only runs once a stream has been shown in the mini player.
        playStreamSlug?.let {
            fetchRadioFavoriteState(it)
        }
        if (miniPlayerBottomSheetLayout.visibility == View.VISIBLE) {
            RLog.e("fab  Notify", "visible")

        } else if (miniPlayerBottomSheetLayout.visibility == View.GONE) {
            RLog.e("fab  Notify", "invisible")
        }
    }

    /**
     * A pid that differs from the stored one means the app runs in a new process. For example, a
     * stored 1234 and a current 5678 cancel any sleep timer left over and store 5678; a later
     * activity creation in the same process finds 5678 and does nothing.
     */
    private fun checkIfAppKilledOrNot() {
        val currentProcessID = android.os.Process.myPid()
        val currentProcessIDFromPreferences = preferencesHelper.getAppProcessID()
        if (currentProcessIDFromPreferences != currentProcessID) {
            mainActivityViewModel.cancelSleepTimer(this)
            preferencesHelper.saveAppProcessID(currentProcessID)
        }
    }

    /**
     * Opens the country picker from the side menu; unlike the first launch prompt it can be
     * dismissed, and it shares the tag "fdf" with showSelectCountryDialog.
     */
    private fun onBtnChangeCountryClicked() {
        val fragment = ContinentCountryDialogFragment.createInstanceForChangeCountry {
            onCountrySelected()
        }
        fragment.show(supportFragmentManager, "fdf")
        fragment.isCancelable = true
    }


    /**
     * Selecting the station tab goes through onNavigationItemSelected when that tab is not already
     * selected. The pager is then rebuilt so its pages load content for the new country, and the
     * side menu label is updated.
     */
    private fun onCountrySelected() {
        navigationHome.selectedItemId = R.id.navigation_my_station
        initViewPager()
        textViewCurrentCountry.text = mainActivityViewModel.getCountry()?.name ?: ""
    }

    /**
     * Renders sleep timer updates. RUNNING shows the countdown text and the filled icon; every
     * other status hides the countdown and restores the outline icon. INVISIBLE keeps the
     * countdown's space in the layout, and only CANCELED shows the sleep timer label again.
     */
    private fun initObserverOnSleepTimerProgressModel() {
        mainActivityViewModel.getSleepTimerLiveData().observe(
            this,
            Observer { sleepTimerProgressModel: SleepTimerProgressModel ->
                when (sleepTimerProgressModel.sleepTimerStatus) {
                    SleepTimerProgressModel.TimerStatus.RUNNING -> {
                        textViewSleepTimerCountDown.show()
                        textViewSleepTimerCountDown.text =
                            sleepTimerInMinutes(sleepTimerProgressModel.timeCountDown.toString())
                        RLog.e(
                            "Sleep Timer Min",
                            sleepTimerInMinutes(sleepTimerProgressModel.timeCountDown.toString())
                        )
                        textViewSleepTimerCountDown.isRtlAlignment(textViewSleepTimerCountDown.text.toString())
                        isSleepTimerRunning = true
                        imageViewSleepTimerIcon.setImageResource(R.drawable.icon_sleep_white)

                    }

                    SleepTimerProgressModel.TimerStatus.FINISHED -> {
                        textViewSleepTimerCountDown.visibility = View.INVISIBLE
                        imageViewSleepTimerIcon.setImageResource(R.drawable.icon_sleep_outline_white)
                        isSleepTimerRunning = false
                    }

                    SleepTimerProgressModel.TimerStatus.CANCELED -> {
                        textViewSleepTimerCountDown.visibility = View.INVISIBLE
                        textViewSleepTimer.show()
                        imageViewSleepTimerIcon.setImageResource(R.drawable.icon_sleep_outline_white)
                        isSleepTimerRunning = false
                    }

                    else -> {
                        textViewSleepTimerCountDown.visibility = View.INVISIBLE
                        isSleepTimerRunning = false
                        imageViewSleepTimerIcon.setImageResource(R.drawable.icon_sleep_outline_white)

                    }

                }
            })
    }


    /**
     * Shown by the sleep timer menu item when the view model reports no media playing, since the
     * timer needs a stream.
     */
    private fun showNotPlayingDialogForSleepTimer() {
        val alertBuilder = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.not_playing))
            setMessage(getString(R.string.no_stream_for_sleep_timer))
            setCancelable(true)
            setPositiveButton(getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
        }
        alertBuilder.show()
    }


    /**
     * Add listener on back stack change that we need to change toolbar title when navigation between
     * fragments
     * */
    private fun initBackStackHandler() {
        // After each back stack change the toolbar shows the top fragment's title, or an empty one
        // if that title is null; when no BaseFragment is found the title is left as it was.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = getCurrentTopFragment(supportFragmentManager)

            fragment?.let {
                supportActionBar?.title = it.title ?: ""
            }
        }
    }

    /**
     * Looks first at the newest back stack entry, finding its fragment by using the entry's name
     * as a tag, so this only works for transactions added with a name equal to the tag. If that
     * fails it returns the first BaseFragment in the manager's list that is not hidden, and
     * otherwise null.
     */
    fun getCurrentTopFragment(fm: FragmentManager): BaseFragment? {
        if (fm.backStackEntryCount > 0) {
            val backStackEntry = fm.getBackStackEntryAt(fm.backStackEntryCount - 1)
            val fragment = fm.findFragmentByTag(backStackEntry.name)
            if (fragment != null && fragment is BaseFragment) {
                return fragment
            }
        }
        val fragments = fm.fragments
        if (fragments.size > 0) {
            for (f in fragments) {
                if (f != null && !f.isHidden && f is BaseFragment) {
                    return f
                }
            }
        }
        return null
    }

    /**
     * Passes the slug to the view model; the result reaches the observer set up in
     * observeOnFavoriteState.
     */
    private fun fetchRadioFavoriteState(radioSlag: String?) {
        mainActivityViewModel.checkIsRadioFavorite(radioSlag)
    }

    /**
     * Chooses the filled or the outline alarm icon. The relative call puts it at the start side,
     * so it follows right to left layouts.
     */
    private fun observeOnIsAlarmEnabled() {
        mainActivityViewModel.observeOnIsAlarmEnabled(this, Observer {
            if (it)
                textViewSetAlarm.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_alarm_filled_white,
                    0,
                    0,
                    0
                )
            else
                textViewSetAlarm.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_alarm_white,
                    0,
                    0,
                    0
                )
        })
    }

    /**
     * While a cast session exists, the session volume is set to the phone's music volume as a
     * fraction of its maximum, for any key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val castContext = CastContext.getSharedInstance()

        if (castContext != null) {

            val castSession = castContext.sessionManager?.currentCastSession

            if (castSession != null) {

                // The division is done in Double; integer division would give 0 for every level
                // below the maximum. For example, level 7 of 15 gives about 0.47.
                castSession.volume =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() /
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Repeats the volume sync when the key is released, so the session gets the level after the
     * key press has been handled.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val castContext = CastContext.getSharedInstance()

        if (castContext != null) {

            val castSession = castContext.sessionManager?.currentCastSession

            if (castSession != null) {

                castSession.volume =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() /
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    //    update mini player state with player state
    private fun observeOnPlayerState() {
        mainActivityViewModel.observeOnPlayerState(
            this,
            Observer { state ->
                when (state.first) {
                    PlayerStream.PlayingState.PLAYING -> {
                        RLog.e("state", "palying")
                        RLog.e("Streeem", "${state.second}")
                        state.second?.let {
                            // Remembered so onResume can refresh the favourite icon for this
                            // stream.
                            playStreamSlug = it.slugStream
                            onStreamPlayingMiniPlayer(
                                state.second,
                                isMediaStateIsPlaying = true, isRadio = state.second is RadioPresentation
                            )
                        }
                    }

                    PlayerStream.PlayingState.STOPPED -> {
                        RLog.e("Player state", "Stopped")
                        onPlayerStopped()
                    }

                    PlayerStream.PlayingState.NOT_PLAYING, PlayerStream.PlayingState.PAUSED -> {
                        RLog.e("state", PlayerStream.PlayingState.NOT_PLAYING.toString())

                        state.second?.let {
                            playStreamSlug = it.slugStream
                            onStreamPlayingMiniPlayer(
                                state.second,
                                isMediaStateIsPlaying = false, isRadio = state.second is RadioPresentation
                            )
                        }

                    }

                    // updateMiniPlayerState(false) makes the bar visible, then the play button and
                    // icon are hidden and an error text fills the description. A presentation that
                    // is not a radio, null included, gets the episode error text.
                    PlayerStream.PlayingState.ERROR -> {
                        updateMiniPlayerState(false)
                        ivMiniPlayer.setImage(state.second?.streamableImage)
                        tvStationMiniPlayer.text = getString(R.string.sorry)
                        tvDescriptionMiniPlayer.visibility = View.VISIBLE
                        fabMiniPlayerPlayPause.visibility = View.GONE
                        iconMiniPlayerFavOrForward.visibility = View.GONE
                        tvDescriptionMiniPlayer.text =
                            if (state.second is RadioPresentation) {
                                getString(R.string.error_playing_radio)
                            } else {
                                getString(R.string.error_playing_episode)
                            }
                    }
                    // A finished list is drawn like a paused stream, with the play icon.
                    PlayerStream.PlayingState.LIST_COMPLETED -> {
                        state.second?.let {
                            playStreamSlug = it.slugStream
                            onStreamPlayingMiniPlayer(
                                state.second,
                                isMediaStateIsPlaying = false,
                                isRadio = state.second is RadioPresentation
                            )
                        }
                    }
                    else -> {
                    }

                }
            }
        )
    }

    private fun observeOnSubscriptionsUpdatesStatus() {
        mainActivityViewModel.observeOnSubscriptionsUpdatesStatus(
            this,
            Observer {
                onSubscriptionsUpdatesStatusChanged(it)
            })
    }

    /**
     * 56 dp leaves room for the bottom bar alone once the mini player is gone.
     */
    private fun onPlayerStopped() {
        changeHomePagerBottomMargin(56f)
        miniPlayerBottomSheetLayout.visibility = View.GONE
        fabMiniPlayerPlayPause.visibility = View.GONE
    }

    /**
     * Redraws the whole mini player for one stream. It sets the tap handler, shows the bar through
     * the view model's current playing flag, fills title and artwork, picks the button icon and
     * sends analytics from the parameter, then switches the trailing icon and text between the
     * radio and the episode layout.
     */
    private fun onStreamPlayingMiniPlayer(
        playingStream: StreamablePresentation?,
        isMediaStateIsPlaying: Boolean,
        isRadio: Boolean
    ) {
        // Analytics below are sent only while resumed, so state updates that arrive while the
        // activity is in the background are not logged.
        val isResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        miniPlayerBottomSheetLayout.setOnClickListener {
            // Taps within one second of the last accepted one are dropped. With an accepted tap at
            // 5000 ms, a tap at 5600 is ignored and one at 6100 goes through; ignored taps do not
            // move mLastClickTime.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            // A radio stream opens its details screen.
            if (playingStream == null || playingStream is RadioPresentation) {
                startActivity(RadioDetailsActivity.startRadioDetailsActivity(this, playingStream as RadioPresentation))
            } else if ((playingStream as? EpisodePresentation)?.podcastsSlug != null) {
                (playingStream as? EpisodePresentation)?.podcastsSlug?.let {
                    PodcastDetailsActivity.getStartIntentForPodcastSlug(
                        this,
                        it
                    )
                }
            }
        }
        // Visibility follows the view model's own playing flag rather than isMediaStateIsPlaying.
        updateMiniPlayerState(mainActivityViewModel.isMediaPlaying())
        tvStationMiniPlayer.text = playingStream?.nameStream
        tvStationMiniPlayer.isRtlAlignment(tvStationMiniPlayer.text.toString())
        ivMiniPlayer.setImage(playingStream?.streamableImage)

        if (isMediaStateIsPlaying) {
            RLog.e("Miniplyaersteam", "radioplay play")
            // The type check reads the domain object held by PlayerStream, not the presentation
            // passed in.
            val isPlayingRadio =
                PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio
            if (isPlayingRadio) {
                if (isResumed && fabMiniPlayerPlayPauseClick) {
                    val nameradio = (PlayerStream.subjectCurrentPlayingStreamable.value?.second as Radio).name
                    // With a prefix of "mini" and a radio named "Jazz", this gives
                    // "mini/play/Jazz".
                    val radioPlaytime =
                        "$miniPlayerAnalytices" + "/play/" + nameradio
                    RLog.e(
                        "Miniplyaersteam",
                        "radioplay" + "$miniPlayerAnalytices" + "/play/" + nameradio
                    )
                    sendToAnalytics(
                        getString(R.string.miniplayer_analytices),
                        getString(R.string.play_icon_analytics),
                        radioPlaytime
                    )
                }
                // A playing radio shows the stop icon and a playing episode the pause icon.
                fabMiniPlayerPlayPause.setImageResource(R.drawable.icon_stop_white)
            } else {
                if (isResumed && fabMiniPlayerPlayPauseClick) {
                    val streamable = PlayerStream.subjectCurrentPlayingStreamable.value?.second
                    val episodeTitle = (streamable as? Episode)?.name
                    val podcastName = (streamable as? Episode)?.podcastName
                    // In string templates a null title or podcast name is written as the text
                    // "null".
                    val playPodcastAnalytics =
                        "$miniPlayerAnalytices" + "/play/episode $episodeTitle from podcast $podcastName"
                    sendToAnalytics(
                        getString(R.string.miniplayer_analytices),
                        getString(R.string.play_icon_analytics),
                        playPodcastAnalytics
                    )
                    RLog.e("Miniplayersteam", "podcastplay$playPodcastAnalytics")
                }
                fabMiniPlayerPlayPause.setImageResource(R.drawable.icon_pause_white)
            }

        } else {
            RLog.e("Miniplyaersteam", "radioplay paused")
            // Unlike play events, stop events are sent whenever the activity is resumed, without
            // checking the button flag.
            fabMiniPlayerPlayPause.setImageResource(R.drawable.icon_play_white)
            if (isResumed) {
                val isPlayingRadio =
                    PlayerStream.subjectCurrentPlayingStreamable.value?.second is Radio
                if (isPlayingRadio) {
                    val nameradio = (PlayerStream.subjectCurrentPlayingStreamable.value?.second as Radio).name
                    // With the same values as above this gives "mini/stop/Jazz".
                    val radioStoptime =
                        "$miniPlayerAnalytices" + "/stop/" + nameradio
                    RLog.e(
                        "Miniplyaersteam",
                        "radioplay" + "$miniPlayerAnalytices" + "/play/" + nameradio
                    )
                    sendToAnalytics(
                        getString(R.string.miniplayer_analytices),
                        getString(R.string.stop_icon_analytics),
                        radioStoptime
                    )
                } else {
                    val streamable = PlayerStream.subjectCurrentPlayingStreamable.value?.second
                    val episodeTitle = (streamable as? Episode)?.name
                    val podcastName = (streamable as? Episode)?.podcastName
                    val stopPodcastAnalytics =
                        "$miniPlayerAnalytices" + "/stop/episode $episodeTitle from podcast $podcastName"
                    sendToAnalytics(
                        getString(R.string.miniplayer_analytices),
                        getString(R.string.stop_icon_analytics),
                        stopPodcastAnalytics
                    )
                    RLog.e("Miniplyaersteam", "podcastplay$stopPodcastAnalytics")
                }
            }

        }

        // Updates for radio: description instead of duration and date, the trailing icon shows the
        // favourite state and a tap on it toggles that state.
        if (isRadio) {
            tvDescriptionMiniPlayer.text = playingStream?.descriptionStream
            tvDescriptionMiniPlayer.visibility = View.VISIBLE
            tvDescriptionMiniPlayer.isRtlAlignment(tvDescriptionMiniPlayer.text.toString())
            tvDurationMiniPlayer.visibility = View.GONE
            tvDateMiniPlayer.visibility = View.GONE
            iconMiniPlayerFavOrForward.visibility = View.VISIBLE
            fetchRadioFavoriteState(playingStream?.slugStream)
            observeOnFavoriteState(iconMiniPlayerFavOrForward)

            iconMiniPlayerFavOrForward.setOnClickListener {
                mainActivityViewModel.changeRadioFavoriteState(playingStream)
            }

        } else {
            // Updates for episodes: date and duration instead of description, and the trailing
            // icon becomes a forward skip. These lines run after updateMiniPlayerState, so they
            // show again the views that it hid for a paused episode.
            tvDescriptionMiniPlayer.visibility = View.GONE
            tvDurationMiniPlayer.visibility = View.VISIBLE
            tvDateMiniPlayer.visibility = View.VISIBLE
            tvDateMiniPlayer.text =
                playingStream?.modificationDateStream?.let { SeekBarTimeHandler.dateFormat(it) }
            iconMiniPlayerFavOrForward.visibility = View.VISIBLE
            tvDurationMiniPlayer.visibility = View.VISIBLE
            // Starts tracking the episode length; the observer below writes it into the duration
            // text.
            mainActivityViewModel.observeOnMaxPlayingSeekBarPosition()
            observeOnSeekBarMaxPosition()
            iconMiniPlayerFavOrForward.setImageResource(R.drawable.icon_15_forward_black)
            iconMiniPlayerFavOrForward.setOnClickListener {
                // A 15 second skip, matching the forward icon.
                mainActivityViewModel.seekPlayerForwardToPosition(PodcastDetailsActivity.SKIP_STEP_MS)
            }
        }
    }

    /**
     * Writes the formatted maximum seek position into the duration text through the
     * mini_player_date format string.
     */
    private fun observeOnSeekBarMaxPosition() {
        mainActivityViewModel.observeOnSeekBarMaxProgressPosition(this, Observer {
            tvDurationMiniPlayer.text = getString(
                R.string.mini_player_date, SeekBarTimeHandler.setPlayingTimeFormat(it)
            )
        })
    }

    /**
     * Always shows the bar and sets a 112 dp bottom margin, against 56 dp when stopped. When not
     * playing it hides duration, date and the trailing icon, and the caller may show them again
     * afterwards.
     */
    private fun updateMiniPlayerState(
        isMediaStateIsPlaying: Boolean
    ) {
        miniPlayerBottomSheetLayout.visibility = View.VISIBLE
        changeHomePagerBottomMargin(112f)
        if (isMediaStateIsPlaying) {
            fabMiniPlayerPlayPause.visibility = View.VISIBLE
            iconMiniPlayerFavOrForward.visibility = View.VISIBLE
            tvStationMiniPlayer.visibility = View.VISIBLE
        } else {
            tvDurationMiniPlayer.visibility = View.GONE
            tvDateMiniPlayer.visibility = View.GONE
            fabMiniPlayerPlayPause.visibility = View.VISIBLE
            iconMiniPlayerFavOrForward.visibility = View.GONE
        }
    }

    /**
     * Favourite updates are ignored while a podcast plays, because the same icon is then the
     * forward button. Otherwise the heart icon is set and the state goes back to the view model
     * for the current stream.
     */
    private fun observeOnFavoriteState(thisObserveOnFavoriteState: ImageView) {
        mainActivityViewModel.observeOnFavorite(this, Observer {
            if (!mainActivityViewModel.isPlayingPodcast()) {
                if (it)
                    thisObserveOnFavoriteState.setImageResource(R.drawable.ic_favorite_black)
                else
                    thisObserveOnFavoriteState.setImageResource(R.drawable.ic_not_favorite)
                mainActivityViewModel.updateFavoriteCurrentPlayingStream(it)
            }

        })
    }

    //    set the bottom margin when the mini player state change from dismiss to visible and vice versa
    private fun changeHomePagerBottomMargin(margin: Float) {
        val root_layout_marginParams = root_frame.layoutParams as ViewGroup.MarginLayoutParams
        val homePageScreenMarginParams =
            homePager.layoutParams as ViewGroup.MarginLayoutParams
        root_layout_marginParams.bottomMargin = margin.pxFromDp(this@MainActivity).toInt()
        homePageScreenMarginParams.bottomMargin = margin.pxFromDp(this@MainActivity).toInt()
    }

    /**
     * Multiplies by screen density, so 112f at density 3.0 gives 336f; the callers truncate the
     * result with toInt.
     */
    private fun Float.pxFromDp(context: Context): Float {
        return this * context.resources.displayMetrics.density
    }

    /**
     * Also sets the action bar again, along with the title text colour and the app name as title.
     */
    private fun initToolbar() {
        setSupportActionBar(homeToolBar)
        homeToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        homeToolBar.setTitle(R.string.app_name)
    }

    /**
     * Removes the listeners that onResume added, so no cast callbacks reach the activity while it
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        CastUtil.removeCastListener(this, this)
        CastUtil.removeCastStateListener(this, this)

    }

    private fun registerCastListeners() {
        CastUtil.registerCastListener(this, this)
        CastUtil.registerCastStateListener(this, this)
    }

    /**
     * On connecting, a stream that is playing or paused asks the view model to load its cast link;
     * other cast states do nothing.
     */
    override fun onCastStateChanged(state: Int) {
        if (state == CastState.CONNECTED) {
            val isMediaPlaying =
                PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.PLAYING
            val isMediaStateIsPaused =
                PlayerStream.subjectCurrentPlayingStreamable.value?.first == PlayerStream.PlayingState.PAUSED
            if (isMediaPlaying || isMediaStateIsPaused)
                mainActivityViewModel.loadCastLink()

        }
    }

    /**
     * None of the session callbacks up to onSessionEnded do anything; only start and resume are
     * handled, further down.
     */
    override fun onSessionSuspended(session: Session, reason: Int) {

    }

    override fun onSessionResuming(session: Session, sessionId: String) {

    }

    override fun onSessionResumeFailed(session: Session, error: Int) {

    }

    override fun onSessionEnding(session: Session) {

    }

    override fun onSessionEnded(session: Session, error: Int) {

    }

    /**
     * Switches playback between the phone and cast routes: selecting a route pauses the local
     * player, and unselecting one plays the current streamable locally again through playRadio,
     * whatever its type.
     */
    inner class MediaRouteCallback : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteSelected(router, route)
            mainActivityViewModel.pauseLocalPlayer()
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteUnselected(router, route)
            PlayerStream.subjectCurrentPlayingStreamable.value?.second?.let {
                mainActivityViewModel.playRadio(
                    it, this@MainActivity
                )
            }
        }
    }

    /**
     * Active scan makes the router look for routes continually while the callback is registered.
     */
    fun initiMediaRoute() {
        mMediaRouter = MediaRouter.getInstance(this)
        mMediaRouter.addCallback(
            mMediaRouteSelector, mediaRouteCallback,
            MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
        )
    }


    override fun onSessionStartFailed(session: Session, error: Int) {

    }

    override fun onSessionStarting(session: Session) {

    }

    /**
     * Refreshes listeners and the cast button once a session has started.
     */
    override fun onSessionStarted(session: Session, sessionId: String) {
        registerCastListeners()
        invalidateOptionsMenu()

    }

    /**
     * Same refresh as onSessionStarted, for a session that resumed.
     */
    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        registerCastListeners()
        invalidateOptionsMenu()
    }

    /**
     * Restores the tab history from the saved state when the key is present and otherwise starts
     * an empty one, then listens for tab taps.
     */
    private fun initBottomBar(savedInstanceState: Bundle?) {
        navigationHistory =
            if (savedInstanceState != null && savedInstanceState.containsKey("nav_history")) {
                savedInstanceState.getParcelable<Parcelable>("nav_history") as NavigationHistory
            } else {
                NavigationHistory()
            }
        navigationHome.setOnNavigationItemSelectedListener(this)

    }

    /**
     * Every back stack change also updates the drawer toggle, which is how pushing a fragment
     * locks the drawer.
     */
    private fun initFragmentHandler() {
        fragmentManager = supportFragmentManager
        this.fragmentHandler =
            AddFragmentHandler(
                fragmentManager
            )
        fragmentManager.addOnBackStackChangedListener {
            syncDrawerToggleState()
        }
    }

    /**
     * The page count equals the number of bottom menu items, so a tab's position is also its page
     * index. Setting the offscreen limit to that count keeps every page alive, so switching tabs
     * does not recreate them.
     */
    private fun initViewPager() {
        val fragmentManager: FragmentManager = supportFragmentManager
        this.homePageScreenAdapter =
            HomePageScreenAdapter(
                this,
                fragmentManager,
                navigationHome.menu.size()
            )
        homePager.adapter = homePageScreenAdapter
        homePager.offscreenPageLimit = homePageScreenAdapter.count
        homePager.addOnPageChangeListener(this)
    }

    /**
     *   Change toggle state in case back stack greater than 1 we will show back button and lock the drawer
     * */
    private fun syncDrawerToggleState() {
        if (fragmentManager.backStackEntryCount > 1) {
            toggleAction.isDrawerIndicatorEnabled = false
            mainActivityDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            return
        }
        toggleAction.isDrawerIndicatorEnabled = true
        mainActivityDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * The dialog has a fresh callback to onCountrySelected and uses the same tag "fdf" as the
     * change country dialog.
     */
    private fun showSelectCountryDialog() {
        val fragment = ContinentCountryDialogFragment.createInstance(onCountrySelected = {
            onCountrySelected()
        })
        // A dialog restored with a recreated activity has lost its callback, so the new one
        // takes its place.
        supportFragmentManager.findFragmentByTag("fdf")?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        fragment.show(supportFragmentManager, "fdf")
    }

    private fun closeDrawer() {
        mainActivityDrawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     *  Initialize the navigation drawer toggle and attach it to the drawer
     * */
    private fun initNavigationDrawer() {
        toggleAction = ActionBarDrawerToggle(
            this,
            mainActivityDrawerLayout,
            homeToolBar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        toggleAction.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        toggleAction.setToolbarNavigationClickListener {
            this.fragmentManager.popBackStack()
        }
        mainActivityDrawerLayout.addDrawerListener(toggleAction)
        toggleAction.syncState()
    }

    /**
     * Adds the cast button and gives it the remote playback selector, so its route list matches
     * the route callback.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        mMediaRouteMenuItem =
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        val mediaRouteActionProvider =
            MenuItemCompat.getActionProvider(mMediaRouteMenuItem) as MediaRouteActionProvider
        mediaRouteActionProvider.routeSelector = mMediaRouteSelector
        return true
    }

    /**
     * The drawer toggle gets the item first, then search opens its screen, and anything else goes
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (toggleAction.onOptionsItemSelected(item))
            true
        else if (item.itemId == R.id.menu_search) {
            SearchActivity.startActivity(this)
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Arguments go in the order screen name, event type, widget name.
     */
    private fun sendToAnalytics(nameScreenValue: String, typeName: String, widgetName: String) {
        AnalyticsProvider.logEvent(nameScreenValue, typeName, widgetName)
    }


    /**
     * Handle click on side menu buttons
     * */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textViewFavouriteSong -> {
                val intent = Intent(this, FavoritesSongsActivity::class.java)
                startActivity(intent)
                closeDrawer()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.fav_analytice),
                    sideMenuClickAnalytics + getString(R.string.fav_analytice)
                )
            }

            R.id.textViewSleepTimer -> {
                // The sleep timer needs something playing; otherwise a dialog explains why it
                // cannot open.
                if (mainActivityViewModel.isMediaPlaying()) {
                    // Skips the sheet, and the analytics event, while the sheet is already added.
                    if (!sleepTimerBottomSheet.isAdded) {
                        this.openSleepTimeBottomSheet()
                        closeDrawer()
                        sendToAnalytics(
                            getString(R.string.side_menu_analytics),
                            getString(R.string.ST_analytice),
                            sideMenuClickAnalytics + getString(R.string.ST_analytice)
                        )
                    }
                } else showNotPlayingDialogForSleepTimer()
            }
            R.id.textViewDownloadedEpisodes -> {
                val intent = Intent(this, DownloadedEpisodesActivity::class.java)
                startActivity(intent)
                closeDrawer()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.Downloaded_episodes_analytice),
                    sideMenuClickAnalytics + getString(R.string.Downloaded_episodes_analytice)
                )
            }
            R.id.textViewListeningHisotry -> {
                ListeningHistoryActivity.startActivity(this)
                closeDrawer()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.Listen_history_analytice),
                    sideMenuClickAnalytics + getString(R.string.Listen_history_analytice)
                )
            }

            R.id.btnChangeLanguage -> {
                showPopUpMenuChangeLang()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.Default_analytice),
                    sideMenuClickAnalytics + getString(R.string.Default_analytice)
                )
            }
            R.id.textViewSetAlarm -> {
                // Same guard as for the sleep timer: nothing happens while the alarm sheet is
                // already added.
                if (!alarmBottomSheetFragment.isAdded) {
                    alarmBottomSheetFragment.show(supportFragmentManager, "alarm")
                    closeDrawer()
                    sendToAnalytics(
                        getString(R.string.side_menu_analytics),
                        getString(R.string.set_analytice),
                        sideMenuClickAnalytics + getString(R.string.set_analytice)
                    )
                }
            }

            R.id.btnChangeCountry -> {
                onBtnChangeCountryClicked()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.Def_country_analytice),
                    sideMenuClickAnalytics + getString(R.string.Def_country_analytice)
                )

            }

            R.id.textViewPreferences -> {
                val intent = Intent(this, PreferencesActivity::class.java)
                startActivity(intent)
                closeDrawer()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.prefernces_analytics),
                    sideMenuClickAnalytics + getString(R.string.prefernces_analytics)
                )
            }
            R.id.textViewAbout -> {
                AboutActivity.startActivity(this)
                closeDrawer()
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.about_analytice),
                    sideMenuClickAnalytics + getString(R.string.about_analytice)
                )
            }

            R.id.textViewGetInTouch -> {
                sendToAnalytics(
                    getString(R.string.side_menu_analytics),
                    getString(R.string.GIT_analytice),
                    sideMenuClickAnalytics + getString(R.string.GIT_analytice)
                )
                // The analytics event is sent before the email chooser opens.
                sendFeedback()
                closeDrawer()
            }
        }
    }

    /**
     * ACTION_SENDTO with a mailto address limits the chooser to email apps.
     */
    private fun sendFeedback() {
        val i = Intent()
        i.action = Intent.ACTION_SENDTO
        i.data = Uri.parse("mailto:" + "feedback@support.example")
        this.startActivity(Intent.createChooser(i,(getString(R.string.sendmail))))
    }

    /**
     * Each handler consumes the press or passes it on: an open drawer closes, then extra fragments
     * are popped, then the tab history is stepped back. Only when all three decline does the
     * default behaviour run.
     */
    override fun onBackPressed() {
        when {
            sendBackPressToDrawer() ->
                return
            sendBackToFragmentManger() ->
                return
            sendBackPressToPager() ->
                return
        }

        super.onBackPressed()
    }

    /**
     * The up button goes through the same back chain.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Closes the drawer and consumes the press only when the drawer is open.
     */
    private fun sendBackPressToDrawer(): Boolean {
        return if (mainActivityDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainActivityDrawerLayout.closeDrawer(GravityCompat.START)
            return true
        } else false
    }

    /**
     * Steps back through the tab history while it has entries; once it is empty, any tab other
     * than the first goes to page 0. The back stack is cleared first so the page shows its root.
     * Page changes here check the bottom item through onPageSelected and not through
     * onNavigationItemSelected, so nothing is pushed back onto the history.
     */
    private fun sendBackPressToPager(): Boolean {
        if (homePager != null)
            when {
                navigationHistory.isEmpty().not() -> {
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    homePager?.setCurrentItem(navigationHistory.onBackPressed(), false)
                    return true
                }
                homePager?.currentItem != 0 -> {
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    homePager?.setCurrentItem(0, false)
                    return true
                }
            }
        return false
    }

    /**
     * Pops only while more than one entry remains, leaving the base entry for sendBackPressToPager
     * to clear. For example, three entries become two.
     */
    private fun sendBackToFragmentManger(): Boolean {
        return if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
            return true
        } else false
    }

    private fun openSleepTimeBottomSheet() {
        sleepTimerBottomSheet.show(supportFragmentManager, sleepTimerOpenFromMainActity)
    }

    /**
     * A tap on a different tab clears the fragment back stack, moves the pager to the item's
     * order, records it and returns true so the item becomes selected. This relies on each menu
     * item's order matching its page index. Tapping the current tab returns false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when {
            !isItemSelected(item.itemId) -> {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                homePager.setCurrentItem(item.order, false)
                navigationHistory.pushItem(item.order)
                return true
            }
            isItemSelected(item.itemId) -> {
                return false
            }
        }
        return false
    }

    /**
     * When called from the listener, the bottom bar still reports the previous selection, so true
     * means the tapped tab is the one already shown.
     */
    private fun isItemSelected(itemId: Int?): Boolean {
        return navigationHome.selectedItemId == itemId
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps the bottom bar in step with swipes and with pager moves made in code; menu position
     * must equal page index.
     */
    override fun onPageSelected(position: Int) {
        navigationHome.menu.getItem(position).isChecked = true
    }

    /**
     * New intents are only logged; nothing in the activity reads their extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        RLog.e("Firebase Google Notify", "on New Intent Main extras ${intent?.extras}")
    }

    /**
     * Removes the route callback before super so the router no longer calls into this activity.
     */
    override fun onDestroy() {
        RLog.e("MainActivity", "Destroy")
        mMediaRouter.removeCallback(mediaRouteCallback)
        super.onDestroy()

    }



}
