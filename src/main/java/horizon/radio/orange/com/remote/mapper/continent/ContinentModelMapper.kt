package horizon.radio.orange.com.remote.mapper.continent

import horizon.radio.orange.com.data.model.continent.ContinentEntity
import horizon.radio.orange.com.data.model.link.LinkEntity
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.model.continent.ContinentModel

class ContinentModelMapper(private val linkMapper: LinkModelMapper) {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: ContinentModel?): ContinentEntity {
        // A null model or null links leaves links null.
        return ContinentEntity(
            code = model?.code,
            name = model?.name,
            links = model?.links?.map { linkMapper.mapFromModel(it) } as ArrayList<LinkEntity>?,
            type = model?.type
        )
    }
}
