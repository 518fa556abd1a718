/*
 * Contract for one-way conversion from a DomainModel to a PresentationModel; callers may pass
 * null.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.PresentationModel

import horizon.radio.orange.com.domain.model.DomainModel

interface PresentationMapper<D : DomainModel, P : PresentationModel> {
    fun mapToPresentation(domain: D?): P?
}
