/*
 * Converts one remote podcast model into a PodcastItemEntity. Each link goes through
 * LinkModelMapper and the last episode goes through EpisodeMapper, while the other fields are
 * copied straight across. PodcastsResponseModelMapper calls it once per result entry.
 */
package horizon.radio.orange.com.remote.mapper.podcasts

import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.remote.model.podcasts.PodcastItemModel

class PodcastItemModelMapper (
    private val linkModelMapper: LinkModelMapper,
    private val episodeMapper: EpisodeMapper
) {
    /**
     * A null model is accepted: every copied field becomes null, and so does the link list, which
     * is not replaced by an empty one.
     */
    fun mapFromModel(model: PodcastItemModel?): PodcastItemEntity {

        val links = model?.links?.map { one -> linkModelMapper.mapFromModel(one) }

        // EpisodeMapper is called even when the model or its lastEpisode is null, and its
        // creationDate is then read with no null check.
        val lastEpisode = episodeMapper.mapFromModel(model?.lastEpisode)

        val creationDate: String? = lastEpisode.creationDate

        // Arguments are positional, so their order must follow the PodcastItemEntity constructor.
        // The episode's date sits right after the podcast's own creationDate, and the slot after
        // urlLogoSmall is always null.
        val podcastItem = PodcastItemEntity(
            model?.keywords,
            model?.indiceDispo,
            model?.description,
            model?.language,
            model?.externalId,
            model?.type,
            model?.enabled,
            model?.sid,
            model?.urlLogoMedium,
            model?.urlLogo,
            model?.modificationDate,
            links,
            model?.urlFacebook,
            model?.slug,
            model?.urlLogoLarge,
            model?.psName,
            model?.audience,
            model?.piCode,
            model?.urlWeb,
            model?.urlTwitter,
            model?.baseline,
            model?.creationDate,
            creationDate,
            model?.serviceLabel,
            model?.meta,
            model?.name,
            model?.permalink,
            model?.urlLogoSmall,
            null,
            model?.radioUrlLogo,
            model?.radioName,
            model?.radioPermalink
        )

        return podcastItem
    }
}
