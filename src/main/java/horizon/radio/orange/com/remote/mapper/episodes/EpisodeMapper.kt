package horizon.radio.orange.com.remote.mapper.episodes

import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.model.episode.EpisodeItem

class EpisodeMapper(private val linkMapper: LinkModelMapper) {
  /**
   * A null item still gives an entity, with every field null. The download state keeps the
   * entity's defaults (not downloaded), whatever the remote data holds. author, lon, isLive and lat must be a String or null, or the
   * casts throw.
   */
  fun mapFromModel(item: EpisodeItem?): EpisodeItemEntity = EpisodeItemEntity(
      podcastName = item?.podcastName,
      audience = item?.audience,
      keywords = item?.keywords,
      author = item?.author as String?,
      indiceDispo = item?.indiceDispo,
      podcastPermalink = item?.podcastPermalink,
      description = item?.description,
      lon = item?.lon as String?,
      history = item?.history,
      creationDate = item?.creationDate,
      type = item?.type,
      duration = item?.duration,
      pubDate = item?.pubDate,
      podcastUrlLogoLarge = item?.podcastUrlLogoLarge,
      isLive = item?.isLive as String?,
      urlFastairReport = item?.urlFastairReport,
      podcastUrlLogo = item?.podcastUrlLogo,
      podcastUrlLogoSmall = item?.podcastUrlLogoSmall,
      name = item?.name,
      links = item?.links?.map { linkMapper.mapFromModel(it) },
      permalink = item?.permalink,
      slug = item?.slug,
      lat = item?.lat as String?,
      podcastUrlLogoMedium = item?.podcastUrlLogoMedium
  )
}
