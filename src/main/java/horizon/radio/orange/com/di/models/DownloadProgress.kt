/*
 * Reports the state of one episode download; a default instance has progress 0 and status
 * FINISHED.
 */
package horizon.radio.orange.com.di.models

data class DownloadProgress(
    val episodeSlug: String? = null,
    val filePath: String? = null,
    val progress: Int = 0,
    val downloadStatus: DownloadStatus = DownloadStatus.FINISHED,
    val podcastSlug: String? = null,
) {
    enum class DownloadStatus {
        DOWNLOADING,
        FINISHED,
        ERROR,
        CANCELED,
        NO_SPACE
    }
}
