package horizon.radio.orange.com.data.pref

/**
 * Key-value store of the app settings that PreferencesHelper reads and writes. A read of a key never
 * written gives the default: an empty string and 0 unless the caller passes another.
 */
interface SharedPrefWrapper {

    fun saveInt(key: String, value: Int)

    fun getInt(key: String, defaultValue: Int): Int

    fun saveLong(key: String, value: Long)

    fun getLong(key: String, default: Long = 0L): Long

    fun saveBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, default: Boolean): Boolean

    fun saveString(key: String, value: String?)

    fun getString(key: String, defValue: String = ""): String

    fun getStringOrNull(key: String): String?

    fun deleteKey(key: String)
}
