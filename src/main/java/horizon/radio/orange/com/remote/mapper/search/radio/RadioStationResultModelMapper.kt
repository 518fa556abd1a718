/*
 * Converts one radio search result model into a RadioItemEntity. Links go through LinkModelMapper
 * and the live block through LiveModelMapper, while the other fields are copied directly.
 * RadioStationResultResponseModelMapper calls it for each result item.
 */
package horizon.radio.orange.com.remote.mapper.search.radio

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.live.LiveModelMapper
import horizon.radio.orange.com.remote.model.search.radio.RadioResultItemModel

class RadioStationResultModelMapper (
    private val linkMapper: LinkModelMapper,
    private val liveMapper: LiveModelMapper
) {
    fun mapFromModel(model: RadioResultItemModel?): RadioItemEntity {
        // A null model or link list leaves links null rather than empty.
        val links = model?.links?.map { link -> linkMapper.mapFromModel(link) }
        // LiveModelMapper is called even when the model or its live field is null, and its result
        // is always passed on.
        val live = liveMapper.mapFromModel(model?.live)

        // Positional arguments must follow the RadioItemEntity constructor order. The slots after
        // externalId and after urlTwitter are always passed null.
        val entity = RadioItemEntity(
            model?.audience,
            model?.baseline,
            model?.creationDate,
            model?.description,
            model?.enabled,
            model?.externalId,
            null,
            model?.history,
            model?.keywords,
            model?.language,
            links,
            live,
            model?.meta,
            model?.modificationDate,
            model?.name,
            model?.permalink,
            model?.piCode,
            model?.psName,
            model?.serviceLabel,
            model?.sid,
            model?.slug,
            model?.type,
            model?.urlFacebook,
            model?.urlLogo,
            model?.urlLogoLarge,
            model?.urlLogoMedium,
            model?.urlLogoSmall,
            model?.urlTwitter,
            null,
            model?.urlWeb
        )

        return entity
    }
}
