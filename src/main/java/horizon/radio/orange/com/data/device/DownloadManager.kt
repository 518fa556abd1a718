/*
 * Declares two operations for implementers; removeFile's path parameter accepts null.
 */
package horizon.radio.orange.com.data.device

interface DownloadManager {
    fun downloadPendingIfNotScheduled()
    fun removeFile(path: String?)
}
