/*
 * Carries three nullable integers, count, page and size, as a DomainModel.
 */
package horizon.radio.orange.com.domain.model.paginate

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Each field may be null, so readers must handle absence.
 */
data class Paginate(
    val count: Int?,
    val page: Int?,
    val size: Int?
) : DomainModel
