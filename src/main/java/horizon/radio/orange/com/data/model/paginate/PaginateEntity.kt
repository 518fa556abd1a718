/*
 * Holds nullable count, page and size values as an Entity with data-class value equality.
 */
package horizon.radio.orange.com.data.model.paginate

import horizon.radio.orange.com.data.model.Entity

data class PaginateEntity(
    val count: Int?,
    val page: Int?,
    val size: Int?
) : Entity
