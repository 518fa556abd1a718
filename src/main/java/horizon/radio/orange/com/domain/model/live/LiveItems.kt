package horizon.radio.orange.com.domain.model.live

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.paginate.Paginate
import horizon.radio.orange.com.domain.model.status.Status

/**
 * Live items domain model.
 * @property items - Live item models.
 * @property status - Response status object.
 * @property paginate - Pagination info.
 */
data class LiveItems(val items: List<Live>?,
                     val status: Status?,
                     val paginate: Paginate) : DomainModel
