/*
 * Sends analytics events to Firebase after cleaning them, and starts the AppsPlus SDK. setup must
 * run before logEvent or enabledAnalytics, because both use the lateinit firebaseAnalytics.
 * logEvent passes the event name, key and value through separate validators, and spaces become
 * underscores in all three. The key and value also lose characters outside letters, digits and
 * underscores, and they are cut to 40 and 100 characters. A long value that names an episode keeps
 * its podcast part by shortening the episode name instead.
 */
package com.dorlalor.device.analytics.firebaseanalytics

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.dorlalor.device.analytics.Analytics
import com.dorlalor.device.analytics.FIREBASE_ANALYTICS
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.orange.essentials.appsplus.handler.AppsPlusReceivedAppListHandler
import com.orange.essentials.appsplus.manager.AppsPlusConfig
import com.orange.essentials.appsplus.manager.AppsPlusManager
import com.orange.essentials.appsplus.model.AppsPlusSection

class FirebaseAnalyticsManager() : Analytics {

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var analyticsTypeDef = FIREBASE_ANALYTICS

    override fun logEvent(eventName: String, key: String, value: String) {

        val goodEventName = validateEventName(eventName)
        val goodKey = validateKey(key)
        val goodValue = validateValue(value)
        Log.e("Analytics Firebase", "FirebaseAnalytics logEvent event $goodEventName, key $goodKey, value $goodValue")
        val params = ParametersBuilder().apply {
            param(goodKey, goodValue)
        }
        firebaseAnalytics.logEvent(goodEventName, params.bundle)

    }

    override fun setup(context: Context) {
        firebaseAnalytics = Firebase.analytics
        initAppPlusSDK(context)
    }

    /**
     * The tracking flag comes from default SharedPreferences under its key and defaults to true
     * when it was never stored.
     */
    private fun initAppPlusSDK(context: Context) {
        val config = AppsPlusConfig(
            context,
            "APPSPLUS_APP_ID",
            true
        )
        config.onAppsPlusReceivedAppListHandler = object : AppsPlusReceivedAppListHandler {
            override fun onReceivedAppList(appList: ArrayList<AppsPlusSection?>, isPartial: Boolean) {

            }

            override fun onReceivedAppListErrorHandler(httpCode: Int) {

            }

            override fun onRequestAppListUpdate() {

            }

        }
        AppsPlusManager.with(config)
        val instance = AppsPlusManager.getInstance()
        instance.setTrackingEnabled(PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("appsplus:tracking:enabled", true))
    }

    override fun setAnalyticsTypeDef(typeDef: Int) {
        this.analyticsTypeDef = typeDef
    }

    override fun getAnalyticsTypeDef(): Int {
        return analyticsTypeDef
    }

    override fun enabledAnalytics(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

    }

    /**
     * Only replaces spaces; event names get no character filtering or length cut.
     */
    private fun validateEventName(eventName: String): String {
        return eventName.replace(" ", "_")
    }

    /**
     * For example, a cleaned key of 45 characters is cut to its first 40.
     */
    private fun validateKey(key: String): String {
        val mKey = removeSpecialCharacters(key)
        if (isLessThanCharsCount(mKey, KEY_MAX_CHARS_COUNT)) {
            return mKey
        } else {
            return cutStringWithMaxValue(mKey, "key", KEY_MAX_CHARS_COUNT)
        }
    }

    /**
     * Spaces become underscores before filtering, so the space allowed by the regex never
     * survives; "Top Hits!" becomes "Top_Hits".
     */
    private fun removeSpecialCharacters(text: String): String {
        var mText = text
        mText = mText.replace(" " ,"_")
        return mText.replace("[^A-Za-z0-9 _]".toRegex(), "")
    }

    /**
     * Cleaned values shorter than 100 characters pass unchanged.
     */
    private fun validateValue(value: String): String {
        val mValue = removeSpecialCharacters(value)
        if (isLessThanCharsCount(mValue, VALUE_MAX_CHARS_COUNT)){
            Log.e("Analytics Firebase","value no cut")
            return mValue
        } else {
            Log.e("Analytics Firebase","value before cut is: $mValue")
            return validateIfIValueHasEpisodeName(mValue)
        }
    }

    /**
     * The comparison is strictly less than, so a text of exactly the limit goes to the cutting
     * path, which returns it unchanged.
     */
    private fun isLessThanCharsCount(
        text: String,
        value: Int
    ): Boolean {
        val chars = text.toCharArray()
        return if (chars.size < value) {
            true
        } else {
            false
        }
    }

    /**
     * Returns the first maxValue characters; callers reach it only when the text is at least that
     * long, so subSequence stays in range.
     */
    private fun cutStringWithMaxValue(text: String, type: String, maxValue: Int): String {
        val charArray = text.subSequence(0, maxValue).toString()
        Log.e("Analytics Firebase","$type $text cut to $charArray")
        return charArray
    }

    // Shortens the episode name so that the whole value fits the maximum length
    private fun validateIfIValueHasEpisodeName(value: String): String {
        // Cleaned values hold only word characters, so the match runs from the first "episode_" to
        // the end of the string. The greedy first group ends at the last "_from_podcast_".
        val pattern = "episode_([\\w]+)_from_podcast_([\\w]+)"
        val regex = Regex(pattern)
        val episodeStringIndex = value.indexOf("episode_" ,0)
        // If there is no "episode_" or no regex match, the value is simply cut to the first 100
        // characters.
        if (value.contains("episode_")) {
            Log.e("Analytics Firebase","value has an episode: ")
            regex.find(value, 0)?.let { matchResult ->
                Log.e("Analytics Firebase","matchResult for episode")
                val (pEpisodeName, pPodcastName) = matchResult.destructured
                // For example, a 130-character value with a 50-character episode name gives 100 -
                // (130 - 50) = 20, so the name is cut to 20 and the result is exactly 100 long. A
                // negative result means the rest alone is too long, so the plain cut is used.
                val lengthToCrop = VALUE_MAX_CHARS_COUNT - (value.length - pEpisodeName.length)
                if (lengthToCrop < 0) {
                    return cutStringWithMaxValue(value, "value", VALUE_MAX_CHARS_COUNT)
                }
                val episodeNameCut = pEpisodeName.subSequence(0, lengthToCrop)

                Log.e("Analytics Firebase","episode name cut to: $episodeNameCut with length $lengthToCrop")
                // Text before "episode_" is kept, and the podcast name is kept in full.
                val finalValue = "${value.subSequence(0, episodeStringIndex).toString()}episode_${episodeNameCut}_from_podcast_${pPodcastName}"
                Log.e("Analytics Firebase","final value cut to $finalValue")
                return finalValue
            }
            return cutStringWithMaxValue(value, "value", VALUE_MAX_CHARS_COUNT)

        } else {
            return cutStringWithMaxValue(value, "value", VALUE_MAX_CHARS_COUNT)
        }
    }

    companion object {
        /**
         * managerInstance creates one instance lazily on first access and returns it afterwards;
         * AnalyticsFactory builds its own instances instead.
         */
        private var instance: FirebaseAnalyticsManager? = null
        val managerInstance: FirebaseAnalyticsManager
            get() {
                if (instance == null) {
                    instance = FirebaseAnalyticsManager()
                }
                return instance!!
            }

        private const val VALUE_MAX_CHARS_COUNT = 100
        private const val KEY_MAX_CHARS_COUNT = 40

    }


}
