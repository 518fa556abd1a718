/*
 * Builds an EpisodesPresentation from domain Episodes by combining three injected mappers. Each
 * episode goes through EpisodePresentationMapper, the pagination through
 * PaginatePresentationMapper and the status through StatusPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.episode

import com.evtetec.orange.presentation.mapper.PaginatePresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.episode.EpisodesPresentation

import horizon.radio.orange.com.domain.model.episode.Episodes

class EpisodesPresentationMapper(
    private val paginatePresentationMapper: PaginatePresentationMapper,
    private val statusPresentationMapper: StatusPresentationMapper,
    private val episodePresentationMapper: EpisodePresentationMapper
) : PresentationMapper<Episodes, EpisodesPresentation> {

    /**
     * The paginate and status mappers are called even when model is null, and they then receive
     * null. The episode list is null whenever model or its result is null.
     */
    override fun mapToPresentation(model: Episodes?): EpisodesPresentation =
        EpisodesPresentation(
            model?.result?.map { episodePresentationMapper.mapToPresentation(it) },
            paginatePresentationMapper.mapToPresentation(model?.paginate),
            statusPresentationMapper.mapToPresentation(model?.status)
      )

}
