package horizon.radio.orange.com.domain.model.deezertrack

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Deezer tracks found for a title and an artist, with their total.
 */
data class DeezerTrackResponse(
    val total: Int? = null,
    val data: List<DataItem>? = null
) : DomainModel
