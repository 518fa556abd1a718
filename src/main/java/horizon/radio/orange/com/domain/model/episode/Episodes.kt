/*
 * Wraps one page of episode results with its pagination and status data; any of the three may be
 * null.
 */
package horizon.radio.orange.com.domain.model.episode

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.paginate.Paginate
import horizon.radio.orange.com.domain.model.status.Status

data class Episodes (
    val result : List<Episode>?,
    val paginate : Paginate?,
    val status : Status?
): DomainModel
