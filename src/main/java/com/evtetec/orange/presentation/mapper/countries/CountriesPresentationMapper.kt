/*
 * Builds a CountriesPresentation from a domain Countries. Each country in the result goes through
 * CountryPresentationMapper, and the status goes through StatusPresentationMapper.
 */
package com.evtetec.orange.presentation.mapper.countries

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.model.country.CountriesPresentation

import horizon.radio.orange.com.domain.model.country.Countries

class CountriesPresentationMapper(private val countryPresentationMapper: CountryPresentationMapper,
                                  private val statusPresentationMapper: StatusPresentationMapper)
    : PresentationMapper<Countries, CountriesPresentation> {

    /**
     * The status mapper always runs, with null when model is null. The country list is null when
     * model or its result is null, and it stays empty when the result is empty.
     */
    override fun mapToPresentation(model: Countries?): CountriesPresentation =
        CountriesPresentation(
            model?.result?.map { countryPresentationMapper.mapToPresentation(it) },
            statusPresentationMapper.mapToPresentation(model?.status)
      )

}
