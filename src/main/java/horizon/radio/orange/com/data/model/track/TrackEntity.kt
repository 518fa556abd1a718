package horizon.radio.orange.com.data.model.track

import horizon.radio.orange.com.data.model.Entity

/**
 * Track Entity
 */
data class TrackEntity(
        val arrayUrls: String?,
        val artist: String?,
        val credit: String?,
        val permalink: String?,
        val song: String?,
        val type: String?,
        val urlImage: String?,
        val wikiBio: String?,
        var isFavourite: Boolean? = false) : Entity
