/*
 * Copies count, page and size into a PaginateEntity; with a null model every field is null.
 */
package horizon.radio.orange.com.remote.mapper

import horizon.radio.orange.com.data.model.paginate.PaginateEntity
import horizon.radio.orange.com.remote.model.paginate.PaginateModel

class PaginateModelMapper {
    fun mapFromModel(model: PaginateModel?) = PaginateEntity(model?.count, model?.page, model?.size)
}
