/*
 * Converts podcast items both ways between PodcastItemEntity and PodcastItem. Each direction sets
 * the properties one by one by name, so their order in the call does not matter. Only links goes
 * through LinkMapper, element by element, and every other value is passed over as it is. The two
 * methods mirror each other, so a value survives a trip from PodcastItem to entity and back only
 * for properties that both methods set.
 */
package horizon.radio.orange.com.data.mapper.podcasts

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem

class PodcastItemMapper(private val linkMapper: LinkMapper) {

    /**
     * Never returns null: a null entity gives a PodcastItem whose properties set here are all
     * null, links included.
     */
    fun mapToDomain(entity: PodcastItemEntity?): PodcastItem {
        // Links stay null when absent and become an empty list when the entity holds an empty
        // list. Otherwise they keep the entity's order, with one domain link for each entry.
        return PodcastItem(
            keywords = entity?.keywords,
            indiceDispo = entity?.indiceDispo,
            description = entity?.description,
            language = entity?.language,
            externalId = entity?.externalId,
            type = entity?.type,
            enabled = entity?.enabled,
            sid = entity?.sid,
            urlLogoMedium = entity?.urlLogoMedium,
            urlLogo = entity?.urlLogo,
            modificationDate = entity?.modificationDate,
            links = entity?.links?.map { linkMapper.mapToDomain(it) },
            urlFacebook = entity?.urlFacebook,
            slug = entity?.slug,
            urlLogoLarge = entity?.urlLogoLarge,
            psName = entity?.psName,
            audience = entity?.audience,
            piCode = entity?.piCode,
            urlWeb = entity?.urlWeb,
            urlTwitter = entity?.urlTwitter,
            baseline = entity?.baseline,
            publicationDate = entity?.publicationDate,
            creationDate = entity?.creationDate,
            serviceLabel = entity?.serviceLabel,
            meta = entity?.meta,
            name = entity?.name,
            permalink = entity?.permalink,
            urlLogoSmall = entity?.urlLogoSmall,
            isFavourite = entity?.isFavourite,
            radioUrlLogo = entity?.radioUrlLogo,
            radioName = entity?.radioName,
            radioPermalink = entity?.radioPermalink,
            cashedDate = entity?.cashedDate
        )
    }


    /**
     * Reverse of mapToDomain: a null item yields an entity of nulls rather than null, and links
     * are turned back through LinkMapper.mapFromDomain.
     */
    fun mapFromDomain(item: PodcastItem?): PodcastItemEntity {
        // creationDate and publicationDate are listed in the opposite order from mapToDomain,
        // which changes nothing because the arguments are named.
        return PodcastItemEntity(
            keywords = item?.keywords,
            indiceDispo = item?.indiceDispo,
            description = item?.description,
            language = item?.language,
            externalId = item?.externalId,
            type = item?.type,
            enabled = item?.enabled,
            sid = item?.sid,
            urlLogoMedium = item?.urlLogoMedium,
            urlLogo = item?.urlLogo,
            modificationDate = item?.modificationDate,
            links = item?.links?.map { linkMapper.mapFromDomain(it) },
            urlFacebook = item?.urlFacebook,
            slug = item?.slug,
            urlLogoLarge = item?.urlLogoLarge,
            psName = item?.psName,
            audience = item?.audience,
            piCode = item?.piCode,
            urlWeb = item?.urlWeb,
            urlTwitter = item?.urlTwitter,
            baseline = item?.baseline,
            creationDate = item?.creationDate,
            publicationDate = item?.publicationDate,
            serviceLabel = item?.serviceLabel,
            meta = item?.meta,
            name = item?.name,
            permalink = item?.permalink,
            urlLogoSmall = item?.urlLogoSmall,
            isFavourite = item?.isFavourite,
            radioUrlLogo = item?.radioUrlLogo,
            radioName = item?.radioName,
            radioPermalink = item?.radioPermalink,
            cashedDate = item?.cashedDate
        )
    }


}
