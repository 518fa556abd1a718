/*
 * Maps a remote genre list into a GenresEntity, converting each result with ResultModelMapper and
 * the status with StatusModelMapper.
 */
package horizon.radio.orange.com.remote.mapper.genre

import horizon.radio.orange.com.data.model.genre.GenresEntity
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.model.genre.GenresModel

class GenresModelMapper(private val resultModelMapper: ResultModelMapper,
                        private val statusModelMapper: StatusModelMapper) {
  fun mapFromModel(model: GenresModel?): GenresEntity {
    // A missing list stays null, not empty. Null elements become ResultEntity objects with all
    // fields null.
    val result = model?.result?.map { resultModelMapper.mapFromModel(it) }
    val status = statusModelMapper.mapFromModel(model?.status)
    return GenresEntity(result, status)
  }
}
