package com.evtetec.orange.presentation.model

/**
 * All members are non-null Strings, so implementers must supply a value for each.
 */
interface StreamablePresentation {
    val nameStream: String
    val descriptionStream: String
    val slugStream: String
    val streamableImage: String
    val modificationDateStream: String
}
