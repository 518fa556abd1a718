/*
 * Builds a ContinentsPresentation from a domain Continents. Each continent in the result goes
 * through ContinentPresentationMapper, and the status goes through StatusPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.continent

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.continent.ContinentsPresentation

import horizon.radio.orange.com.domain.model.continent.Continents

class ContinentsPresentationMapper(private val continentPresentationMapper: ContinentPresentationMapper,
                                   private val statusPresentationMapper: StatusPresentationMapper)
    : PresentationMapper<Continents, ContinentsPresentation> {

    /**
     * The status mapper is called even when data is null, and it then receives null. The continent
     * list is null when data or its result is null, and an empty result gives an empty list.
     */
    override fun mapToPresentation(data: Continents?): ContinentsPresentation =
        ContinentsPresentation(
            data?.result?.map { continentPresentationMapper.mapToPresentation(it) },
            statusPresentationMapper.mapToPresentation(data?.status)

        )

}
