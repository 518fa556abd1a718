/*
 * Builds a GenreDetailsEntity by passing the model's single result and its status to injected
 * mappers. A null model passes null to both mappers.
 */
package horizon.radio.orange.com.remote.mapper.genre

import horizon.radio.orange.com.data.model.genre.GenreDetailsEntity
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.genre.GenreDetailsModel

class GenreDetailsModelMapper(private val resultModelMapper: ResultModelMapper,
                              private val statusModelMapper: StatusModelMapper) {
  fun mapFromModel(model: GenreDetailsModel?): GenreDetailsEntity {
    // ResultModelMapper turns a null result into a ResultEntity with every field null.
    val result = resultModelMapper.mapFromModel(model?.result)
    val status = statusModelMapper.mapFromModel(model?.status)
    return GenreDetailsEntity(result, status)
  }
}
