package horizon.radio.orange.com.data.model.deezertrack

import horizon.radio.orange.com.data.model.Entity

/**
 * Deezer tracks found for a title and an artist; data is null rather than empty when absent.
 */
data class DeezerTrackEntity(

    val total: Int? = null,

    val data: ArrayList<DataItemEntity?>? = null

) : Entity
