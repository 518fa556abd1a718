/*
 * Holds one EPG entry as an immutable Entity value. It pairs timing fields with podcast and radio
 * permalinks and logos in four sizes. Every property is nullable and defaults to null, so callers
 * may supply any subset.
 */
package horizon.radio.orange.com.data.model.epg

import horizon.radio.orange.com.data.model.Entity

/**
 * As a data class, equals, hashCode and copy cover all 18 properties, nulls included.
 */
data class EpgEntity(
    val beginDate: String? = null,
    val days: String? = null,
    val description: String? = null,
    val duration: Int? = null,
    val endDate: String? = null,
    val name: String? = null,
    val podcastPermalink: String? = null,
    val podcastUrlLogo: String? = null,
    val podcastUrlLogoLarge: String? = null,
    val podcastUrlLogoMedium: String? = null,
    val podcastUrlLogoSmall: String? = null,
    val radioPermalink: String? = null,
    val radioUrlLogo: String? = null,
    val radioUrlLogoLarge: String? = null,
    val radioUrlLogoMedium: String? = null,
    val radioUrlLogoSmall: String? = null,
    val startTime: Int? = null,
    val type: String? = null
) : Entity
