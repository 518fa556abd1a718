/*
 * Copies rel and href between cached and data-layer links; a null input yields a link with both
 * null.
 */
package horizon.radio.orange.com.cache.mappers

import horizon.radio.orange.com.cache.models.CachedLink
import horizon.radio.orange.com.data.model.link.LinkEntity

class CachedLinkMapper {

    fun mapFromCached(link: CachedLink?) = LinkEntity(link?.rel, link?.href)

    fun mapToCached(entity: LinkEntity?) = CachedLink(entity?.rel, entity?.href)
}
