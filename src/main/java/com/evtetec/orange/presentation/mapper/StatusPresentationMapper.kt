/*
 * Wraps the domain Status success value in a StatusPresentation, passing null through when the
 * status itself is null.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.status.StatusPresentation

import horizon.radio.orange.com.domain.model.status.Status

class StatusPresentationMapper : PresentationMapper<Status, StatusPresentation> {
    override fun mapToPresentation(domain: Status?): StatusPresentation {
        return StatusPresentation(domain?.success
        )
    }
}
