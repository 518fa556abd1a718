/*
 * Holds one podcast episode's data as nullable fields with defaults, alongside mutable local state
 * for played, seen and download progress that callers can change after construction. It implements
 * the Entity marker and orders episodes by slug alone, so sorting a list of them arranges them by
 * slug.
 */
package horizon.radio.orange.com.data.model.episode

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.link.LinkEntity

/**
 * The Class EpisodeItemEntity.
 */
data class EpisodeItemEntity(
        var podcastsSlug: String? = null,
        var isPlayed: Boolean? = false,
        var isSeen: Boolean = false,
        var downloadedFilePath: String? = null,
        var downloadStatus: Int? = null,
        var downloadSyncTime: Long? = null,
        val podcastName: String? = null,
        val audience: Int? = null,
        val keywords: String? = null,
        val author: String? = null,
        val indiceDispo: Int? = null,
        val podcastPermalink: String? = null,
        val description: String? = null,
        val lon: String? = null,
        val history: Int? = null,
        val creationDate: String? = null,
        val type: String? = null,
        val duration: Int? = null,
        val pubDate: String? = null,
        val podcastUrlLogoLarge: String? = null,
        val isLive: String? = null,
        val urlFastairReport: String? = null,
        val podcastUrlLogo: String? = null,
        val podcastUrlLogoSmall: String? = null,
        val name: String? = null,
        val links: List<LinkEntity>? = null,
        val permalink: String? = null,
        val slug: String? = null,
        val lat: String? = null,
        val podcastUrlLogoMedium: String? = null
) : Entity, Comparable<EpisodeItemEntity> {
    /**
     * All other fields are ignored, so two episodes with equal slugs compare as 0 even when the
     * generated equals finds them different; slugs "a" and "b" give a negative result.
     */
    override fun compareTo(other: EpisodeItemEntity): Int {
        // Slugs are ordered as strings, a null slug first; two null slugs give 0.
        return compareValues(slug, other.slug)
    }
}
