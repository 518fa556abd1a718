/*
 * Describes one country by code, name, type and a list of links, and any of these may be null.
 */
package horizon.radio.orange.com.data.model.country

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.link.LinkEntity

data class CountryEntity(

    val code: String? = null,

    val name: String? = null,

    val links: List<LinkEntity>? = null,

    val type: String? = null

) : Entity
