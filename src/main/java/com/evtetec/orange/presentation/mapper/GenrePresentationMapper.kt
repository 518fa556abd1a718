/*
 * Converts genres both ways between Genre and GenrePresentation, copying name, slug and type
 * unchanged.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.genre.GenrePresentation

import horizon.radio.orange.com.domain.model.genre.Genre

class GenrePresentationMapper : PresentationMapper<Genre, GenrePresentation> {

    /**
     * Reverse mapping is not part of PresentationMapper, so callers need this concrete type; a
     * null input gives a Genre with all fields null.
     */
    public fun mapToDomain(presentation: GenrePresentation?): Genre {
        return Genre(
            name = presentation?.name,
            slug = presentation?.slug,
            type = presentation?.type
        )

    }


    override fun mapToPresentation(domain: Genre?): GenrePresentation {
        return GenrePresentation(
            name = domain?.name,
            slug = domain?.slug,
            type = domain?.type

        )
    }

}
