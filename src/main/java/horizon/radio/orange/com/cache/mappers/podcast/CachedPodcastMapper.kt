/*
 * Converts podcasts between the cache model and the data-layer entity by copying each field by
 * name, with links passed one by one through CachedLinkMapper. Writing to the cache requires a
 * slug, while reading tolerates a null podcast and passes every missing value through as null.
 */
package horizon.radio.orange.com.cache.mappers.podcast

import horizon.radio.orange.com.cache.mappers.CachedLinkMapper
import horizon.radio.orange.com.cache.models.podcast.CachedPodcast
import horizon.radio.orange.com.data.model.podcasts.PodcastItemEntity

/**
 * Holds only the link mapper, shared by both directions.
 */
class CachedPodcastMapper(private val cachedLinkMapper: CachedLinkMapper) {

    /**
     * The !! on the slug line throws NullPointerException when the entity or its slug is null,
     * before any other field is read. From there on entity is non-null, so the later !! and the
     * plain dot accesses cannot fail. Every other field, including isFavourite and cashedDate, is
     * copied unchanged, null or not.
     */
    fun mapToCached(entity: PodcastItemEntity?) = CachedPodcast(
            slug = entity?.slug!!,
            isFavourite = entity?.isFavourite,
            links = entity?.links?.mapNotNullTo(arrayListOf()) { cachedLinkMapper.mapToCached(it) },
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
            urlFacebook = entity?.urlFacebook,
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
            radioPermalink = entity?.radioPermalink,
            meta = entity?.meta,
            name = entity?.name,
            permalink = entity?.permalink,
            urlLogoSmall = entity?.urlLogoSmall,
            radioUrlLogo = entity!!.radioUrlLogo,
            radioName = entity.radioName,
            cashedDate = entity.cashedDate
    )

    /**
     * No field gets a default here: a null podcast yields an entity with every field null, links
     * included. Otherwise links becomes a new ArrayList with one converted link per cached link,
     * none dropped, because the link mapper never returns null.
     */
    fun mapFromCached(podcast: CachedPodcast?) = PodcastItemEntity(
            keywords = podcast?.keywords,
            indiceDispo = podcast?.indiceDispo,
            description = podcast?.description,
            language = podcast?.language,
            externalId = podcast?.externalId,
            type = podcast?.type,
            enabled = podcast?.enabled,
            sid = podcast?.sid,
            urlLogoMedium = podcast?.urlLogoMedium,
            urlLogo = podcast?.urlLogo,
            modificationDate = podcast?.modificationDate,
            links = podcast?.links?.mapNotNullTo(arrayListOf()) { cachedLinkMapper.mapFromCached(it) },
            urlFacebook = podcast?.urlFacebook,
            slug = podcast?.slug,
            urlLogoLarge = podcast?.urlLogoLarge,
            psName = podcast?.psName,
            audience = podcast?.audience,
            piCode = podcast?.piCode,
            urlWeb = podcast?.urlWeb,
            urlTwitter = podcast?.urlTwitter,
            baseline = podcast?.baseline,
            publicationDate = podcast?.publicationDate,
            creationDate = podcast?.creationDate,
            serviceLabel = podcast?.serviceLabel,
            meta = podcast?.meta,
            name = podcast?.name,
            permalink = podcast?.permalink,
            urlLogoSmall = podcast?.urlLogoSmall,
            isFavourite = podcast?.isFavourite,
            radioUrlLogo = podcast?.radioUrlLogo,
            radioName = podcast?.radioName,
            radioPermalink = podcast?.radioPermalink,
            cashedDate = podcast?.cashedDate
    )
}
