/*
 * Carries one scheduled entry's begin and end dates, days, duration, start time, name,
 * description, type, and podcast and radio permalinks and logo URLs as a DomainModel data class.
 */
package horizon.radio.orange.com.domain.model.epg

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields with named arguments.
 */
data class Epg(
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
) : DomainModel
