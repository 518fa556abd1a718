/*
 * Copies one EPG model into an EpgEntity, passing all eighteen fields across unchanged, with no
 * parsing of the date, day or duration values.
 */
package horizon.radio.orange.com.remote.mapper.epg

import horizon.radio.orange.com.data.model.epg.EpgEntity
import horizon.radio.orange.com.remote.model.epg.EpgModel

class EpgModelMapper {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: EpgModel?): EpgEntity {
        // Never returns null: a null model, such as a null element in the list given to
        // EpgItemsModelMapper, produces an EpgEntity with every field null. The podcast and radio
        // logo sizes are copied separately, so each one stays exactly as the response held it.
        return EpgEntity(
            beginDate = model?.beginDate,
            days = model?.days,
            description = model?.description,
            duration = model?.duration,
            endDate = model?.endDate,
            name = model?.name,
            podcastPermalink = model?.podcastPermalink,
            podcastUrlLogo = model?.podcastUrlLogo,
            podcastUrlLogoLarge = model?.podcastUrlLogoLarge,
            podcastUrlLogoMedium = model?.podcastUrlLogoMedium,
            podcastUrlLogoSmall = model?.podcastUrlLogoSmall,
            radioPermalink = model?.radioPermalink,
            radioUrlLogo = model?.radioUrlLogo,
            radioUrlLogoLarge = model?.radioUrlLogoLarge,
            radioUrlLogoMedium = model?.radioUrlLogoMedium,
            radioUrlLogoSmall = model?.radioUrlLogoSmall,
            startTime = model?.startTime,
            type = model?.type
        )
    }
}
