/*
 * Converts between Link and LinkPresentation in both directions by copying rel and href.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.link.LinkPresentation

import horizon.radio.orange.com.domain.model.link.Link

class LinkPresentationMapper : PresentationMapper<Link, LinkPresentation> {

    /**
     * A null input gives an object with null rel and href, so mapping null back yields an empty
     * Link, not null.
     */
    public fun mapToDomain(presentation: LinkPresentation?): Link {
        return Link(
            rel = presentation?.rel,
            href = presentation?.href

        )

    }


    override fun mapToPresentation(domain: Link?): LinkPresentation {
        return LinkPresentation(
            rel = domain?.rel,
            href = domain?.href
        )
    }

}
