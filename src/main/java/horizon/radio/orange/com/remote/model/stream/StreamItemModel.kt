/*
 * One stream entry: nullable attributes, all defaulting to null, plus attachable links.
 */
package horizon.radio.orange.com.remote.model.stream

import horizon.radio.orange.com.remote.model.link.LinkModel

/**
 * bitrate and lastCheck are typed Any, so readers must check types; links stays mutable for later
 * assignment.
 */
data class StreamItemModel(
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
    var links: List<LinkModel>? = null
)
