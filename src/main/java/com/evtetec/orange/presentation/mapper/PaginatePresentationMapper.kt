/*
 * Copies pagination metadata (count, page and size) from a Paginate into a PaginatePresentation,
 * giving all-null values when the input is null.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.paginate.PaginatePresentation

import horizon.radio.orange.com.domain.model.paginate.Paginate

class PaginatePresentationMapper : PresentationMapper<Paginate, PaginatePresentation> {

    override fun mapToPresentation(domain: Paginate?): PaginatePresentation {
        return PaginatePresentation(
            count = domain?.count,
            page = domain?.page,
            size = domain?.size
        )
    }

}
