/*
 * Holds one track's text details as nullable strings, plus an isFavourite flag that defaults to
 * false and is the only property that can be reassigned.
 */
package horizon.radio.orange.com.domain.model.track

import horizon.radio.orange.com.domain.model.DomainModel

data class Track(val arrayUrls: String?,
                 val artist: String?,
                 val credit: String?,
                 val permalink: String?,
                 val song: String?, val type: String?,
                 val urlImage: String?,
                 val wikiBio: String?,
                 var isFavourite: Boolean? = false): DomainModel
