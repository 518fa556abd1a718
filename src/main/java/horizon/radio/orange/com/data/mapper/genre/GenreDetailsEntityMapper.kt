/*
 * Builds the domain GenreDetails for one genre by passing its result to ResultMapper and its
 * status to StatusMapper.
 */
package horizon.radio.orange.com.data.mapper.genre

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.genre.GenreDetailsEntity
import horizon.radio.orange.com.domain.model.genre.GenreDetails

@Suppress("RedundantSamConstructor")
class GenreDetailsEntityMapper(
    private val genreResultMapper: ResultMapper,
    private val statusMapper: StatusMapper
) {
    /**
     * Nothing is checked for null here, so a null entity passes null on to both mappers.
     */
    fun mapToDomain(entity: GenreDetailsEntity?): GenreDetails = GenreDetails(
        result = genreResultMapper.mapToDomain(entity?.result),
        status = statusMapper.mapToDomain(entity?.status)
    )

}
