/*
 * Builds a RadioItemEntity from a remote station model, copying plain fields directly and passing
 * genres, links and live data to the injected mappers.
 */
package horizon.radio.orange.com.remote.mapper

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.remote.mapper.live.LiveModelMapper
import horizon.radio.orange.com.remote.model.radio.RadioItemModel

class RadioStationModelMapper (private val genreMapper: GenreModelMapper, private val linkMapper: LinkModelMapper, private val liveMapper: LiveModelMapper) {

    fun mapFromModel(model: RadioItemModel?) = RadioItemEntity(model?.audience, model?.baseline,
        model?.creationDate, model?.description, model?.enabled, model?.externalId, model?.genres?.map {
            genreMapper.mapFromModel(it)
        }, model?.history, model?.keywords, model?.language, model?.links?.map {
            linkMapper.mapFromModel(it)
        }, liveMapper.mapFromModel(model?.live),
        model?.meta, model?.modificationDate, model?.name, model?.permalink, model?.piCode, model?.psName, model?.serviceLabel, model?.sid,
        model?.slug, model?.type, model?.urlFacebook, model?.urlLogo, model?.urlLogoLarge, model?.urlLogoMedium, model?.urlLogoSmall,
        model?.urlTwitter, urlWeb = model?.urlWeb)
}
