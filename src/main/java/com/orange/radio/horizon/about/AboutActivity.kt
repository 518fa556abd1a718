/*
 * The About screen lists link rows that all share one click listener, which is chosen by view id.
 * Each branch opens a target: a detail screen built from a string resource, a boolean and a title,
 * the apps screen, the trust badge flow, or the store. It then logs an analytics event whose
 * action is the screen name and event name joined by "_". Listeners are attached only after
 * setContentView, because the synthetic view properties need the inflated layout. The companion
 * object gives callers an intent factory and a start helper that ignores a null context.
 */
package com.orange.radio.horizon.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.dorlalor.device.analytics.AnalyticsProvider
import com.orange.radio.horizon.R

import kotlinx.android.synthetic.main.activity_about.*

import org.koin.android.ext.android.inject

class AboutActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, so the factory is only looked up when the trust
     * badge row is tapped.
     */
    private val customBadgeFactory by inject<CustomBadgeFactory>()

    companion object {
        fun getStartIntentForAbout(context: Context) = Intent(context, AboutActivity::class.java)

        // With a null context nothing happens.
        fun startActivity(context: Context?) {
            context?.let {
                it.startActivity(getStartIntentForAbout(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(toolbarAbout)
        // Each run block is skipped if there is no action bar; setSupportActionBar just before
        // makes one available.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.run {
            title = resources.getString(R.string.about_title)
        }
        // The label is followed by a version number written in code, not read from the package
        // info.
        app_version_tv.text = "${resources.getString(R.string.version)} 4.1.8"
        // Must come after setContentView, because registerListeners reaches the row views through
        // synthetic properties.
        registerListeners()
    }

    /**
     * Created with the activity, but the id comparisons are only evaluated on click, after the
     * layout exists. A view whose id matches no branch does nothing.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            open_source_tv.id -> {
                // The detail screen gets a path or URL resource, a boolean and a title; open
                // source and legal pass true, terms and suggest pass false.
                startActivity(
                    AboutDetailsActivity.getStartIntentForAboutDetails(
                        this,
                        getString(R.string.open_source_path),
                        true,
                        getString(R.string.open_source)
                    )
                )
                // The action joins the two strings, so if they were "about" and "open_source" the
                // action would be "about_open_source".
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.open_src_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.open_src_analytice)
                )
            }

            termsOfUse_tv.id -> {
                startActivity(
                    AboutDetailsActivity.getStartIntentForAboutDetails(
                        this,
                        getString(R.string.setting_cgu_web),
                        false,
                        getString(R.string.terms_label)
                    )
                )
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.terms_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.terms_analytice)
                )
            }

            legal_tv.id -> {
                startActivity(
                    AboutDetailsActivity.getStartIntentForAboutDetails(
                        this,
                        getString(R.string.setting_legal_notice_text),
                        true,
                        getString(R.string.legal_information)
                    )
                )
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.legal_info_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.legal_info_analytice)
                )
            }

            rate_app_tv.id -> {
                // Builds an ACTION_VIEW intent for the market URI resource, so the system chooses
                // which installed app opens it.
                intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.data = Uri.parse(getString(R.string.setting_market))
                // If no installed app handles the market URI, nothing is opened and the
                // analytics call below is skipped.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // The labelled return exits only the click lambda; the activity stays open.
                    return@OnClickListener
                }
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.rate_app_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.rate_app_analytice)
                )
            }

            suggest_tv.id -> {
                startActivity(
                    AboutDetailsActivity.getStartIntentForAboutDetails(
                        this,
                        getString(R.string.setting_suggest_radio_streams_url),
                        false,
                        getString(R.string.suggest_radio)
                    )
                )
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.suggest_radio_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.suggest_radio_analytice)
                )
            }

            more_app_tv.id -> {
                // The apps screen is started with no extras.
                startActivity(AppsPlusActivity.getStartIntentForAppsPlus(this))
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.more_app_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.more_app_analytice)
                )
            }

            trust_badge_tv.id -> {
                // This is the first use of the injected factory, so Koin resolves it here.
                customBadgeFactory.lunchTrustBadgeActivity(this)
                sendToAnalytics(
                    resources.getString(R.string.about_analytice),
                    resources.getString(R.string.trust_badge_analytice),
                    resources.getString(R.string.about_analytice) + "_" +
                            resources.getString(R.string.trust_badge_analytice)
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes this activity instead of opening a parent screen, so the user
            // goes back to whatever started it.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Rows that are not registered here never reach clickListener, even if a branch exists for
     * them.
     */
    fun registerListeners() {
        termsOfUse_tv.setOnClickListener(clickListener)
        legal_tv.setOnClickListener(clickListener)
        open_source_tv.setOnClickListener(clickListener)
        rate_app_tv.setOnClickListener(clickListener)
        suggest_tv.setOnClickListener(clickListener)
        more_app_tv.setOnClickListener(clickListener)
        trust_badge_tv.setOnClickListener(clickListener)
    }

    /**
     * Passes the screen name, event name and joined action to AnalyticsProvider in that order.
     */
    private fun sendToAnalytics(scrName: String, evtName: String, action: String) {
        AnalyticsProvider.logEvent(scrName, evtName, action)
    }
}
