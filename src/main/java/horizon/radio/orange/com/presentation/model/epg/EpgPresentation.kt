/*
 * Carries one EPG entry's fields for the presentation layer. Every field is nullable and defaults
 * to null, so an instance can be built from any subset of values.
 */
package horizon.radio.orange.com.presentation.model.epg

import com.evtetec.orange.presentation.model.PresentationModel

data class EpgPresentation(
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
) : PresentationModel
