/*
 * Maps a Deezer track response to its presentation form, copying the total and converting each
 * data item with the injected DataItem mapper.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.deezertrack.DeezerTrackPresentation

import horizon.radio.orange.com.domain.model.deezertrack.DeezerTrackResponse

class DeezerTrackPresentationMapper(
    private val dataItemPresentationMapper: DeezerDataItemPresentationMapper
) : PresentationMapper<DeezerTrackResponse, DeezerTrackPresentation> {

    override fun mapToPresentation(domain: DeezerTrackResponse?): DeezerTrackPresentation {

        return DeezerTrackPresentation(
            total = domain?.total,
            data = domain?.run {

                data?.map { item ->
                    dataItemPresentationMapper.mapToPresentation(item)
                }
            }
        )

    }
}
