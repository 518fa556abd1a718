/*
 * Converts a PaginateEntity into a domain Paginate by copying count, page and size; a null entity
 * yields all three null.
 */
package horizon.radio.orange.com.data.mapper

import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.domain.model.paginate.Paginate

class PaginateMapper {
    fun mapToDomain(paginateEntity: PaginateEntity?) = Paginate(paginateEntity?.count, paginateEntity?.page, paginateEntity?.size)
}
