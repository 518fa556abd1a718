/*
 * Converts radio stations both ways between RadioItemEntity and Radio. Most properties are passed
 * over as they are. Genres and links are mapped element by element through GenreMapper and
 * LinkMapper. Live goes through LiveMapper, which always builds an object, so live is never null
 * even when the source has none. favouriteOrder is the one value that must be present: both
 * methods throw NullPointerException when it or the whole input is null.
 */
package horizon.radio.orange.com.data.mapper.radios

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.genre.GenreMapper
import horizon.radio.orange.com.data.mapper.live.LiveMapper
import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.domain.model.radio.Radio

class RadioMapper(
    private val genreMapper: GenreMapper,
    private val linkMapper: LinkMapper,
    private val liveMapper: LiveMapper
) {

    /**
     * Example: an entity with favouriteOrder 0 maps without error, because only null fails the
     * check. mapToDomain(null) throws, since entity?.favouriteOrder is then null.
     */
    fun mapToDomain(entity: RadioItemEntity?): Radio {
        // Arguments are evaluated in the order written, so the genre, link and live mappers have
        // already run by the time the favouriteOrder check throws.
        return Radio(
            audience = entity?.audience,
            baseline = entity?.baseline,
            creationDate = entity?.creationDate,
            description = entity?.description,
            enabled = entity?.enabled,
            externalId = entity?.externalId,
            genres = entity?.genres?.map { genreMapper.mapToDomain(it) },
            history = entity?.history,
            keywords = entity?.keywords,
            language = entity?.language,
            links = entity?.links?.map { linkMapper.mapToDomain(it) },
            live = liveMapper.mapToDomain(entity?.live),
            meta = entity?.meta,
            modificationDate = entity?.modificationDate,
            name = entity?.name,
            permalink = entity?.permalink,
            piCode = entity?.piCode,
            psName = entity?.psName,
            serviceLabel = entity?.serviceLabel,
            sid = entity?.sid,
            slug = entity?.slug,
            type = entity?.type,
            urlFacebook = entity?.urlFacebook,
            urlLogo = entity?.urlLogo,
            urlLogoLarge = entity?.urlLogoLarge,
            urlLogoMedium = entity?.urlLogoMedium,
            urlLogoSmall = entity?.urlLogoSmall,
            urlTwitter = entity?.urlTwitter,
            urlWeb = entity?.urlWeb,
            isFavourite = entity?.isFavourite,
            cashedDate = entity?.cashedDate,
            favouriteOrder = entity?.favouriteOrder ?: throw NullPointerException()
        )
    }


    /**
     * Mirror of mapToDomain with the same rule: a null radio or a null favouriteOrder throws
     * NullPointerException instead of producing an entity full of nulls.
     */
    fun mapFromDomain(radio: Radio?): RadioItemEntity {
        // genres and links stay null when the domain lists are null, while live is always rebuilt
        // as a LiveEntity by LiveMapper.
        return RadioItemEntity(
            audience = radio?.audience,
            baseline = radio?.baseline,
            creationDate = radio?.creationDate,
            description = radio?.description,
            enabled = radio?.enabled,
            externalId = radio?.externalId,
            genres = radio?.genres?.map { genreMapper.mapFromDomain(it) },
            history = radio?.history,
            keywords = radio?.keywords,
            language = radio?.language,
            links = radio?.links?.map { linkMapper.mapFromDomain(it) },
            live = liveMapper.mapFromDomain(radio?.live),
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
            urlWeb = radio?.urlWeb,
            isFavourite = radio?.isFavourite,
            cashedDate = radio?.cashedDate,
            favouriteOrder = radio?.favouriteOrder ?: throw NullPointerException()
        )
    }

}
