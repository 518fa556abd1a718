package com.orange.radio.horizon.about

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.di.deviceModule
import com.evtetec.orange.presentation.di.presentationModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.org.logger.AppLogger
import com.org.loggerapi.Logger
import com.orange.essentials.otb.OtbActivity
import com.orange.radio.horizon.R
import com.orange.radio.horizon.interceptors.InterceptorsProviderImp
import horizon.radio.orange.com.cache.di.cacheModule
import horizon.radio.orange.com.data.di.dataModule
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.data.pref.SharedPrefWrapper
import horizon.radio.orange.com.di.commonModule
import horizon.radio.orange.com.domain.di.domainModules
import horizon.radio.orange.com.domain.model.country.Country
import horizon.radio.orange.com.remote.di.remoteModule
import horizon.radio.orange.com.remote.network.InterceptorsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/**
 * The About screen's jobs (J20: trust badge, "more apps") and the consent that the country choice
 * starts (J21), with the app's Koin modules and analytics set up as RadioApplication sets them up
 * (its own module, which declares CustomBadgeFactory, is repeated here until it is built).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            if (System.getProperty(ApiServer.BASE_URL_PROPERTY) == null) ApiServer.start(0)
        }
    }

    private val app = module {
        single<Logger> { AppLogger() }
        single<InterceptorsProvider> { InterceptorsProviderImp() }
        single { CustomBadgeFactory(androidApplication(), get(), get()) }
    }

    private lateinit var koin: Koin

    @Before
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        koin = startKoin {
            androidContext(context)
            modules(listOf(presentationModule, domainModules, dataModule, remoteModule, cacheModule, commonModule, deviceModule, app))
        }.koin
        AnalyticsProvider.setupAnalytics(context)
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun openFromAbout(viewId: Int): Intent {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(viewId).performClick()
        return shadowOf(about).nextStartedActivity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun chooseCountry(code: String) {
        koin.get<PreferencesHelper>().saveCountry(Country(code = code, name = code))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun trustBadgeShowsTheAppsElementsAndStoresAToggle() {
        val intent = openFromAbout(R.id.trust_badge_tv)
        val controller = Robolectric.buildActivity(OtbActivity::class.java, intent).setup()
        val screen = controller.get().window.decorView
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.contains("Location"))
        // The app marks the second element as not used.
        assertTrue(shown.toString(), shown.contains("Not used by this app"))
        assertTrue(shown.toString(), shown.contains(controller.get().getString(R.string.otb_terms_usage_title)))

        val tracking = screen.findViewWithTag<SwitchCompat>("appsplus:tracking:enabled")
        assertTrue(tracking.isChecked)
        tracking.performClick()
        controller.pause().stop().destroy()

        assertFalse(koin.get<SharedPrefWrapper>().getBoolean("appsplus:tracking:enabled", true))
        val reopened = Robolectric.buildActivity(OtbActivity::class.java, openFromAbout(R.id.trust_badge_tv)).setup().get()
        assertFalse(reopened.window.decorView.findViewWithTag<SwitchCompat>("appsplus:tracking:enabled").isChecked)
    }

    @Test
    fun moreAppsListsTheServersApplications() {
        val intent = openFromAbout(R.id.more_app_tv)
        val activity = Robolectric.buildActivity(AppsPlusActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.orange.essentials.appsplus.R.id.appsplus_reyclerview)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The two sections of the shipped data, with their five applications.
        assertEquals(7, list.adapter?.itemCount)
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Our other apps"))
        assertTrue(shown.toString(), shown.contains("Weather Now"))
    }

    @Test
    fun choosingFranceShowsTheConsentNoticeWhoseAnswerDrivesAnalytics() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // As MainActivity does on start.
        koin.get<CustomBadgeFactory>().observerCountryChange(activity, activity)

        chooseCountry("fr")
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(FirebaseAnalytics.getInstance(activity).isCollectionEnabled)
    }

    @Test
    fun anotherCountryEnablesAnalytics() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(activity)
        koin.get<CustomBadgeFactory>().observerCountryChange(activity, activity)
        analytics.setAnalyticsCollectionEnabled(false)

        chooseCountry("es")

        assertTrue(analytics.isCollectionEnabled)
    }
}
