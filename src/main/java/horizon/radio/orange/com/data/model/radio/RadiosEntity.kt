/*
 * Carries a page of radio items with pagination and status; each field may be null.
 */
package horizon.radio.orange.com.data.model.radio

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class RadiosEntity (
    val paginate: PaginateEntity?,
    val result: List<RadioItemEntity>?,
    val status: StatusEntity?
) : Entity
