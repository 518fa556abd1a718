/*
 * Wraps a list of live items together with a status and pagination data.
 */
package horizon.radio.orange.com.data.model.live

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class LiveItemsEntity(
    val items: List<LiveEntity>?,
    val status: StatusEntity?,
    val paginate: PaginateEntity
): Entity
