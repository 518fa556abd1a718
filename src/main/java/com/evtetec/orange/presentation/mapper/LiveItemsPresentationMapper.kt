/*
 * Builds a LiveItemsPresentation from a page of live entries. Each entry goes through the live
 * mapper, and the status and pagination blocks go through their own injected mappers.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.live.LiveItemsPresentation

import horizon.radio.orange.com.domain.model.live.LiveItems

class LiveItemsPresentationMapper(
    private val livePresentationMapper: LivePresentationMapper,
    private val statusPresentationMapper: StatusPresentationMapper,
    private val paginatePresentationMapper: PaginatePresentationMapper
) : PresentationMapper<LiveItems, LiveItemsPresentation> {

    override fun mapToPresentation(domain: LiveItems?): LiveItemsPresentation {
        return LiveItemsPresentation(
            items = domain?.run {
                items?.map { live ->
                    livePresentationMapper.mapToPresentation(live)
                }
            },
            status = statusPresentationMapper.mapToPresentation(domain?.status),
            paginate = paginatePresentationMapper.mapToPresentation(domain?.paginate)
        )
    }

}
