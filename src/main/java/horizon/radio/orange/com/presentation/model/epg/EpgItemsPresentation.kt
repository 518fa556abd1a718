/*
 * Holds a list of EPG entries and a status for the presentation layer; both default to null.
 */
package horizon.radio.orange.com.presentation.model.epg

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class EpgItemsPresentation(
    val items: List<EpgPresentation>? = null,
    val status: StatusPresentation? = null
) : PresentationModel
