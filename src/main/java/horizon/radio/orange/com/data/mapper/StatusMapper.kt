/*
 * Wraps the entity's success flag in a domain Status; a null entity gives a Status whose success
 * is null.
 */
package horizon.radio.orange.com.data.mapper

import horizon.radio.orange.com.data.model.status.StatusEntity
import horizon.radio.orange.com.domain.model.status.Status

class StatusMapper {
    fun mapToDomain(statusEntity: StatusEntity?): Status {
        return Status(statusEntity?.success)
    }
}
