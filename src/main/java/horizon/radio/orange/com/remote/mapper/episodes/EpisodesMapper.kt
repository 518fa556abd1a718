/*
 * Converts a remote episodes page into an EpisodesEntity by handing paginate, status and each
 * episode item to injected mappers. A null page still yields an entity, because the paginate and
 * status mappers are given null.
 */
package horizon.radio.orange.com.remote.mapper.episodes

import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.data.model.episode.EpisodesEntity
import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.status.StatusEntity
import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.episode.Episodes

class EpisodesMapper(private val episodeMapper: EpisodeMapper,
                     private val statusModelMapper: StatusModelMapper,
                     private val paginateModelMapper: PaginateModelMapper) {
  fun mapFromModel(episodes: Episodes?): EpisodesEntity {
    val paginate: PaginateEntity = paginateModelMapper.mapFromModel(episodes?.paginate)
    val status:StatusEntity = statusModelMapper.mapFromModel(episodes?.status)
    // A missing result list stays null rather than empty. Null elements are kept and become
    // episode entities with every field null.
    val result: List<EpisodeItemEntity>? = episodes?.result?.map { episodeMapper.mapFromModel(it) }
    return EpisodesEntity(
        result = result,
        paginate = paginate,
        status = status
    )
  }
}
