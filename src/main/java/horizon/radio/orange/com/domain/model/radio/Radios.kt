/*
 * Holds one page of radio results together with its pagination and status, typed as both a domain
 * model and search content.
 */
package horizon.radio.orange.com.domain.model.radio

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.SearchContent
import horizon.radio.orange.com.domain.model.paginate.Paginate
import horizon.radio.orange.com.domain.model.status.Status

/**
 * Every field, and each list entry, may be null.
 */
data class Radios(
    val paginate: Paginate?,
    val result: List<Radio?>?,
    val status: Status?
) : DomainModel, SearchContent
