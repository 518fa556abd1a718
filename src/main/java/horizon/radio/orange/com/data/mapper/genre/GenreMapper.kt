/*
 * Converts a single genre's name, slug and type between entity and domain form.
 */
package horizon.radio.orange.com.data.mapper.genre

import horizon.radio.orange.com.data.model.genre.GenreEntity
import horizon.radio.orange.com.domain.model.genre.Genre

@Suppress("RedundantSamConstructor")
class GenreMapper {
    /**
     * Accepts null and then returns a Genre whose three fields are null.
     */
    fun mapToDomain(entity: GenreEntity?): Genre = Genre(
        name = entity?.name,
        slug = entity?.slug,
        type = entity?.type
    )

    /**
     * Unlike mapToDomain, this requires a non-null Genre.
     */
    fun mapFromDomain(genre: Genre): GenreEntity =
        GenreEntity(
            name = genre.name,
            slug = genre.slug,
            type = genre.type,
        )

}
