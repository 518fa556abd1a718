/*
 * Copies rel and href into a LinkEntity; a null model gives null fields.
 */
package horizon.radio.orange.com.remote.mapper

import horizon.radio.orange.com.data.model.link.LinkEntity
import horizon.radio.orange.com.remote.model.link.LinkModel

class LinkModelMapper {

    fun mapFromModel(model: LinkModel?) = LinkEntity(model?.rel, model?.href)

}
