/*
 * Describes one stream entry through optional fields that all default to null, so any subset of
 * them may be supplied.
 */
package horizon.radio.orange.com.domain.model.stream

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.link.Link

/**
 * Only links is a var, so it can be reassigned after construction; bitrate and lastCheck are typed
 * Any? and accept any value.
 */
data class StreamItem(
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
    var links: List<Link?>? = null
) : DomainModel
