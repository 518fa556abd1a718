/*
 * Turns one domain GenreDetails into a GenreDetailsPresentation by sending its result and status
 * to their own injected mappers and wrapping the two outputs together.
 */
package com.evtetec.orange.presentation.mapper.genre

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.genre.GenreDetailsPresentation

import horizon.radio.orange.com.domain.model.genre.GenreDetails

class GenreDetailsPresentationMapper (
    private val resultPresentationMapper: ResultPresentationMapper,
    private val statusPresentationMapper : StatusPresentationMapper
) : PresentationMapper<GenreDetails, GenreDetailsPresentation> {
    /**
     * A null param still yields an object, because the null-safe reads pass null on to both child
     * mappers.
     */
    override fun mapToPresentation(param: GenreDetails?): GenreDetailsPresentation {
        val result = resultPresentationMapper.mapToPresentation(param?.result)
        val status = statusPresentationMapper.mapToPresentation(param?.status)
        return GenreDetailsPresentation(result,status)
    }
}
