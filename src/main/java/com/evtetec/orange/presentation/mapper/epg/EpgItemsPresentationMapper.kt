/*
 * Builds an EpgItemsPresentation from domain EpgItems by passing each programme item through
 * EpgPresentationMapper and the status through StatusPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.epg

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper

import horizon.radio.orange.com.domain.model.epg.EpgItems
import horizon.radio.orange.com.presentation.model.epg.EpgItemsPresentation

class EpgItemsPresentationMapper(private val epgMapper: EpgPresentationMapper,
                                 private val statusMapper: StatusPresentationMapper)
    : PresentationMapper<EpgItems, EpgItemsPresentation> {
    /**
     * Null poEpgItems or null items gives a null item list, while the status mapper is still
     * called, with null.
     */
    override fun mapToPresentation(poEpgItems: EpgItems?): EpgItemsPresentation {
        return EpgItemsPresentation(
                poEpgItems?.items?.map { epgMapper.mapToPresentation(it) },
                statusMapper.mapToPresentation(poEpgItems?.status))
    }

}
