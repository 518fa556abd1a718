/*
 * Builds a Podcasts page from a nullable PodcastsEntity by mapping each result item with
 * PodcastItemMapper and handing paginate and status to their mappers.
 */
package horizon.radio.orange.com.data.mapper.podcasts

import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

class PodcastsMapper(
    private val podcastItemMapper: PodcastItemMapper,
    private val paginateMapper: PaginateMapper, private val statueMapper: StatusMapper
) {


    fun mapToDomain(entity: PodcastsEntity?): Podcasts {
        // A null entity or result list leaves result null, and mapped items keep their order.
        return Podcasts(
            result = entity?.result?.map { podcastItemMapper.mapToDomain(it) },
            paginate = paginateMapper.mapToDomain(entity?.paginate),
            status = statueMapper.mapToDomain(entity?.status)
        )
    }


}
