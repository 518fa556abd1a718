/*
 * Copies the schedule, description and podcast and radio link and logo fields of a domain Epg, one
 * for one, into an EpgPresentation without converting or checking any of them.
 */
package com.evtetec.orange.presentation.mapper.epg

import com.evtetec.orange.presentation.mapper.PresentationMapper

import horizon.radio.orange.com.domain.model.epg.Epg
import horizon.radio.orange.com.presentation.model.epg.EpgPresentation

class EpgPresentationMapper : PresentationMapper<Epg, EpgPresentation> {
    override fun mapToPresentation(moEpg: Epg?): EpgPresentation {
        // Every argument is positional, so the order must match the order of EpgPresentation's
        // constructor parameters. If either side is reordered, values can silently land in other
        // fields whose types match. A null moEpg gives a presentation with all fields null.
        return EpgPresentation(moEpg?.beginDate,
                moEpg?.days,
                moEpg?.description,
                moEpg?.duration,
                moEpg?.endDate,
                moEpg?.name,
                moEpg?.podcastPermalink,
                moEpg?.podcastUrlLogo,
                moEpg?.podcastUrlLogoLarge,
                moEpg?.podcastUrlLogoMedium,
                moEpg?.podcastUrlLogoSmall,
                moEpg?.radioPermalink,
                moEpg?.radioUrlLogo,
                moEpg?.radioUrlLogoLarge,
                moEpg?.radioUrlLogoMedium,
                moEpg?.radioUrlLogoSmall,
                moEpg?.startTime,
                moEpg?.type)
    }

}
