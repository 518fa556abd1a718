package com.orange.radio.horizon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.onboarding.OnBoardingActivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app starts as on a phone, onboarding leads to the main screen, the first run asks
 * for a continent and a country (Done waits for a country), and the home carousels then show the
 * server's radios and podcasts; the Radios tab opens on that country; the main screen can be
 * left.
 * It is also the start command (README): the screens it passes are left as PNG and text in
 * build/app/target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {

    @Test
    fun startOnboardingCountryAndHome() {
        assertTrue(RuntimeEnvironment.getApplication() is RadioApplication)
        val preferences = GlobalContext.get().get<PreferencesHelper>()

        val onboarding = open(OnBoardingActivity::class.java).get()
        show(onboarding, "1-onboarding")
        onboarding.findViewById<View>(R.id.start_listen_btn).performClick()
        val home = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        assertFalse(preferences.isFirstTimeStartAPP())
        val again = open(OnBoardingActivity::class.java).get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)

        val controller = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("fdf")?.view }
        // The phone turns before a country is chosen: the screen is made anew and asks once.
        controller.recreate()
        val main = controller.get()
        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag("fdf")?.view }
        assertEquals(1, main.supportFragmentManager.fragments.count { it is ContinentCountryDialogFragment })
        val done = dialog.findViewById<View>(R.id.textViewDoneCountryAndContinentSelecting)
        assertFalse(done.isEnabled)
        val continents = dialog.findViewById<Spinner>(R.id.SpinnerContinents)
        waitUntil { continents.isEnabled && continents.adapter.count > 0 }
        show(main, "2-country")
        touch(continents)
        val countries = dialog.findViewById<Spinner>(R.id.spinnerCountries)
        waitUntil { countries.isEnabled && countries.adapter.count > 0 }
        touch(countries)
        done.performClick()
        waitUntil { preferences.getCountry()?.code == "fr" }

        waitUntil { texts(main.window.decorView).any { it == "Radio Lumiere" || it == "Histoires du Soir" } }
        show(main, "3-home")

        // The Radios tab opens on the chosen country
        main.findViewById<BottomNavigationView>(R.id.navigationHome).selectedItemId = R.id.navigation_radios
        waitUntil { texts(main.window.decorView).containsAll(listOf("Current country: France", "Music", "Radio Lumiere")) }
        show(main, "4-radios")
        // leaving the main screen, on a phone without Google Play services
        controller.pause().stop()
    }

    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        waitUntil { get().also { value = it } != null }
        return value!!
    }

    private fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Leaves what [activity] shows as a PNG and its texts in build/app/target/start/. */
    private fun show(activity: Activity, name: String) {
        val view = activity.window.decorView
        val dir = File("build/app/target/start").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(texts(view).joinToString("\n"))
    }
}
