/*
 * Turns a domain Continent into a ContinentPresentation by copying its code, name and type and
 * converting each of its links with the injected LinkPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.continent

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.continent.ContinentPresentation

import horizon.radio.orange.com.domain.model.continent.Continent

class ContinentPresentationMapper(private val linkPresentationMapper: LinkPresentationMapper)
    : PresentationMapper<Continent, ContinentPresentation> {

    /**
     * A null model still yields a ContinentPresentation, with every field null. A null links list
     * stays null instead of becoming empty.
     */
    override fun mapToPresentation(model: Continent?): ContinentPresentation =
        ContinentPresentation(
            model?.code,
            model?.name,
            model?.links?.map { linkPresentationMapper.mapToPresentation(it) },
            model?.type
        )

}
