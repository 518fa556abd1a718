/*
 * Converts radio station records between the domain Radio model and the RadioPresentation model in
 * both directions. Each scalar field is copied one-to-one, while the nested genres, links and live
 * data are handed to the injected genre, link and live mappers. Both directions accept a null
 * source and carry nulls through safe calls, so missing input gives an object whose fields are
 * mostly null rather than an exception. The one exception is favouriteOrder on the way back to the
 * domain. RadiospresentationMapper reuses this class to convert each station in a paged result.
 */
package com.evtetec.orange.presentation.mapper.radios

import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.LivePresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.radio.RadioPresentation

import horizon.radio.orange.com.domain.model.radio.Radio

/**
 * The three injected mappers are called in both directions here, so each one must provide both
 * mapToDomain and mapToPresentation for its nested type.
 */
class RadioPresentationMapper constructor(
    private val genrePresentationMapper: GenrePresentationMapper,
    private val linkPresentationMapper: LinkPresentationMapper,
    private val livePresentationMapper: LivePresentationMapper
) : PresentationMapper<Radio, RadioPresentation> {
    /**
     * Builds a domain Radio from a presentation that may be null. Genres and links become null
     * when the source or its list is null; otherwise each element is converted in order. live is
     * passed to the live mapper even when it is null, so that mapper decides what null becomes.
     * favouriteOrder uses !!, so a null presentation or a null favouriteOrder throws
     * NullPointerException instead of returning a Radio.
     */
    fun mapToDomain(presentation: RadioPresentation?): Radio =
        Radio(
            audience = presentation?.audience,
            baseline = presentation?.baseline,
            creationDate = presentation?.creationDate,
            description = presentation?.description,
            enabled = presentation?.enabled,
            externalId = presentation?.externalId,
            genres = presentation?.genres?.map { genrePresentationMapper.mapToDomain(it) },
            history = presentation?.history,
            keywords = presentation?.keywords,
            language = presentation?.language,
            links = presentation?.links?.map { linkPresentationMapper.mapToDomain(it) },
            live = livePresentationMapper.mapToDomain(presentation?.live),
            meta = presentation?.meta,
            modificationDate = presentation?.modificationDate,
            name = presentation?.name,
            permalink = presentation?.permalink,
            piCode = presentation?.piCode,
            psName = presentation?.psName,
            serviceLabel = presentation?.serviceLabel,
            sid = presentation?.sid,
            slug = presentation?.slug,
            type = presentation?.type,
            urlFacebook = presentation?.urlFacebook,
            urlLogo = presentation?.urlLogo,
            urlLogoLarge = presentation?.urlLogoLarge,
            urlLogoMedium = presentation?.urlLogoMedium,
            urlLogoSmall = presentation?.urlLogoSmall,
            urlTwitter = presentation?.urlTwitter,
            isFavourite = presentation?.isFavourite,
            urlWeb = presentation?.urlWeb,
            cashedDate = presentation?.cashedDate,
            favouriteOrder = presentation?.favouriteOrder!!
        )

    /**
     * Mirrors mapToDomain, but favouriteOrder is copied with a safe call. A null radio therefore
     * yields a presentation with every directly copied field null, and no exception is thrown.
     */
    override fun mapToPresentation(radio: Radio?): RadioPresentation =
        RadioPresentation(
            audience = radio?.audience,
            baseline = radio?.baseline,
            creationDate = radio?.creationDate,
            description = radio?.description,
            enabled = radio?.enabled,
            externalId = radio?.externalId,
            genres = radio?.genres?.map { genrePresentationMapper.mapToPresentation(it) },
            history = radio?.history,
            keywords = radio?.keywords,
            language = radio?.language,
            links = radio?.links?.map { linkPresentationMapper.mapToPresentation(it) },
            live = livePresentationMapper.mapToPresentation(radio?.live),
            meta = radio?.meta,
            modificationDate = radio?.modificationDate,
            name = radio?.name,
            permalink = radio?.permalink,
            piCode = radio?.piCode,
            psName = radio?.psName,
            serviceLabel = radio?.serviceLabel,
            sid = radio?.sid,
            slug = radio?.slug,
            type = radio?.type,
            urlFacebook = radio?.urlFacebook,
            urlLogo = radio?.urlLogo,
            urlLogoLarge = radio?.urlLogoLarge,
            urlLogoMedium = radio?.urlLogoMedium,
            urlLogoSmall = radio?.urlLogoSmall,
            urlTwitter = radio?.urlTwitter,
            isFavourite = radio?.isFavourite,
            urlWeb = radio?.urlWeb,
            cashedDate = radio?.cashedDate,
            favouriteOrder = radio?.favouriteOrder
        )
}
