/*
 * Converts episodes in both directions between the domain Episode and EpisodePresentation. Links
 * are routed through LinkPresentationMapper, and the domain downloadStatus is paired with the
 * presentation's downloadState. Every other field is copied as it stands, apart from isSeen, which
 * defaults to false.
 */
package com.evtetec.orange.presentation.mapper.episode

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.episode.EpisodePresentation

import horizon.radio.orange.com.domain.model.episode.Episode

/**
 * The same LinkPresentationMapper handles links in both directions, so an episode's links come
 * back only as faithfully as that mapper's two methods undo each other.
 */
class EpisodePresentationMapper(
    private val linkPresentationMapper: LinkPresentationMapper
) : PresentationMapper<Episode, EpisodePresentation> {

    /**
     * isPlayed is passed by position while all other arguments are named, so it depends on
     * isPlayed staying the first constructor parameter. isSeen is the only field with a fallback:
     * a null model or a null isSeen becomes false, so the presentation never holds null for it. A
     * null model otherwise gives null in every field.
     */
    override fun mapToPresentation(model: Episode?): EpisodePresentation =
        EpisodePresentation(
            model?.isPlayed,
            isSeen = model?.isSeen ?: false,
            downloadedFilePath = model?.downloadedFilePath,
            podcastName = model?.podcastName,
            podcastsSlug = model?.podcastsSlug,
            audience = model?.audience,
            keywords = model?.keywords,
            author = model?.author,
            indiceDispo = model?.indiceDispo,
            podcastPermalink = model?.podcastPermalink,
            description = model?.description,
            lon = model?.lon,
            history = model?.history,
            creationDate = model?.creationDate,
            links = model?.links?.map { linkPresentationMapper.mapToPresentation(it) },
            type = model?.type,
            duration = model?.duration,
            pubDate = model?.pubDate,
            podcastUrlLogoLarge = model?.podcastUrlLogoLarge,
            isLive = model?.isLive,
            urlFastairReport = model?.urlFastairReport,
            podcastUrlLogo = model?.podcastUrlLogo,
            podcastUrlLogoSmall = model?.podcastUrlLogoSmall,
            name = model?.name,
            permalink = model?.permalink,
            slug = model?.slug,
            lat = model?.lat,
            podcastUrlLogoMedium = model?.podcastUrlLogoMedium,
            downloadSyncTime = model?.downloadSyncTime,
            downloadState = model?.downloadStatus
        )

    /**
     * Reverses mapToPresentation field by field, using mapToDomain for links and mapping
     * downloadState back to downloadStatus. A null presentation gives an Episode with every field
     * null except isSeen, which is false. A round trip returns the same non-link values, except
     * that a null isSeen comes back as false.
     */
    fun mapToDomain(model: EpisodePresentation?): Episode =
        Episode(
            isPlayed = model?.isPlayed,
            isSeen = model?.isSeen ?: false,
            downloadedFilePath = model?.downloadedFilePath,
            podcastName = model?.podcastName,
            podcastsSlug = model?.podcastsSlug,
            audience = model?.audience,
            keywords = model?.keywords,
            author = model?.author,
            indiceDispo = model?.indiceDispo,
            podcastPermalink = model?.podcastPermalink,
            description = model?.description,
            lon = model?.lon,
            history = model?.history,
            creationDate = model?.creationDate,
            links = model?.links?.map { linkPresentationMapper.mapToDomain(it) },
            type = model?.type,
            duration = model?.duration,
            pubDate = model?.pubDate,
            podcastUrlLogoLarge = model?.podcastUrlLogoLarge,
            isLive = model?.isLive,
            urlFastairReport = model?.urlFastairReport,
            podcastUrlLogo = model?.podcastUrlLogo,
            podcastUrlLogoSmall = model?.podcastUrlLogoSmall,
            name = model?.name,
            permalink = model?.permalink,
            slug = model?.slug,
            lat = model?.lat,
            podcastUrlLogoMedium = model?.podcastUrlLogoMedium,
            downloadSyncTime = model?.downloadSyncTime,
            downloadStatus = model?.downloadState
        )

}
