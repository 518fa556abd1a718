package horizon.radio.orange.com.data.pref

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.continent.Continent
import horizon.radio.orange.com.domain.model.country.Country
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.radio.Radio

/**
 * Keeps app settings in SharedPrefWrapper, storing model objects as Gson JSON strings under the
 * keys declared below.
 */
class PreferencesHelper(private val prefWrapper: SharedPrefWrapper, private val gson: Gson) {

    private var items: ArrayList<Country> = ArrayList()

    /**
     * Used to save the country selected by user
     *
     * @param country
     */
    fun saveCountry(country: Country?) {
        // A null country is written as the JSON text null, which Gson reads back as null.
        val json = gson.toJson(country)
        prefWrapper.saveString(KEY_COUNRTY, json)
    }

    /**
     * Used to get the saved selected country
     *
     * @return
     */
    fun getCountry(): Country? {
        val countryString = prefWrapper.getStringOrNull(KEY_COUNRTY)

        // An absent or empty value gives null. Stored text that is not valid Country JSON makes
        // Gson throw instead.
        return if (countryString != null && countryString.isNotEmpty()) {
            gson.fromJson(countryString, Country::class.java)
        } else null
    }

    /**
     * Used to save ENGLISH countries list
     *
     * @param list
     */
    fun saveEnglishCountriesList(list: List<Country>) {
        val json = gson.toJson(list)
        prefWrapper.saveString(KEY_English_COUNTRIES_LIST, json)
    }

    /**
     * Used to get ENGLISH countries List
     *
     * @return
     */
    fun getEnglishCountriesList(): List<Country>? {
        val countriesListString = prefWrapper.getStringOrNull(KEY_English_COUNTRIES_LIST)
        // A TypeToken is needed because List<Country>::class alone loses the element type to
        // erasure, and Gson could not build Country items from it.
        val listType = object : TypeToken<List<Country>>() {

        }.type

        return if (countriesListString != null && countriesListString.isNotEmpty()) {
            gson.fromJson(countriesListString, listType)
        } else null
    }

    /**
     * Used to save the continent selected by user
     *
     * @param continent
     */
    fun saveContinent(continent: Continent?) {
        val json = gson.toJson(continent)
        prefWrapper.saveString(KEY_CONTINENT, json)
    }

    /**
     * Used to get the saved selected continent
     *
     * @return
     */
    fun getContinent(): Continent? {
        val countryString = prefWrapper.getStringOrNull(KEY_CONTINENT)
        return if (countryString != null && countryString.isNotEmpty()) {
            gson.fromJson(countryString, Continent::class.java)
        } else null
    }

    /**
     * Used to set the uid token for this device
     *
     * @param uidDevice
     */
    fun setUidDeviceToken(uidDevice: String) {
        prefWrapper.saveString(UID_DEVICE_TOKEN, uidDevice)
    }

    /**
     * Used to get the uid token if exists
     *
     * @return
     */
    fun getUidDeviceToken(): String? {
        return prefWrapper.getString(UID_DEVICE_TOKEN)
    }

    /**
     * Used to save if alarm enabled or not for current user.
     *
     * @param value
     */
    fun setIsAlarmEnabled(value: Boolean) {
        prefWrapper.saveBoolean(ALARM_ENABLED, value)
    }

    fun getIsAlarmEnabled(): Boolean {
        return prefWrapper.getBoolean(ALARM_ENABLED, false)
    }

    /**
     * Used to save the alarm trigger time
     *
     * @param time
     */
    fun saveAlarmTime(time: Long) {
        prefWrapper.saveLong(ALARM_TIME, time)
    }

    fun getAlarmTime(): Long {
        return prefWrapper.getLong(ALARM_TIME)
    }

    /**
     * Used to save the app current process id
     *
     * @param id
     */
    fun saveAppProcessID(id: Int) {
        prefWrapper.saveInt(APP_PROCESS_ID, id)
    }

    fun getAppProcessID(): Int {
        return prefWrapper.getInt(APP_PROCESS_ID, 0)
    }

    /**
     * Used to save user selection if he want to allow podcasts download over 3G or not
     *
     * @param allow
     */
    fun setAllowDownloadOver3G(allow: Boolean) {
        prefWrapper.saveBoolean(ALLOW_RECORDING_3G, allow)
    }

    fun isAllowDownloadOver3G(): Boolean {
        return prefWrapper.getBoolean(ALLOW_RECORDING_3G, false)
    }

    /**
     * Used to update the stream quality choice for saving or setting player quality
     *
     * @param choice
     */
    fun setStreamQuality(choice: Int) {
        prefWrapper.saveInt(STREAM_QUALITY, choice)
    }

    /**
     * Used to get the saved stream quality choice, 2 when none is saved
     *
     * @return
     */
    fun getStreamQuality(): Int {
        // With nothing saved, quality choice 2 is used.
        return prefWrapper.getInt(STREAM_QUALITY, 2)
    }

    /**
     * Used to get the devices accept_language header values
     *
     * @return
     */
    fun getAcceptLanguage(): String? {
        // With nothing saved, "en" is returned.
        return prefWrapper.getString(CURRENT_LANGUAGE, "en")
    }

    /**
     * Used to set the devices app accept_language header values
     *
     * @param lang
     */
    fun setAcceptLanguage(lang: String) {
        prefWrapper.saveString(CURRENT_LANGUAGE, lang)
    }

    /**
     * Used to save the scheduled radio name
     *
     * @param radio_name
     */
    fun saveScheduledRadioName(radio_name: String?) {
        prefWrapper.saveString(RADIO_NAME, radio_name)
    }

