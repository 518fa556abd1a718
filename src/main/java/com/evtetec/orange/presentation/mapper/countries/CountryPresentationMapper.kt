/*
 * Turns a domain Country into a CountryPresentation, copying code, name and type and converting
 * each link with the injected LinkPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.countries

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.country.CountryPresentation

import horizon.radio.orange.com.domain.model.country.Country

class CountryPresentationMapper(private val linkPresentationMapper: LinkPresentationMapper)
    : PresentationMapper<Country, CountryPresentation> {

    /**
     * A null model gives a CountryPresentation whose fields are all null. Null links stay null
     * rather than becoming an empty list.
     */
    override fun mapToPresentation(model: Country?): CountryPresentation =
        CountryPresentation(
            model?.code,
            model?.name,
            model?.links?.map { linkPresentationMapper.mapToPresentation(it) },
            model?.type
        )

}
