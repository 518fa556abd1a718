/*
 * Converts podcast episodes between the cache model and the data-layer entity field by field,
 * handing each link to CachedLinkMapper. Reading accepts a null episode, while writing throws
 * unless both slug and podcastsSlug are present.
 */
package horizon.radio.orange.com.cache.mappers.podcast

import horizon.radio.orange.com.cache.mappers.CachedLinkMapper
import horizon.radio.orange.com.cache.models.podcast.CachedEpisode
import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity

/**
 * The shared link mapper serves both directions for the links list.
 */
class CachedEpisodeMapper(private val cachedLinkMapper: CachedLinkMapper) {

    /**
     * A null episode gives an entity whose fields are all null except isSeen, which becomes false.
     * links is rebuilt as a new ArrayList, and mapNotNullTo drops no entry because the link mapper
     * always returns an object. Any null element would become a link with null rel and href.
     */
    fun mapFromCached(episode: CachedEpisode?) = EpisodeItemEntity(
            podcastsSlug = episode?.podcastsSlug,
            isPlayed = episode?.isPlayed,
            isSeen = episode?.isSeen ?: false,
            downloadedFilePath = episode?.downloadedFilePath,
            downloadStatus = episode?.downloadStatus,
            downloadSyncTime = episode?.downloadSyncTime,
            podcastName = episode?.podcastName,
            audience = episode?.audience,
            keywords = episode?.keywords,
            indiceDispo = episode?.indiceDispo,
            podcastPermalink = episode?.podcastPermalink,
            description = episode?.description,
            history = episode?.history,
            creationDate = episode?.creationDate,
            type = episode?.type,
            duration = episode?.duration,
            pubDate = episode?.pubDate,
            podcastUrlLogoLarge = episode?.podcastUrlLogoLarge,
            urlFastairReport = episode?.urlFastairReport,
            podcastUrlLogo = episode?.podcastUrlLogo,
            podcastUrlLogoSmall = episode?.podcastUrlLogoSmall,
            name = episode?.name,
            links = episode?.links?.mapNotNullTo(arrayListOf()) { cachedLinkMapper.mapFromCached(it) },
            permalink = episode?.permalink,
            slug = episode?.slug,
            podcastUrlLogoMedium = episode?.podcastUrlLogoMedium)

    /**
     * The slug check runs first and throws IllegalStateException for a null entity or a missing
     * slug. After it, entity is known non-null, which lets the following lines use plain dot
     * access. An entity lacking both keys reports the slug message. A null isSeen becomes false,
     * and other missing fields stay null.
     */
    fun mapToCached(entity: EpisodeItemEntity?) = CachedEpisode(
            slug = entity?.slug ?: throw IllegalStateException("You must provide slug"),
            podcastsSlug = entity.podcastsSlug ?: throw IllegalStateException("You must provide podcast slug"),
            isPlayed = entity.isPlayed,
            isSeen = entity?.isSeen ?: false,
            downloadedFilePath = entity.downloadedFilePath,
            downloadStatus = entity.downloadStatus,
            downloadSyncTime = entity.downloadSyncTime,
            podcastName = entity?.podcastName,
            audience = entity?.audience,
            keywords = entity?.keywords,
            indiceDispo = entity?.indiceDispo,
            podcastPermalink = entity?.podcastPermalink,
            description = entity?.description,
            history = entity?.history,
            creationDate = entity?.creationDate,
            type = entity?.type,
            duration = entity?.duration,
            pubDate = entity?.pubDate,
            podcastUrlLogoLarge = entity?.podcastUrlLogoLarge,
            urlFastairReport = entity?.urlFastairReport,
            podcastUrlLogo = entity?.podcastUrlLogo,
            podcastUrlLogoSmall = entity?.podcastUrlLogoSmall,
            name = entity?.name,
            links = entity?.links?.mapNotNullTo(arrayListOf()) { cachedLinkMapper.mapToCached(it) },
            permalink = entity?.permalink,
            podcastUrlLogoMedium = entity?.podcastUrlLogoMedium)
}
