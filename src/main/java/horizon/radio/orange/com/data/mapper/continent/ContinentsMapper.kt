/*
 * Builds the domain Continents wrapper by mapping each continent in the entity's result list and
 * converting its status alongside.
 */
package horizon.radio.orange.com.data.mapper.continent

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.continent.ContinentsEntity
import horizon.radio.orange.com.domain.model.continent.Continents

class ContinentsMapper(
    private val continentMapper: ContinentMapper,
    private val statusMapper: StatusMapper
) {

    /**
     * StatusMapper is called even when the entity is null, so the status is whatever that mapper
     * returns for a null input.
     */
    fun mapToDomain(entity: ContinentsEntity?) = Continents(
        entity?.result?.map { continentMapper.mapToDomain(it) },
        statusMapper.mapToDomain(entity?.status)
    )
}
