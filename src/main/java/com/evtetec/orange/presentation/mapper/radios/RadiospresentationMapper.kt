/*
 * Converts a paged Radios domain result into a RadiosPresentation by combining its pagination,
 * station list and status, each translated by its own injected mapper.
 */
package com.evtetec.orange.presentation.mapper.radios

import com.evtetec.orange.presentation.mapper.PaginatePresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.domain.model.radio.Radios

class RadiospresentationMapper constructor(
    private val statusPresentationMapper: StatusPresentationMapper,
    private val radioStationsPresentationMapper: RadioPresentationMapper,
    private val paginateModelPresentationMapper: PaginatePresentationMapper
) : PresentationMapper<Radios, RadiosPresentation> {
    /**
     * Arguments are positional: pagination, then stations, then status. The station list is null
     * when radios or its result is null; otherwise every Radio is converted through
     * RadioPresentationMapper in order.
     */
    override fun mapToPresentation(radios: Radios?): RadiosPresentation =
        RadiosPresentation(
            paginateModelPresentationMapper.mapToPresentation(radios?.paginate),
            radios?.result?.map { radioStationsPresentationMapper.mapToPresentation(it)},
            statusPresentationMapper.mapToPresentation(radios?.status)
        )
}
