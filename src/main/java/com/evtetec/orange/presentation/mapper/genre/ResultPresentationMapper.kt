/*
 * Builds a ResultPresentation from a domain genre Result: name, slug and type are copied as they
 * are, and links and child genres go through the injected mappers.
 */
package com.evtetec.orange.presentation.mapper.genre

import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.genre.ResultPresentation

import horizon.radio.orange.com.domain.model.genre.Result

class ResultPresentationMapper (
    private val genrePresentationMapper: GenrePresentationMapper,
    private val linkPresentationMapper: LinkPresentationMapper
) : PresentationMapper<Result, ResultPresentation>{

    /**
     * With a null param every local is null, and the returned object has all fields null.
     */
    override fun mapToPresentation(param: Result?): ResultPresentation {
        val name = param?.name
        val slug = param?.slug
        val type = param?.type
        val link = param?.links?.map { linkPresentationMapper.mapToPresentation(it) }
        val child = param?.children?.map { genrePresentationMapper.mapToPresentation(it) }

        // Arguments are positional, with children first, then name, links, type and slug, so this
        // order must follow the constructor.
        return ResultPresentation(child, name, link, type, slug)
    }
}
