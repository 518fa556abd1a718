/*
 * Describes one stream's URL, format, check details and related links.
 */
package horizon.radio.orange.com.data.model.stream

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.link.LinkEntity

/**
 * Every property defaults to null, so any subset may be given; bitrate and lastCheck accept any
 * type, and links stays reassignable.
 */
data class StreamItemEntity (
    val container: String? = null,
    val flag: Int? = null,
    val indiceDispo: Int? = null,
    val bitrate: Any? = null,
    val transport: String? = null,
    val error: String? = null,
    val type: String? = null,
    val url: String? = null,
    val audiocodec: String? = null,
    val lastUpdate: String? = null,
    val enableCheck: Int? = null,
    val id: Int? = null,
    val lastCheck: Any? = null,
    val audiochannels: Int? = null,
    var links: List<LinkEntity>? = null
) : Entity
