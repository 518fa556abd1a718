/*
 * Declares accessors for stream metadata; every getter's type allows null, so implementers may
 * leave any field absent.
 */
package horizon.radio.orange.com.domain.model

interface Streamable {
    fun getDescriptionStream(): String?

    fun getModificationDateStream(): String?

    fun getNameStream(): String?

    fun getPermalinkStream(): String?

    fun getSlugStream(): String?

    fun getStreamDuration(): Long?

    fun getStreamableImage(): String?
}
