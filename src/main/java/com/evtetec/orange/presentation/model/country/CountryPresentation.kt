/*
 * Carries one country's code, name, type and links; every field defaults to null, and each entry
 * in the links list may also be null.
 */
package com.evtetec.orange.presentation.model.country

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.link.LinkPresentation

data class CountryPresentation(
    val code: String? = null,
    val name: String? = null,
    val links: List<LinkPresentation?>? = null,
    val type: String? = null
) : PresentationModel
