/*
 * Opens the main screen with a saved country and follows the drawer's About entry into the screens
 * it starts, checking what they show and what they store. Each About test goes from the main
 * screen to About, taps one view, and then builds the next screen by hand from the intent the tap
 * recorded, since Robolectric records started activities rather than launching them. The last two
 * tests check the consent rule on the main screen. With "fr" saved, a notice appears and its
 * negative answer leaves Firebase Analytics collection off. With "es" saved, collection is turned
 * on even after it was switched off.
 */
package com.orange.radio.horizon.about

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.orange.essentials.otb.OtbActivity
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.data.pref.SharedPrefWrapper
import horizon.radio.orange.com.domain.model.country.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The About screen, reached from the main screen's drawer (web pages, trust badge, "more
 * apps"), and the consent that the saved country starts on the main screen.
 */
class AboutJobsTest : AppTest() {

    /**
     * The country is saved before the screen opens, because the main screen acts on it as it
     * starts; its name is simply the code.
     */
    private fun openMain(countryCode: String): MainActivity {
        GlobalContext.get().get<PreferencesHelper>().saveCountry(Country(code = countryCode, name = countryCode))
        return open(MainActivity::class.java).get()
    }

    /** Opens About from the drawer, clicks [viewId] there and returns the screen it starts. */
    private fun fromAbout(viewId: Int): Intent {
        val main = openMain("es")
        main.findViewById<View>(R.id.textViewAbout).performClick()
        // Builds About from the intent the drawer tap recorded.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        about.findViewById<View>(viewId).performClick()
        return shadowOf(about).nextStartedActivity
    }

    @Test
    fun webPagesOpen() {
        // Checks the title taken from the string resource and the URL the web view loaded.
        val terms = Robolectric.buildActivity(AboutDetailsActivity::class.java, fromAbout(R.id.termsOfUse_tv)).setup().get()
        assertEquals(terms.getString(R.string.terms_label), terms.supportActionBar?.title)
        val page = shadowOf(terms.findViewById<WebView>(R.id.webview))
        assertEquals(terms.getString(R.string.setting_cgu_web), page.lastLoadedUrl)

        val legal = Robolectric.buildActivity(AboutDetailsActivity::class.java, fromAbout(R.id.legal_tv)).setup().get()
        // The legal notice is loaded as HTML data, not from a URL, so the data itself is compared
        // with the resource.
        val html = shadowOf(legal.findViewById<WebView>(R.id.webview)).lastLoadData
        assertEquals(legal.getString(R.string.setting_legal_notice_text), html.data)
    }

    @Test
    fun trustBadgeShowsTheAppsElementsAndStoresAToggle() {
        // The controller is kept so that the screen can be paused, stopped and destroyed after the
        // toggle.
        val controller = Robolectric.buildActivity(OtbActivity::class.java, fromAbout(R.id.trust_badge_tv)).setup()
        val screen = controller.get().window.decorView
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.contains("Location"))
        // The app marks the second element as not used.
        assertTrue(shown.toString(), shown.contains("Not used by this app"))
        assertTrue(shown.toString(), shown.contains(controller.get().getString(R.string.otb_terms_usage_title)))

        // The switch is found by its tag, which is also the preference key read below.
        val tracking = screen.findViewWithTag<SwitchCompat>("appsplus:tracking:enabled")
        assertTrue(tracking.isChecked)
        // The switch starts checked, so one click turns it off.
        tracking.performClick()
        controller.pause().stop().destroy()

        // The default passed is true, so a toggle that was never stored fails this assertion.
        assertFalse(GlobalContext.get().get<SharedPrefWrapper>().getBoolean("appsplus:tracking:enabled", true))
        // A new trust badge screen must show the stored false, not a default.
        val reopened = Robolectric.buildActivity(OtbActivity::class.java, fromAbout(R.id.trust_badge_tv)).setup().get()
        assertFalse(reopened.window.decorView.findViewWithTag<SwitchCompat>("appsplus:tracking:enabled").isChecked)
    }

    @Test
    fun moreAppsListsTheServersApplications() {
        val activity = Robolectric.buildActivity(AppsPlusActivity::class.java, fromAbout(R.id.more_app_tv)).setup().get()
        val list = activity.findViewById<RecyclerView>(com.orange.essentials.appsplus.R.id.appsplus_reyclerview)
        // The two sections of the shipped data, with their five applications.
        waitUntil { list.adapter?.itemCount == 7 }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Our other apps", "Weather Now")))
        // Each application shows the server's icon in place of the placeholder (the loader hands
        // its images on after a short delay, which the clock has to pass).
        val icon = list.children.mapNotNull { it.findViewById<ImageView>(com.orange.essentials.appsplus.R.id.ap_appsplus_cell_image) }.first()
        // waitWithClock moves the clock 50 ms per round, which the image loader's delay needs. The
        // wait ends once the icon's drawable no longer comes from the placeholder resource.
        waitWithClock { icon.drawable != null && shadowOf(icon.drawable).createdFromResId != com.orange.essentials.appsplus.R.drawable.appsplus_ic_app_logo_placeholder }
    }

    @Test
    fun franceShowsTheConsentNoticeWhoseAnswerDrivesAnalytics() {
        openMain("fr")
        // The latest dialog is the consent notice that opening with "fr" shows.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { !notice.isShowing }

        // Declining the notice leaves collection off.
        assertFalse(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).isCollectionEnabled)
    }

    @Test
    fun anotherCountryEnablesAnalytics() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // Switched off first, so the assertion below can only pass if opening the main screen with
        // "es" turns collection back on.
        analytics.setAnalyticsCollectionEnabled(false)

        openMain("es")

        assertTrue(analytics.isCollectionEnabled)
    }
}
