/*
 * Pairs a result list of countries with a status; both default to null, and list entries may be
 * null too.
 */
package com.evtetec.orange.presentation.model.country

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class CountriesPresentation(
    val result: List<CountryPresentation?>? = null,
    val status: StatusPresentation? = null
) : PresentationModel
