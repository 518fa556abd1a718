/*
 * Continent record with code, name, type and links; every field defaults to null, so any subset
 * may be supplied.
 */
package horizon.radio.orange.com.data.model.continent

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.link.LinkEntity

data class ContinentEntity(
    val code: String? = null,
    val name: String? = null,
    val links: List<LinkEntity>? = null,
    val type: String? = null
) : Entity
