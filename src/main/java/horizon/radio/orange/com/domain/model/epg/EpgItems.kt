/*
 * Groups a list of Epg entries with a Status; both default to null, so a missing list stays
 * distinct from an empty one.
 */
package horizon.radio.orange.com.domain.model.epg

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.status.Status

data class EpgItems(
    val items: List<Epg>? = null,
    val status: Status? = null
) : DomainModel
