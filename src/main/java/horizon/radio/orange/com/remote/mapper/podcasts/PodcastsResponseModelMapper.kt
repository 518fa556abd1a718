/*
 * Turns a paged podcast list response into a PodcastsEntity by mapping each result entry through
 * PodcastItemModelMapper and handing paginate and status to their own mappers.
 */
package horizon.radio.orange.com.remote.mapper.podcasts

import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.model.status.StatusEntity
import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.podcasts.PodcastsResponseModel

class PodcastsResponseModelMapper (
    private val podcastItemModelMapper: PodcastItemModelMapper,
    private val paginateModelMapper: PaginateModelMapper,
    private val statusModelMapper: StatusModelMapper
) {
    fun mapFromModel(model: PodcastsResponseModel?): PodcastsEntity {

        // A null model or result yields a null list, not an empty one.
        val result: List<PodcastItemEntity>? =
            model?.result?.map { one -> podcastItemModelMapper.mapFromModel(one) }

        // The paginate and status mappers run even for a null model, and their non-null declared
        // types mean the entity always gets both.
        val paginate: PaginateEntity = paginateModelMapper.mapFromModel(model?.paginate)

        val status: StatusEntity = statusModelMapper.mapFromModel(model?.status)

        return PodcastsEntity(result, paginate, status)
    }
}
