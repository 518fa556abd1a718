/*
 * Carries a nullable integer success code, null by default.
 */
package com.evtetec.orange.presentation.model.status

import com.evtetec.orange.presentation.model.PresentationModel

data class StatusPresentation(
    val success: Int? = null
) : PresentationModel
