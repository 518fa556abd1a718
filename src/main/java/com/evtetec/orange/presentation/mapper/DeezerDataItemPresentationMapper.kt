/*
 * Turns a domain DataItem into a DataItemPresentation. Scalar fields such as title, duration, rank
 * and the explicit-content flags are copied directly. The nested artist and album are handed to
 * the injected artist and album mappers, and their results are placed inside the item.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.deezertrack.DataItemPresentation

import horizon.radio.orange.com.domain.model.deezertrack.DataItem

class DeezerDataItemPresentationMapper(
    private val artistPresentationMapper: DeezerArtistPresentationMapper,
    private val albumPresentationMapper: DeezerAlbumPresentationMapper

) : PresentationMapper<DataItem, DataItemPresentation> {

    /**
     * A null item is not short-circuited: it still produces a DataItemPresentation whose scalar
     * fields are all null.
     */
    override fun mapToPresentation(domain: DataItem?): DataItemPresentation {
        return DataItemPresentation(
            readable = domain?.readable,
            preview = domain?.preview,
            artist = artistPresentationMapper.mapToPresentation(domain?.artist),
            album = albumPresentationMapper.mapToPresentation(domain?.album),
            link = domain?.link,
            explicitContentCover = domain?.explicitContentCover,
            title = domain?.title,
            titleVersion = domain?.titleVersion,
            explicitLyrics = domain?.explicitLyrics,
            type = domain?.type,
            titleShort = domain?.titleShort,
            duration = domain?.duration,
            rank = domain?.rank,
            id = domain?.id,
            explicitContentLyrics = domain?.explicitContentLyrics
        )
    }
}
