/*
 * Nullable record of an episode's slugs, its played flag and its downloaded file path.
 */
package horizon.radio.orange.com.data.model

data class CachedEpisodeEntity(
    val episodeSlug: String?,
    val podcastsSlug: String?,
    val isPlayed: Boolean?,
    val downloadedFilePath: String?
) : horizon.radio.orange.com.data.model.Entity
