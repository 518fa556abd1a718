/*
 * Copies rel and href between LinkEntity and domain Link in both directions; a null input yields
 * both fields null.
 */
package horizon.radio.orange.com.data.mapper

import horizon.radio.orange.com.data.model.link.LinkEntity
import horizon.radio.orange.com.domain.model.link.Link

class LinkMapper {
    fun mapToDomain(linkEntity: LinkEntity?) = Link(linkEntity?.rel, linkEntity?.href)

    fun mapFromDomain(link: Link?) = LinkEntity(link?.rel, link?.href)
}
