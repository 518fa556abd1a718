/*
 * Turns a continents API response into a ContinentsEntity. Each continent goes through the
 * injected ContinentModelMapper, and the status goes through StatusModelMapper.
 */
package horizon.radio.orange.com.remote.mapper.continent

import horizon.radio.orange.com.data.model.continent.ContinentEntity
import horizon.radio.orange.com.data.model.continent.ContinentsEntity
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.continent.ContinentsResponse

class ContinentsResponseModelMapper(
    private val continentMapper: ContinentModelMapper,
    private val statusMapper: StatusModelMapper
)  {

    fun mapFromModel(response: ContinentsResponse?): ContinentsEntity {
        // A null response or null result gives a null list, not an empty one, because the safe
        // call stops before map. A null status is still passed on to statusMapper.
        return ContinentsEntity(
            result = response?.result?.map { continentMapper.mapFromModel(it) } as ArrayList<ContinentEntity>?,
            status = statusMapper.mapFromModel(response?.status)
        )
    }
}
