/*
 * Builds the domain Episodes page from its entity. Each item of result goes through EpisodeMapper,
 * while status and paginate each go to their own mapper.
 */
package horizon.radio.orange.com.data.mapper.episodes

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.episode.EpisodesEntity
import horizon.radio.orange.com.domain.model.episode.Episodes

@Suppress("RedundantSamConstructor")
class EpisodesMapper(
    private val episodeMapper: EpisodeMapper,
    private val statusMapper: StatusMapper,
    private val paginateModelMapper: PaginateMapper
) {

    /**
     * A null entity still yields an Episodes object with result null. A null status or paginate is
     * handed to its mapper unchanged.
     */
    fun mapToDomain(entity: EpisodesEntity?): Episodes = Episodes(
        result = entity?.result?.map(episodeMapper::mapToDomain),
        status = statusMapper.mapToDomain(entity?.status),
        paginate = paginateModelMapper.mapToDomain(entity?.paginate)
    )

}
