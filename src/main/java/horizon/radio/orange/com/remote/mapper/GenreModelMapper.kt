/*
 * Copies a genre model's name, slug and type into a GenreEntity; a null model gives null fields.
 */
package horizon.radio.orange.com.remote.mapper

import horizon.radio.orange.com.data.model.genre.GenreEntity
import horizon.radio.orange.com.remote.model.genre.GenreModel

class GenreModelMapper {

    fun mapFromModel(model: GenreModel?) = GenreEntity(model?.name, model?.slug, model?.type)

}
