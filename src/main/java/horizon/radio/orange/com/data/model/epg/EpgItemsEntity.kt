/*
 * Groups a nullable list of EpgEntity items with a nullable StatusEntity, both defaulting to null.
 */
package horizon.radio.orange.com.data.model.epg

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class EpgItemsEntity(
    val items: List<EpgEntity>? = null,
    val status: StatusEntity? = null
) : Entity
