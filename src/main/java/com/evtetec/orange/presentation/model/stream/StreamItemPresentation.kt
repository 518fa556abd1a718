/*
 * Describes one stream entry through nullable fields that all default to null.
 */
package com.evtetec.orange.presentation.model.stream

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.link.LinkPresentation

/**
 * Bitrate and lastCheck are typed Any?, so callers must check their runtime type before use. Links
 * is the only mutable field, and equals, hashCode and copy still include it.
 */
data class StreamItemPresentation(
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
    var links: List<LinkPresentation>? = null,
) : PresentationModel
