/*
 * Builds per-URL signatures. An identifier is hashed with MD5 and cached in `finalToken`; each URL
 * is then joined to it as "url:id", signed with HMAC-SHA256 and hex-encoded with a "0x" prefix.
 * `init` calls `getToken` once, so the cache is filled at construction and every signature from
 * one instance reuses that identifier. When preferences hold no device uid, the identifier is the
 * MD5 of the current time formatted to milliseconds.
 */
package horizon.radio.orange.com.remote.network.tokengenerator

import horizon.radio.orange.com.data.pref.PreferencesHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class TokenGenerator(private val preferencesHelper: PreferencesHelper) {

    companion object {
        private const val ALGORITHM_TYPE = "HmacSHA256"

        /**
         * The UTF-8 bytes of this string are the HMAC key.
         */
        private const val SHA256_HASH_ID = "YOUR_HMAC_KEY"
    }

    /**
     * Returns null when the MD5 algorithm is unavailable.
     */
    private fun encodeMD5(value: String): String? {
        var uid: String? = null
        val hexString = StringBuffer()
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(value.toByteArray())
            val hash = messageDigest.digest()
            hash.forEach {
                hexString.append(Integer.toHexString(0xFF and it.toInt()))
            }
            uid = hexString.toString()
        } catch (ignored: NoSuchAlgorithmException) {
        }

        return uid
    }

    /**
     * Caches the hashed identifier across calls. The local of the same name in `generateAuthToken`
     * never writes to it.
     */
    private var finalToken: String? = null

    private fun generateUidIfEmpty(): String? {
        // The 17-digit timestamp pattern makes the seed change every millisecond.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH)
        val dateStr = dateFormat.format(Date())
        return encodeMD5(dateStr)
    }

    /**
     * With url "radios" and token "abc", the signed message is "radios:abc". A null token is
     * formatted as "null". The 32-byte MAC becomes 66 characters including "0x". Returns null if
     * HmacSHA256 is missing.
     */
    fun generateAuthToken(url: String): String? {
        var finalToken: String? = null
        val string = String.format("%s:%s", url, getToken())
        try {
            val mac = Mac.getInstance(ALGORITHM_TYPE)
            mac.init(SecretKeySpec(SHA256_HASH_ID.toByteArray(), ALGORITHM_TYPE))
            val auth = mac.doFinal(string.toByteArray())
            finalToken = "0x" + encodeHexString(auth)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return finalToken
    }

    /**
     * Encode the data to hex.
     *
     * @param data The data to encode.
     *
     * @return The hex encode.
     */
    private fun encodeHexString(data: ByteArray): String {
        val digits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        )
        // `shl 1` doubles the size, so 32 bytes give 64 characters.
        val out = CharArray(data.size shl 1)

        // two characters per byte: high nibble, then low nibble
        var i = 0
        var j = 0
        while (i < data.size) {
            // For byte -91 (0xA5), the masked 0xA0 shifted right by 4 is 10, giving 'a'; the low
            // nibble 5 gives '5'.
            out[j++] = digits[(0xF0 and data[i].toInt()).ushr(4)]
            out[j++] = digits[0x0F and data[i].toInt()]
            i++
        }
        return String(out)
    }

    /**
     * An empty preference uid with an empty cache gives a fresh time-based hash. A stored uid with
     * an empty cache gives that uid's MD5. Otherwise the cached value is returned, so later
     * preference changes are ignored.
     */
    fun getToken(): String? {
        if (preferencesHelper.getUidDeviceToken().isNullOrEmpty() && finalToken.isNullOrEmpty()) {
            finalToken = generateUidIfEmpty()
            return finalToken
        }
        if (!preferencesHelper.getUidDeviceToken().isNullOrEmpty() && finalToken.isNullOrEmpty()) {
            finalToken = preferencesHelper.getUidDeviceToken()?.let { encodeMD5(it) }
        }
        return finalToken
    }

    init {
        getToken()
    }
}
