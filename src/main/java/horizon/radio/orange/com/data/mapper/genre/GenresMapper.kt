/*
 * Maps a list of genre results and a status to the domain Genres, using ResultMapper for each list
 * item and StatusMapper for the status.
 */
package horizon.radio.orange.com.data.mapper.genre

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.model.genre.GenresEntity
import horizon.radio.orange.com.domain.model.genre.Genres

@Suppress("RedundantSamConstructor")
class GenresMapper(
    private val genreResultMapper: ResultMapper,
    private val statusMapper: StatusMapper,
) {

    /**
     * A null entity or a null result list leaves result null, while an empty list stays empty.
     */
    fun mapToDomain(entity: GenresEntity?): Genres = Genres(
        result = entity?.result?.map { genreResultMapper.mapToDomain(it) },
        status = statusMapper.mapToDomain(entity?.status)
    )

}
