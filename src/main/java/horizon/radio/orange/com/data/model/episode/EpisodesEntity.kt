package horizon.radio.orange.com.data.model.episode

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.status.StatusEntity

/**
 * The Class EpisodesEntity.
 */
data class EpisodesEntity(
        val result: List<EpisodeItemEntity>?,
        val paginate: PaginateEntity?,
        val status: StatusEntity?
) : Entity
