/*
 * openMain saves Europe and France before the main screen opens, so the drawer is reached with a
 * place already chosen. The language test picks Spanish from the language popup, waits for the
 * screen to finish, and checks four results: the restart intent, the locale, the saved
 * Accept-Language and the country saved again. The contact test checks only the intent started, a
 * chooser wrapping a mailto SENDTO.
 */
package com.orange.radio.horizon.main

import android.content.Intent
import android.view.View
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.yariksoffice.lingver.Lingver
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.continent.Continent
import horizon.radio.orange.com.domain.model.country.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's language menu sets the app's language, fetches the continents and countries
 * again and restarts the main screen; "get in touch" starts a mail.
 */
class LanguageContactTest : AppTest() {

    /**
     * A getter, so each use asks Koin again rather than keeping one instance in a field.
     */
    private val preferences get() = GlobalContext.get().get<PreferencesHelper>()

    private fun openMain(): MainActivity {
        preferences.saveContinent(Continent("eu", "Europe"))
        // Saved with no links, so the links check at the end passes only if the country was saved
        // again from the server's list.
        preferences.saveCountry(Country("fr", "France"))
        return open(MainActivity::class.java).get()
    }

    @Test
    fun languageMenuChangesTheLocaleAndRestarts() {
        val main = openMain()
        main.findViewById<View>(R.id.btnChangeLanguage).performClick()
        // item_sepaniol is the menu id for Spanish, used as it stands.
        choosePopupItem(R.id.item_sepaniol)

        waitUntil { main.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Both the library's locale and the saved preference must be "es".
        assertEquals("es", Lingver.getInstance().getLocale().language)
        assertEquals("es", preferences.getAcceptLanguage())
        // The country was saved again from the server's list, now with its links.
        assertEquals(true, preferences.getCountry()?.links?.isNotEmpty())
    }

    @Test
    fun getInTouchStartsAMail() {
        val main = openMain()
        main.findViewById<View>(R.id.textViewGetInTouch).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent is carried inside the chooser as EXTRA_INTENT; `!!` fails if it is
        // missing.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
    }
}
