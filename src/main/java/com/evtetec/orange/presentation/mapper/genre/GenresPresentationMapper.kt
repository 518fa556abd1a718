/*
 * Turns a domain Genres response into a GenresPresentation, sending each result through
 * ResultPresentationMapper and the status through StatusPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.genre

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.genre.GenresPresentation

import horizon.radio.orange.com.domain.model.genre.Genres

class GenresPresentationMapper (
    private val resultPresentationMapper: ResultPresentationMapper,
    private val statusPresentationMapper: StatusPresentationMapper
) : PresentationMapper<Genres, GenresPresentation> {
    override fun mapToPresentation(param: Genres?): GenresPresentation {
        // A null param or null result list leaves result null rather than empty, so a missing list
        // stays distinct from an empty one.
        val result = param?.result?.map { resultPresentationMapper.mapToPresentation(it) }
        val status = statusPresentationMapper.mapToPresentation(param?.status)
        return GenresPresentation(result,status)
    }
}
