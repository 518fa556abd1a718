/*
 * Converts a domain Podcasts page into a PodcastsPresentation. Each item goes through
 * PodcastItemPresentationMapper, and the paginate and status sections go through their own
 * mappers.
 */
package com.evtetec.orange.presentation.mapper.podcasts

import com.evtetec.orange.presentation.mapper.PaginatePresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation

import horizon.radio.orange.com.domain.model.podcasts.Podcasts

class PodcastsPresentationMapper(
    private val podcastItemPresentationMapper: PodcastItemPresentationMapper,
    private val paginatePresentationMapper: PaginatePresentationMapper,
    private val statusPresentationMapper: StatusPresentationMapper
) : PresentationMapper<Podcasts, PodcastsPresentation> {

    override fun mapToPresentation(param: Podcasts?): PodcastsPresentation {
        // A null param or null result list leaves result null, not empty. Items are mapped in
        // order, so each one keeps its position.
        val result = param?.result?.map { podcastItemPresentationMapper.mapToPresentation(it) }
        // Paginate and status are mapped even when param is null, and then they receive null.
        val paginate = paginatePresentationMapper.mapToPresentation(param?.paginate)
        val status = statusPresentationMapper.mapToPresentation(param?.status)
        return PodcastsPresentation(result, paginate, status)
    }
}
