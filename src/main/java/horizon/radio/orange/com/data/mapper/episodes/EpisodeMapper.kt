/*
 * Converts episodes between their entity form and their domain form, copying each field by name in
 * both directions. Nested links are handed one by one to the injected LinkMapper: mapToDomain uses
 * its mapToDomain and mapFromDomain uses its mapFromDomain. Both methods accept null input. They
 * then build an object whose fields are all null except isSeen, which becomes false.
 */
package horizon.radio.orange.com.data.mapper.episodes

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.domain.model.episode.Episode

/**
 * Keeps no state of its own besides the LinkMapper reference, so its results depend only on the
 * argument passed in.
 */
@Suppress("RedundantSamConstructor")
class EpisodeMapper(
    private val linkMapper: LinkMapper
) {

    /**
     * A null entity gives an Episode with null fields and isSeen false. isSeen is the one field
     * given a default, so a missing flag reads as false rather than null. A null links list stays
     * null, while an empty list maps to an empty list.
     */
    fun mapToDomain(entity: EpisodeItemEntity?): Episode = Episode(
        podcastsSlug = entity?.podcastsSlug,
        links = entity?.links?.map(linkMapper::mapToDomain),
        name = entity?.name,
        lon = entity?.lon,
        history = entity?.history,
        type = entity?.type,
        podcastUrlLogoMedium = entity?.podcastUrlLogoMedium,
        audience = entity?.audience,
        downloadStatus = entity?.downloadStatus,
        slug = entity?.slug,
        downloadSyncTime = entity?.downloadSyncTime,
        urlFastairReport = entity?.urlFastairReport,
        author = entity?.author,
        downloadedFilePath = entity?.downloadedFilePath,
        isLive = entity?.isLive,
        isSeen = entity?.isSeen ?: false,
        keywords = entity?.keywords,
        podcastName = entity?.podcastName,
        permalink = entity?.permalink,
        pubDate = entity?.pubDate,
        indiceDispo = entity?.indiceDispo,
        podcastPermalink = entity?.podcastPermalink,
        podcastUrlLogoSmall = entity?.podcastUrlLogoSmall,
        duration = entity?.duration,
        description = entity?.description,
        podcastUrlLogo = entity?.podcastUrlLogo,
        podcastUrlLogoLarge = entity?.podcastUrlLogoLarge,
        isPlayed = entity?.isPlayed,
        lat = entity?.lat,
        creationDate = entity?.creationDate
    )

    /**
     * Mirrors mapToDomain with the same null handling. A null episode gives an entity with null
     * fields and isSeen false. Links are converted back element by element through
     * LinkMapper.mapFromDomain.
     */
    fun mapFromDomain(episode: Episode?): EpisodeItemEntity = EpisodeItemEntity(
        podcastsSlug = episode?.podcastsSlug,
        isPlayed = episode?.isPlayed,
        isSeen = episode?.isSeen ?: false,
        downloadedFilePath = episode?.downloadedFilePath,
        downloadStatus = episode?.downloadStatus,
        downloadSyncTime = episode?.downloadSyncTime,
        podcastName = episode?.podcastName,
        audience = episode?.audience,
        keywords = episode?.keywords,
        author = episode?.author,
        indiceDispo = episode?.indiceDispo,
        podcastPermalink = episode?.podcastPermalink,
        description = episode?.description,
        lon = episode?.lon,
        history = episode?.history,
        creationDate = episode?.creationDate,
        links = episode?.links?.map(linkMapper::mapFromDomain),
        type = episode?.type,
        duration = episode?.duration,
        pubDate = episode?.pubDate,
        podcastUrlLogoLarge = episode?.podcastUrlLogoLarge,
        isLive = episode?.isLive,
        urlFastairReport = episode?.urlFastairReport,
        podcastUrlLogo = episode?.podcastUrlLogo,
        podcastUrlLogoSmall = episode?.podcastUrlLogoSmall,
        name = episode?.name,
        permalink = episode?.permalink,
        slug = episode?.slug,
        lat = episode?.lat,
        podcastUrlLogoMedium = episode?.podcastUrlLogoMedium
    )
}
