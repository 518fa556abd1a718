/*
 * Connects the app to the trust badge library: building an instance initializes TrustBadgeManager
 * with the badge elements and terms and registers the instance as its badge, consent and vendor
 * listener. Badge toggles are saved through SharedPrefWrapper and read back by initializeBadges
 * each time the badge screen opens, so the screen shows the saved choices. Country changes decide
 * whether the consent flow runs: in listed countries the consent screen is launched and analytics
 * follows the statistics choice, elsewhere analytics is switched on directly. Most consent
 * callbacks only log.
 */
package com.orange.radio.horizon.about

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.util.CountryPreferenceLiveData
import com.orange.essentials.otb.OtbActivity
import com.orange.essentials.otb.manager.BadgeListener
import com.orange.essentials.otb.manager.DidomiListener
import com.orange.essentials.otb.manager.DidomiVendorListener
import com.orange.essentials.otb.manager.TrustBadgeElementFactory
import com.orange.essentials.otb.manager.TrustBadgeManager
import com.orange.essentials.otb.model.Term
import com.orange.essentials.otb.model.TrustBadgeElement
import com.orange.essentials.otb.model.type.AppUsesPermission
import com.orange.essentials.otb.model.type.DidomiType
import com.orange.essentials.otb.model.type.GroupType
import com.orange.essentials.otb.model.type.TermType
import com.orange.essentials.otb.model.type.UserPermissionStatus
import com.orange.radio.horizon.R
import com.orange.radio.horizon.about.dialog.OtbImprovementDialogFragment
import com.org.logger.RLog
import horizon.radio.orange.com.data.pref.SharedPrefWrapper
import horizon.radio.orange.com.domain.model.country.Country

