/*
 * Maps one genre result to domain form, with its child genres going through GenreMapper and its
 * links through LinkMapper.
 */
package horizon.radio.orange.com.data.mapper.genre

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.model.genre.ResultEntity
import horizon.radio.orange.com.domain.model.genre.Result

@Suppress("RedundantSamConstructor")
class ResultMapper(
    private val genreMapper: GenreMapper,
    private val linkMapper: LinkMapper,
) {

    /**
     * A null entity gives a Result with every field null. A null children or links list stays null
     * rather than becoming empty.
     */
    fun mapToDomain(entity: ResultEntity?): Result = Result(
        children = entity?.children?.map { genreMapper.mapToDomain(it) },
        name = entity?.name,
        links = entity?.links?.map { linkMapper.mapToDomain(it) },
        type = entity?.type,
        slug = entity?.slug
    )

}
