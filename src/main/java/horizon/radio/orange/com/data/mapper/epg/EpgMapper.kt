/*
 * Copies a programme-guide entity into the domain Epg field by field, covering schedule values
 * such as begin and end dates, days, duration and start time, plus the name, description, type and
 * the podcast and radio permalinks and logos at several sizes.
 */
package horizon.radio.orange.com.data.mapper.epg

import horizon.radio.orange.com.data.model.epg.EpgEntity
import horizon.radio.orange.com.domain.model.epg.Epg

class EpgMapper {

    /**
     * No value is parsed, checked or derived here: dates, durations and logo fields pass through
     * exactly as stored, and a null entity returns an Epg whose every field is null, so any
     * conversion or validation has to happen beyond this mapper.
     */
    fun mapToDomain(entity: EpgEntity?) = Epg(
        beginDate = entity?.beginDate,
        days = entity?.days,
        description = entity?.description,
        duration = entity?.duration,
        endDate = entity?.endDate,
        name = entity?.name,
        podcastPermalink = entity?.podcastPermalink,
        podcastUrlLogo = entity?.podcastUrlLogo,
        podcastUrlLogoLarge = entity?.podcastUrlLogoLarge,
        podcastUrlLogoMedium = entity?.podcastUrlLogoMedium,
        podcastUrlLogoSmall = entity?.podcastUrlLogoSmall,
        radioPermalink = entity?.radioPermalink,
        radioUrlLogo = entity?.radioUrlLogo,
        radioUrlLogoLarge = entity?.radioUrlLogoLarge,
        radioUrlLogoMedium = entity?.radioUrlLogoMedium,
        radioUrlLogoSmall = entity?.radioUrlLogoSmall,
        startTime = entity?.startTime,
        type = entity?.type
    )
}
