/*
 * Turns one remote genre result into a ResultEntity. Name, type and slug are copied, while child
 * genres and links are mapped one element at a time by the injected mappers.
 */
package horizon.radio.orange.com.remote.mapper.genre

import horizon.radio.orange.com.data.model.genre.ResultEntity
import horizon.radio.orange.com.remote.mapper.GenreModelMapper
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.model.genre.ResultModel

class ResultModelMapper(private val genreModelMapper: GenreModelMapper,
                        private val linkModelMapper: LinkModelMapper) {
  /**
   * A null model gives an entity with every field null. Null children or links lists stay null.
   */
  fun mapFromModel(model: ResultModel?) = ResultEntity(
      children = model?.children?.map { genreModelMapper.mapFromModel(it) },
      name = model?.name,
      links = model?.links?.map { linkModelMapper.mapFromModel(it) },
      type = model?.type,
      slug = model?.slug
  )
}
