/*
 * Settings screen that loads the stored stream-quality code and 3G/4G download flag from
 * PreferencesHelper into its views and writes user changes straight back. Row clicks and switch
 * toggles are logged through AnalyticsProvider with category, action and label built from string
 * resources. Deleting downloaded episodes goes to PreferencesViewModel, and a LiveData observer
 * enables or greys out that row depending on whether any downloads exist. Stream quality is stored
 * as code 2 or 3 and chosen from a popup menu. The cache row deletes the whole app data directory
 * and ends the process.
 */
package com.orange.radio.horizon.preferences

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.viewmodel.PreferencesViewModel
import com.orange.radio.horizon.R
import com.org.logger.RLog
import horizon.radio.orange.com.data.pref.PreferencesHelper
import java.io.File
import kotlin.system.exitProcess
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesActivity : AppCompatActivity() {

    /**
     * Koin's viewModel() delegate creates the view model lazily, scoped to this activity, so it
     * survives configuration changes.
     */
    private val preferencesViewModel: PreferencesViewModel by viewModel()

    /**
     * Lazy Koin lookup, resolved on first use when onCreate reads the stored quality.
     */
    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException;
     * each analytics label appends a per-control name to it.
     */
    lateinit var preferencesClickAnalytics: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        // The trailing underscore separates this prefix from the control name appended in each
        // label.
        preferencesClickAnalytics = getString(R.string.prefernces_analytics) + "_"

        // The toolbar must become the support action bar before supportActionBar is non-null; the
        // up arrow enabled here is handled in onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.preferencesActivityToolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.preferencesActivityToolBar).setTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        supportActionBar?.setTitle(R.string.preferences)

        // A stored code other than 2 or 3 shows empty text.
        findViewById<TextView>(R.id.selectedQuality)
            .text = getQualityStream(preferencesHelper.getStreamQuality())

        // The checked state is set before the listener is attached, so restoring it neither writes
        // the preference back nor logs an event.
        findViewById<SwitchCompat>(R.id.switchAllowDownloadOver3G)
            .isChecked = preferencesHelper.isAllowDownloadOver3G()
        findViewById<SwitchCompat>(R.id.switchAllowDownloadOver3G)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    // Every toggle is persisted at once; there is no save step.
                    preferencesHelper.setAllowDownloadOver3G(isChecked)
                    // Action is the control's analytics name plus the subscrib_download suffix,
                    // and label is the prefix plus the same name; the other rows follow this
                    // pattern.
                    sendToAnalytics(
                        resources.getString(R.string.preferences),
                        resources.getString(R.string.allow_download_over3G_4G_analytics) + resources.getString(
                            R.string.subscrib_download
                        ),
                        preferencesClickAnalytics + getString(R.string.allow_download_over3G_4G_analytics)
                    )
                }
            })
        findViewById<TextView>(R.id.selectedQuality).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showStreamQualityOptionMenu(v)
                sendToAnalytics(
                    resources.getString(R.string.preferences),
                    resources.getString(R.string.quality_stream_analytics) + resources.getString(
                        R.string.subscrib_download
                    ),
                    preferencesClickAnalytics + getString(R.string.quality_stream_analytics)
                )
            }
        })
        // The title and the value text both open the same quality popup, so tapping either records
        // the same event.
        findViewById<TextView>(R.id.textViewQualityTitle).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                sendToAnalytics(
                    resources.getString(R.string.preferences),
                    resources.getString(R.string.quality_stream_analytics) + resources.getString(
                        R.string.subscrib_download
                    ),
                    preferencesClickAnalytics + getString(R.string.quality_stream_analytics)
                )
                showStreamQualityOptionMenu(v)
            }
        })
        // The listener stays attached, but the downloads observer turns clickability on or off for
        // this row.
        findViewById<View>(R.id.deleteDownloadedEpisodesView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                preferencesViewModel.removeAllDownloadedEpisode()
                sendToAnalytics(
                    resources.getString(R.string.preferences),
                    resources.getString(R.string.delete_all_analytice) + resources.getString(R.string.subscrib_download),
                    preferencesClickAnalytics + getString(R.string.delete_all_analytice)
                )
            }
        })

        findViewById<View>(R.id.deleteCacheView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                sendToAnalytics(
                    resources.getString(R.string.preferences),
                    resources.getString(R.string.Manage_app_analytice) + resources.getString(R.string.subscrib_download),
                    preferencesClickAnalytics + getString(R.string.Manage_app_analytice)
                )
                // Wipes all app data and terminates the process
                File(applicationInfo.dataDir).deleteRecursively()
                // Analytics is sent before the deletion because exitProcess ends the process at
                // once, so nothing after it runs and the activity's onDestroy is not reached this
                // way.
                exitProcess(0)
            }
        })
        // Retrieval starts before observing; LiveData still hands its latest value to the observer
        // once the activity is started.
        preferencesViewModel.executeRetrieveAllDownloadedEpisode()
        observeOnDownloadedEpisodes()
    }

    /**
     * Argument order matches AnalyticsProvider.logEvent: category, action, label.
     */
    private fun sendToAnalytics(category: String, action: String, label: String) {
        AnalyticsProvider.logEvent(
            category,
            action,
            label
        )
    }

    private fun observeOnDownloadedEpisodes() {
        // Bound to this activity's lifecycle, so updates arrive only while it is started and the
        // observer is removed on destroy.
        preferencesViewModel.isDownloadedEpisodeLiveData
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(hasDownloadedEpisode: Boolean) {
                    // True enables the row, shows the action text and uses a black title; false
                    // hides the action text, greys the title and blocks clicks and focus.
                    if (hasDownloadedEpisode) {
                        findViewById<View>(R.id.deleteDownloadedEpisodesView).isClickable = true
                        findViewById<View>(R.id.deleteDownloadedEpisodesView).isFocusable = true

                        findViewById<TextView>(R.id.deleteAllEpisodeActionTextView).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.removeAllDownloadEpisodeTitle).setTextColor(Color.BLACK)
                    } else {
                        findViewById<TextView>(R.id.deleteAllEpisodeActionTextView).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.removeAllDownloadEpisodeTitle).setTextColor(Color.GRAY)
                        findViewById<View>(R.id.deleteDownloadedEpisodesView).isClickable = false
                        findViewById<View>(R.id.deleteDownloadedEpisodesView).isFocusable = false
                    }
                }
            })
    }


    private fun showStreamQualityOptionMenu(v: View) {
        // The popup is anchored to whichever view was tapped.
        val popupMenu = PopupMenu(this, v)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                onOptionMenuItemClicked(item)
                // Returning true marks the click as handled.
                return true
            }
        })
        popupMenu.inflate(R.menu.menu_stream_quality_preference)
        popupMenu.gravity = Gravity.START
        // Only the option not currently chosen is offered: code 2 (high) hides the high item,
        // leaving low, while 3 or any other code hides low, leaving high.
        if (preferencesHelper.getStreamQuality() == 2) {
            popupMenu.menu.findItem(R.id.action_high).isVisible = false
        } else {
            popupMenu.menu.findItem(R.id.action_low).isVisible = false
        }

        popupMenu.show()
    }

    private fun onOptionMenuItemClicked(item: MenuItem?) {
        // High stores 2 and low stores 3; a null item or any other id leaves the stored value
        // unchanged.
        when (item?.itemId) {
            R.id.action_high -> {
                preferencesHelper.setStreamQuality(2)
            }
            R.id.action_low -> {
                preferencesHelper.setStreamQuality(3)
            }
        }
        item?.isEnabled = false
        // The label is re-read from storage rather than from the item, so it shows what was
        // actually saved.
        findViewById<TextView>(R.id.selectedQuality)
            .text = getQualityStream(preferencesHelper.getStreamQuality())
    }

    private fun getQualityStream(streamQuality: Int): String {
        // For example, 2 gives the high string, 3 gives the low string, and anything else gives
        // empty text.
        return when (streamQuality) {
            2 -> getString(R.string.high)
            3 -> getString(R.string.low)
            else -> {
                ""
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Logged at error level each time the activity is destroyed.
        RLog.e("PAonDestroy", "Called")
        super.onDestroy()
    }
}
