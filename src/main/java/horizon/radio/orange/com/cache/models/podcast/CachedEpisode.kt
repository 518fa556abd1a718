/*
 * Holds one cached podcast episode as a data class implementing CacheModel, pairing its slug,
 * parent podcast slug and local play and download state with optional episode and podcast
 * metadata; isSeen is the only mutable field.
 */
package horizon.radio.orange.com.cache.models.podcast

import horizon.radio.orange.com.cache.models.CacheModel
import horizon.radio.orange.com.cache.models.CachedLink

/**
 * Every caller must pass the first six fields. The rest default to null, and isSeen defaults to
 * false. Because isSeen is in the constructor, changing it alters equals and hashCode.
 */
data class CachedEpisode(
  val slug: String,
  val podcastsSlug: String,
  val isPlayed: Boolean?,
  val downloadedFilePath: String?,
  val downloadStatus: Int?,
  val downloadSyncTime: Long?,

  var isSeen: Boolean = false,

  val podcastName: String? = null,
  val audience: Int? = null,
  val keywords: String? = null,
  val indiceDispo: Int? = null,
  val podcastPermalink: String? = null,
  val description: String? = null,
  val history: Int? = null,
  val creationDate: String? = null,
  val type: String? = null,
  val duration: Int? = null,
  val pubDate: String? = null,
  val podcastUrlLogoLarge: String? = null,
  val urlFastairReport: String? = null,
  val podcastUrlLogo: String? = null,
  val podcastUrlLogoSmall: String? = null,
  val name: String? = null,
  val links: List<CachedLink>? = null,
  val permalink: String? = null,
  val podcastUrlLogoMedium: String? = null,
) : CacheModel
