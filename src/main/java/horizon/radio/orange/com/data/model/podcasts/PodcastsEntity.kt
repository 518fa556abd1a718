/*
 * Carries one page of podcast items together with its paging and status data, as an Entity.
 */
package horizon.radio.orange.com.data.model.podcasts

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.status.StatusEntity

/**
 * Every field defaults to null, so any part may be absent and the object still builds.
 */
data class PodcastsEntity(

    /*
     * Podcast Items
     */
    val result: List<PodcastItemEntity>? = null,

    /*
     * Paginate
     */
    val paginate: PaginateEntity? = null,

    /*
     * Status
     */
    val status: StatusEntity? = null
): Entity
