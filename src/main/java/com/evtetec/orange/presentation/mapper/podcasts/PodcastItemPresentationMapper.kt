/*
 * Converts one podcast between its domain PodcastItem and its PodcastPresentation, in both
 * directions. Each field is copied one to one, and only the links list is delegated to
 * LinkPresentationMapper, which must therefore offer both mapToPresentation and mapToDomain.
 */
package com.evtetec.orange.presentation.mapper.podcasts

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation

import horizon.radio.orange.com.domain.model.podcasts.PodcastItem

class PodcastItemPresentationMapper(     private val linkPresentationMapper: LinkPresentationMapper
) : PresentationMapper<PodcastItem, PodcastPresentation>{

    /**
     * Because every read is null-safe, a null param gives a PodcastPresentation with every field
     * null; nothing is validated or defaulted.
     */
    override fun mapToPresentation(param: PodcastItem?): PodcastPresentation {

        // All 33 values are passed by position, so their order must match the PodcastPresentation
        // constructor exactly. Reordering parameters of the same type there would swap data with
        // no compile error.
        return PodcastPresentation(
            param?.keywords,
            param?.indiceDispo,
            param?.description,
            param?.language,
            param?.externalId,
            param?.type,
            param?.enabled,
            param?.sid,
            param?.urlLogoMedium,
            param?.urlLogo,
            param?.modificationDate,
            param?.links?.map { linkPresentationMapper.mapToPresentation(it) },
            param?.urlFacebook,
            param?.slug,
            param?.urlLogoLarge,
            param?.psName,
            param?.audience,
            param?.piCode,
            param?.urlWeb,
            param?.urlTwitter,
            param?.baseline,
            param?.creationDate,
            param?.publicationDate,
            param?.serviceLabel,
            param?.meta,
            param?.name,
            param?.permalink,
            param?.urlLogoSmall,
            param?.isFavourite,
            param?.radioUrlLogo,
            param?.radioName,
            param?.radioPermalink,
            param?.cashedDate
        )
    }

    /**
     * Mirrors mapToPresentation with the same argument order, which must match the PodcastItem
     * constructor. Adding a field means updating both methods and both constructors together.
     */
    fun mapToDomain (param: PodcastPresentation?): PodcastItem{

        return PodcastItem(
            param?.keywords,
            param?.indiceDispo,
            param?.description,
            param?.language,
            param?.externalId,
            param?.type,
            param?.enabled,
            param?.sid,
            param?.urlLogoMedium,
            param?.urlLogo,
            param?.modificationDate,
            param?.links?.map { linkPresentationMapper.mapToDomain(it) },
            param?.urlFacebook,
            param?.slug,
            param?.urlLogoLarge,
            param?.psName,
            param?.audience,
            param?.piCode,
            param?.urlWeb,
            param?.urlTwitter,
            param?.baseline,
            param?.creationDate,
            param?.publicationDate,
            param?.serviceLabel,
            param?.meta,
            param?.name,
            param?.permalink,
            param?.urlLogoSmall,
            param?.isFavourite,
            param?.radioUrlLogo,
            param?.radioName,
            param?.radioPermalink,
            param?.cashedDate
        )

    }
}
