/*
 * Translates radio records between the cache model CachedRadio and the data-layer RadioItemEntity
 * by copying the same set of named fields in each direction. The two methods are independent and
 * keep no state, so they may be called in any order. Each direction has its own null rule: reading
 * from the cache requires a favouriteOrder, and writing to it requires a slug.
 */
package horizon.radio.orange.com.cache.mappers.radio

import horizon.radio.orange.com.cache.mappers.CachedLinkMapper
import horizon.radio.orange.com.cache.models.radio.CachedRadio
import horizon.radio.orange.com.data.model.radio.RadioItemEntity

/**
 * Map a [CachedRadio] to and from a [RadioItemEntity] instance when data is moved between
 * this layer and the Data layer
 */
class CachedRadioMapper(private val cachedLinkMapper: CachedLinkMapper,
                             private val cachedLiveMapper: CachedLiveMapper,
                             private val cachedGenreMapper: CachedGenreMapper)
    {

     /**
      * Builds a RadioItemEntity from a possibly null CachedRadio. Every argument except the last
      * is read with a safe call and copied as is, so a missing source value becomes null in the
      * entity. The final favouriteOrder argument is forced with !!, so a null radio, or one whose
      * favouriteOrder is null, throws NullPointerException once evaluation reaches that argument;
      * callers must supply both.
      */
     fun mapFromCached(radio: CachedRadio?): RadioItemEntity {

        // Named arguments are evaluated in the order written, so all earlier reads finish before
        // the favouriteOrder check runs. The values cashedDate and isFavourite pass through
        // unchanged, like every other field.
        return RadioItemEntity(
                audience                                 = radio?.audience,
                baseline                                 = radio?.baseline ,
                creationDate                             = radio?.creationDate ,
                description                              = radio?.description,
                enabled                                  = radio?.enabled,
                externalId                               = radio?.externalId,
                history                                  = radio?.history,
                keywords                                 = radio?.keywords,
                language                                 = radio?.language ,
                meta                                     = radio?.meta,
                modificationDate                         = radio?.modificationDate ,
                name                                     = radio?.name ,
                permalink                                = radio?.permalink  ,
                piCode                                   = radio?.piCode,
                psName                                   = radio?.psName,
                serviceLabel                             = radio?.serviceLabel,
                sid                                      = radio?.sid,
                slug                                     = radio?.slug ,
                type                                     = radio?.type,
                urlFacebook                              = radio?.urlFacebook,
                urlLogo                                  = radio?.urlLogo,
                urlLogoLarge                             = radio?.urlLogoLarge ,
                urlLogoMedium                            = radio?.urlLogoMedium ,
                urlLogoSmall                             = radio?.urlLogoSmall ,
                urlTwitter                               = radio?.urlTwitter ,
                isFavourite                              = radio?.isFavourite,
                urlWeb                                   = radio?.urlWeb,
                cashedDate                               = radio?.cashedDate,
                favouriteOrder                           = radio?.favouriteOrder!!
                )
    }

     /**
      * Builds a CachedRadio from a possibly null RadioItemEntity, and slug is the only value it
      * requires. If the entity or its slug is null, the elvis branch throws IllegalStateException
      * with the message "You must provide slug" before any other field is read. Past that check
      * Kotlin knows entity is non-null, which is why the remaining arguments use plain dot access.
      */
     fun mapToCached(entity: RadioItemEntity?): CachedRadio{
        // Example: an entity with slug "jazz" yields a CachedRadio with slug "jazz" and every
        // other field copied one to one. The same entity with a null slug throws, and no
        // CachedRadio is created.
        return CachedRadio(
                slug                                     = entity?.slug  ?: throw IllegalStateException("You must provide slug"),
                audience                                 = entity.audience,
                baseline                                 = entity.baseline,
                creationDate                             = entity.creationDate,
                description                              = entity.description,
                enabled                                  = entity.enabled,
                externalId                               = entity.externalId,
                history                                  = entity.history,
                keywords                                 = entity.keywords,
                language                                 = entity.language,
                meta                                     = entity.meta,
                modificationDate                         = entity.modificationDate,
                name                                     = entity.name,
                permalink                                = entity.permalink,
                piCode                                   = entity.piCode,
                psName                                   = entity.psName,
                serviceLabel                             = entity.serviceLabel,
                sid                                      = entity.sid,
                type                                     = entity.type,
                urlFacebook                              = entity.urlFacebook,
                urlLogo                                  = entity.urlLogo,
                urlLogoLarge                             = entity.urlLogoLarge,
                urlLogoMedium                            = entity.urlLogoMedium,
                urlLogoSmall                             = entity.urlLogoSmall,
                urlTwitter                               = entity.urlTwitter,
                urlWeb                                   = entity.urlWeb,
                cashedDate                               = entity.cashedDate,
                isFavourite                              = entity.isFavourite,
                favouriteOrder                           = entity.favouriteOrder

        )
    }
}