class CustomBadgeFactory(
    private val context: Application,
    private val countryPreferenceLiveData: CountryPreferenceLiveData,
    private val prefWrapper: SharedPrefWrapper
) : BadgeListener, DidomiListener, DidomiVendorListener {
    /**
     * Set on each country change; while false, onDidomiPreferenceChange ignores consent choices.
     */
    private var enableDidomi: Boolean = false
    /**
     * Lowercase country codes where the consent flow runs; each country code is lowercased before
     * the lookup.
     */
    private val analyticsCountries: MutableList<String> = mutableListOf("fr")

    init {
        with(TrustBadgeManager) {
            initialize(context, getTrustBadgeElements(), getTerms())
            // Each listener list is checked first so this instance is not added to the same list
            // twice.
            if (!badgeListeners.contains(this@CustomBadgeFactory)) { addBadgeListener(this@CustomBadgeFactory) }
            if (!didomiListeners.contains(this@CustomBadgeFactory)) { addDidomiListener(this@CustomBadgeFactory) }
            if (!didomiVendorListeners.contains(this@CustomBadgeFactory)) { addDidomiVendorListener(this@CustomBadgeFactory) }
        }
    }

    /**
     * Runs for every country the live data emits while the owner is active, including the current
     * value once observing starts. Example: code FR becomes fr, which is in the list, so the
     * consent screen is launched from activity; code BE or a null country gives false and
     * analytics is enabled at once.
     */
    fun observerCountryChange(viewLifecycleOwner: LifecycleOwner, activity: AppCompatActivity) {
        countryPreferenceLiveData.observe(viewLifecycleOwner, object : Observer<Country> {
            override fun onChanged(country: Country?) {
                RLog.d("Current Country $country")
                enableDidomi = analyticsCountries.contains(country?.code?.lowercase())
                RLog.d("enableDidomi  $enableDidomi")
                if (enableDidomi) {
                    TrustBadgeManager.launchDidomi(activity)
                } else {
                    AnalyticsProvider.enabledAnalytics(true)
                }
            }
        })
    }

    /**
     * Statuses are refreshed from preferences before OtbActivity starts, so its toggles show the
     * saved values rather than whatever is held in memory.
     */
    fun lunchTrustBadgeActivity(context: Context) {
        initializeBadges()
        context.startActivity(Intent(context, OtbActivity::class.java))
    }

    private fun getTrustBadgeElements(): List<TrustBadgeElement> {
        val otbElements: MutableList<TrustBadgeElement> = mutableListOf()
        otbElements.addAll(TrustBadgeElementFactory.getDefaultAppDataElements(context))
        // Index 1 of the library's default list is marked as not used by the app; the list must
        // hold at least two elements or this throws.
        otbElements[1].setAppUsesPermission(AppUsesPermission.FALSE)
        return otbElements
    }


    private fun getTerms(): List<Term> {
        return mutableListOf<Term>(
            Term(TermType.TEXT, R.string.otb_terms_usage_title, R.string.otb_terms_usage_content),
        )
    }
    override fun onBadgeChange(
        trustBadgeElement: TrustBadgeElement,
        value: Boolean,
        callingActivity: AppCompatActivity
    ) {
        RLog.d("onBadgeChange trustBadgeElement =$trustBadgeElement value=$value")
        // For the ACCOUNT_INFO badge, switching off only opens a dialog and switching on sets
        // the status and saves it; its stored value sits under "improvement_program_tb".
        if (GroupType.ACCOUNT_INFO == trustBadgeElement.groupType) {
            if (!value) {
                showDialog(callingActivity)
            } else {
                improvementProgramEnable(true)
                trustBadgeElement.setUserPermissionStatus(UserPermissionStatus.GRANTED)
            }
        } else {
            // Stored under the element's nameKey, the same key initializeBadges reads back with a
            // default of true.
            prefWrapper.saveBoolean(trustBadgeElement.nameKey, value)
            trustBadgeElement.setUserPermissionStatus(if (value) {
                UserPermissionStatus.GRANTED } else {
                UserPermissionStatus.NOT_GRANTED })
        }
        return
    }

    private fun showDialog(activity:AppCompatActivity) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // The dialog is tagged with the activity's local class name; any dialog already shown
        // under that tag is removed first so only one is open, and the back stack entry lets Back
        // close it.
        val prev = activity.supportFragmentManager.findFragmentByTag(activity.localClassName)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialog = OtbImprovementDialogFragment.newInstance()
        dialog.show(ft, activity.localClassName)
    }

    override fun onDidomiPreferenceChange(didomiType: DidomiType, value: Boolean, activity: AppCompatActivity?) {
        // Only the statistics choice drives analytics, and only in consent countries; elsewhere
        // analytics stays as the country observer enabled it.
        if (didomiType== DidomiType.STATISTICS && enableDidomi ){
            RLog.d("AnalyticsProvider enable $value")
            AnalyticsProvider.enabledAnalytics(value)
        }
    }

    private fun initializeBadges() {
        // Keys never saved count as granted. Toggleable elements outside ACCOUNT_INFO use their
        // own nameKey, and elements that are neither keep their current status.
        TrustBadgeManager.trustBadgeElements.forEach{ element ->
            if (element.groupType == GroupType.ACCOUNT_INFO) {
                val value = prefWrapper.getBoolean("improvement_program_tb", true)
                element.setUserPermissionStatus(if (value) UserPermissionStatus.GRANTED else UserPermissionStatus.NOT_GRANTED)
            } else if (element.isToggable) {
                val value = prefWrapper.getBoolean(element.nameKey, true)
                RLog.d("Setting ${element.nameKey} to value $value")
                element.setUserPermissionStatus(if (value) UserPermissionStatus.GRANTED else UserPermissionStatus.NOT_GRANTED)
            }
        }
    }

    /**
     * The notice and preference callbacks from here on only log; consent choices take effect
     * through onDidomiPreferenceChange.
     */
    override fun showNotice(activity: AppCompatActivity?) {
        RLog.d("Didomi show notice")
    }

    override fun hideNotice(activity: AppCompatActivity?) {
        RLog.d("Didomi hide notice")
    }

    override fun preferencesClickViewVendors(activity: AppCompatActivity?) {
        RLog.d("Didomi preferences click vendors")
    }

    override fun consentChanged(activity: AppCompatActivity?) {
        RLog.d("Didomi consent changed")
    }

    override fun ready() {
        Log.d("TrustBadge", "didomi env ready")
        RLog.d("Didomi is ready")
    }

    override fun preferencesClickVendorDisagree(vendorId: String, activity: AppCompatActivity?) {
        RLog.d("Didomi vendor $vendorId disagree")
    }

    override fun preferencesClickVendorAgree(vendorId: String, activity: AppCompatActivity?) {
        RLog.d("Didomi vendor $vendorId agree")
    }

    override fun preferencesClickVendorSaveChoices(activity: AppCompatActivity?) {
        RLog.d("Didomi save vendors choices")
    }

    override fun preferencesClickAgreeToAll(activity: AppCompatActivity?) {
        RLog.d("Didomi preferences click agree to all")
    }

    override fun preferencesClickDisagreeToAll(activity: AppCompatActivity?) {
        RLog.d("Didomi preferences click disagree to all")
    }

    override fun preferencesClickSaveChoices(activity: AppCompatActivity?) {
        RLog.d("Didomi preferences click save choices")
    }

    override fun error(message: String?) {
        // A null message is logged as Empty.
        RLog.e("error: ", Exception(message ?: "Empty"))
    }

    /**
     * Writes the key initializeBadges reads for the ACCOUNT_INFO badge; onBadgeChange calls it
     * with true when that badge is switched on.
     */
    fun improvementProgramEnable(value: Boolean) {
        prefWrapper.saveBoolean("improvement_program_tb", value)
    }
}
