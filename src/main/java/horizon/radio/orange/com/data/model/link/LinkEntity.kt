/*
 * Pairs a rel with an href; both are nullable, with no defaults.
 */
package horizon.radio.orange.com.data.model.link

import horizon.radio.orange.com.data.model.Entity

data class LinkEntity(
    val rel: String?,
    val href: String?
): Entity
