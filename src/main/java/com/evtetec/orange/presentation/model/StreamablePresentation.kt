package com.evtetec.orange.presentation.model

/**
 * Any member may be null, as on the domain's Streamable.
 */
interface StreamablePresentation {
    val nameStream: String?
    val descriptionStream: String?
    val slugStream: String?
    val streamableImage: String?
    val modificationDateStream: String?
}
