/*
 * Copies the success flag into a StatusEntity; a null model gives a null flag.
 */
package horizon.radio.orange.com.remote.mapper

import horizon.radio.orange.com.data.model.status.StatusEntity
import horizon.radio.orange.com.remote.model.status.StatusModel

class StatusModelMapper {

    fun mapFromModel(model: StatusModel?) = StatusEntity(model?.success)

}