    /**
     * Used to save the scheduled radio desc
     *
     * @param radio_desc
     */
    fun saveScheduledRadioDesc(radio_desc: String?) {
        prefWrapper.saveString(RADIO_DESC, radio_desc)
    }

    /**
     * Used to get the scheduled radio desc
     *
     * @return
     */
    fun getScheduledRadioDesc(): String? {
        return prefWrapper.getString(RADIO_DESC)
    }

    /**
     * Used to get the scheduled radio name
     *
     * @return
     */
    fun getScheduledRadioName(): String? {
        return prefWrapper.getStringOrNull(RADIO_NAME)
    }

    /**
     * Used to save the scheduled radio image
     *
     * @param radio_image
     */
    fun saveScheduledRadioImage(radio_image: String?) {
        prefWrapper.saveString(RADIO_IMAGE, radio_image)
    }

    /**
     * Used to get the scheduled radio image
     *
     * @return
     */
    fun getScheduledRadioImage(): String? {
        return prefWrapper.getString(RADIO_IMAGE)
    }

    /**
     *
     * Used to delete key
     *
     * @param key
     */
    fun deleteKey(key: String) {
        prefWrapper.deleteKey(key)
    }

    /**
     * Used to set the device first time to start the app
     *
     * @param isFirstTime
     */
    fun setFirstTimeStartStatus(isFirstTime: Boolean) {
        prefWrapper.saveBoolean(IS_FIRST_TIME_START, isFirstTime)
    }

    /**
     * Used to check if the app started or re-opened
     *
     * @return
     */
    fun isFirstTimeStartAPP(): Boolean {
        // Reports true until setFirstTimeStartStatus(false) has been saved.
        return prefWrapper.getBoolean(IS_FIRST_TIME_START, true)
    }

    /**
     * Used to save stream details
     *
     * @param stream
     */
    fun saveStream(stream: Streamable) {
        val json = gson.toJson(stream)
        // The type is written alongside the JSON so getStream knows which class to decode it into.
        prefWrapper.saveString(STREAM_TYPE, if (stream is Radio) STREAM_TYPE_RADIO else STREAM_TYPE_EPISODE)
        prefWrapper.saveString(STREAM, json)
    }

    /**
     * Writes under any caller-given key, so a key equal to one of the constants below overwrites
     * that setting.
     */
    fun saveLink(key: String, link: String) {
        prefWrapper.saveString(key, link)
    }

    fun getStream(): Streamable? {
        val streamString = prefWrapper.getStringOrNull(STREAM)
        // Only the stored type "radio" decodes as Radio. A missing or any other type falls through
        // to Episode, so the type key must match the JSON saved under STREAM.
        if (getStreamType() == STREAM_TYPE_RADIO) {
            return if (streamString != null && streamString.isNotEmpty()) {
                gson.fromJson(streamString, Radio::class.java)
            } else null
        } else {
            return if (streamString != null && streamString.isNotEmpty()) {
                gson.fromJson(streamString, Episode::class.java)
            } else null
        }
    }

    /**
     *
     * @return the saved stream type, radio or episode
     */
    fun getStreamType(): String? {
        return prefWrapper.getString(STREAM_TYPE)
    }

    fun setLanguageSateIfChanged() {
        prefWrapper.saveBoolean(KEY_LOCAL_CHANGED, true)
    }

    /**
     * get country name by code
     * @param CountryCode
     * @return
     */
    fun getCountryNameFromCountryCode(CountryCode: String): String? {
        // Reads the persisted list, not the in-memory items field. A missing list or an unmatched
        // code gives "", and the first country with the code wins.
        getCountryList()?.let {
            it.forEach { country ->
                if (country.code == CountryCode) {
                    return country.name
                }
            }
        }
        return ""
    }

    fun setCountryList(items: java.util.ArrayList<Country>) {
        // The list is kept in memory and also persisted, but getCountryList only reads the
        // persisted copy.
        this.items = items
        saveEnglishCountriesList(items)
    }

    fun getCountryList(): List<Country>? {
        return getEnglishCountriesList()

    }

    fun saveTrafficStatsStored(stats: Long) {
        prefWrapper.saveLong(TRAFFIC_STATS, stats)
    }

    fun getTrafficStatsStored(): Long {
        return prefWrapper.getLong(TRAFFIC_STATS)
    }

    /**
     * These strings are the stored key names, so renaming one makes values saved earlier
     * unreachable.
     */
    companion object {
        private const val KEY_COUNRTY = "country"
        private const val KEY_English_COUNTRIES_LIST = "english_countries_list"
        private const val KEY_CONTINENT = "continent"
        private const val UID_DEVICE_TOKEN = "device_uid_token"
        private const val ALARM_ENABLED = "alarm_enable"
        private const val ALARM_TIME = "alarm_time"
        private const val APP_PROCESS_ID = "app_process_id"
        private const val ALLOW_RECORDING_3G = "allow_download_over_3g"
        private const val IS_FIRST_TIME_START = "isFirsTimeStartApp"
        private const val STREAM = "STREAM"
        private const val STREAM_QUALITY = "stream_quality"
        private const val STREAM_TYPE = "streamType"
        private const val STREAM_TYPE_EPISODE = "episode"
        private const val STREAM_TYPE_RADIO = "radio"
        private const val CURRENT_LANGUAGE = "device_current_language"
        private const val RADIO_NAME = "radioName"
        private const val RADIO_DESC = "radioDesc"
        private const val RADIO_IMAGE = "radioImage"
        private const val KEY_LOCAL_CHANGED = "islocalchanged"
        private const val TRAFFIC_STATS = "traffic_stats"
    }
}
