/*
 * Holds a podcast episode's metadata together with its play, seen and download status, and moves
 * it between Android components as a Parcelable. writeToParcel writes every constructor field in
 * declaration order, and CREATOR.createFromParcel reads them back in exactly that order before
 * calling the constructor. Any added, removed or reordered field must therefore change both sides
 * in step. Nullable numbers and the link list carry a leading presence int, while strings rely on
 * Parcel's own null handling. The getters at the end expose selected fields under the
 * StreamablePresentation names.
 */
package com.evtetec.orange.presentation.model.episode

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.StreamablePresentation
import com.evtetec.orange.presentation.model.link.LinkPresentation

/**
 * Episode Representation
 */
data class EpisodePresentation(
    var isPlayed: Boolean? = false,
    var isSeen: Boolean = false,
    var downloadedFilePath: String? = null,
    var podcastName: String? = null,
    var podcastsSlug: String? = null,
    val audience: Int? = null,
    val keywords: String? = null,
    val author: String? = null,
    val indiceDispo: Int? = null,
    val podcastPermalink: String? = null,
    val description: String? = null,
    val lon: String? = null,
    val history: Int? = null,
    val creationDate: String? = null,
    val type: String? = null,
    val duration: Int? = null,
    val pubDate: String? = null,
    val podcastUrlLogoLarge: String? = null,
    val isLive: String? = null,
    val urlFastairReport: String? = null,
    val podcastUrlLogo: String? = null,
    val podcastUrlLogoSmall: String? = null,
    val name: String? = null,
    val links: List<LinkPresentation>? = null,
    val permalink: String? = null,
    val slug: String? = null,
    val lat: String? = null,
    val podcastUrlLogoMedium: String? = null,
    var downloadSyncTime: Long? = null,
    var downloadState: Int? = null
) : PresentationModel, Parcelable, StreamablePresentation {

    private val LOG_TAG = EpisodePresentation::class.java.simpleName

    // Download states: 1 = downloaded, 2 = pending, 3 = downloading, null = neither
    fun isDownloaded() = downloadState == 1 && downloadedFilePath != null
    fun isPending() = downloadState == 2
    fun isDownloading() = downloadState == 3
    /**
     * Only null counts here, so a state outside 1 to 3, such as 0, makes all four checks false.
     * State 1 with no downloadedFilePath also makes all four false.
     */
    fun isNotDownloadNorPending() = downloadState == null

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local so the var can be smart-cast. A presence int precedes the value, so
        // true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        val played = isPlayed
        if (played != null) {
            dest.writeInt(1)
            dest.writeInt(if (played) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // isSeen is non-null, so it is written as a bare 0 or 1 with no presence flag.
        dest.writeInt(if (isSeen) 1 else 0)
        // Strings go through writeString, which records null itself, so no flag is added for them.
        dest.writeString(downloadedFilePath)
        dest.writeString(podcastName)
        dest.writeString(podcastsSlug)
        // Uses the same flag-then-value scheme as isPlayed: an audience of 42 writes 1 then 42,
        // and null writes only 0.
        if (audience != null) {
            dest.writeInt(1)
            dest.writeInt(audience)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(keywords)
        dest.writeString(author)
        if (indiceDispo != null) {
            dest.writeInt(1)
            dest.writeInt(indiceDispo)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(podcastPermalink)
        dest.writeString(description)
        dest.writeString(lon)
        if (history != null) {
            dest.writeInt(1)
            dest.writeInt(history)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(creationDate)
        dest.writeString(type)
        if (duration != null) {
            dest.writeInt(1)
            dest.writeInt(duration)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(pubDate)
        dest.writeString(podcastUrlLogoLarge)
        dest.writeString(isLive)
        dest.writeString(urlFastairReport)
        dest.writeString(podcastUrlLogo)
        dest.writeString(podcastUrlLogoSmall)
        dest.writeString(name)
        // The layout is a flag, then the size, then each element's own flag and payload. Two links
        // with the second null write 1, 2, 1, the first link's fields, then 0.
        if (links != null) {
            dest.writeInt(1)
            dest.writeInt(links.size)
            for (link in links) {
                // Elements may be null when the list came from an unmarshalled parcel
                val item: LinkPresentation? = link
                if (item != null) {
                    dest.writeInt(1)
                    // Writes the link's fields inline rather than tagged by class name, so the
                    // reader must call LinkPresentation.CREATOR directly, as createFromParcel
                    // does.
                    item.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(permalink)
        dest.writeString(slug)
        dest.writeString(lat)
        dest.writeString(podcastUrlLogoMedium)
        // The sync time is a Long, so its value goes through writeLong and must be read back with
        // readLong after the flag.
        val syncTime = downloadSyncTime
        if (syncTime != null) {
            dest.writeInt(1)
            dest.writeLong(syncTime)
        } else {
            dest.writeInt(0)
        }
        // The local copy lets the var be smart-cast between the null check and the write.
        val state = downloadState
        if (state != null) {
            dest.writeInt(1)
            dest.writeInt(state)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Android framework looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodePresentation> = object : Parcelable.Creator<EpisodePresentation> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): EpisodePresentation {
                // Each read must match the write order exactly. When the flag is 0 no value read
                // follows, because the writer wrote nothing after the flag.
                val isPlayed = if (source.readInt() != 0) source.readInt() != 0 else null
                val isSeen = source.readInt() != 0
                val downloadedFilePath = source.readString()
                val podcastName = source.readString()
                val podcastsSlug = source.readString()
                val audience = if (source.readInt() != 0) source.readInt() else null
                val keywords = source.readString()
                val author = source.readString()
                val indiceDispo = if (source.readInt() != 0) source.readInt() else null
                val podcastPermalink = source.readString()
                val description = source.readString()
                val lon = source.readString()
                val history = if (source.readInt() != 0) source.readInt() else null
                val creationDate = source.readString()
                val type = source.readString()
                val duration = if (source.readInt() != 0) source.readInt() else null
                val pubDate = source.readString()
                val podcastUrlLogoLarge = source.readString()
                val isLive = source.readString()
                val urlFastairReport = source.readString()
                val podcastUrlLogo = source.readString()
                val podcastUrlLogoSmall = source.readString()
                val name = source.readString()
                // Rebuilds the list with its null slots kept in place, reading one flag per
                // element before each LinkPresentation payload.
                val links: List<LinkPresentation>? = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val list = ArrayList<LinkPresentation?>(size)
                    repeat(size) {
                        list.add(
                            if (source.readInt() != 0) LinkPresentation.CREATOR.createFromParcel(source)
                            else null
                        )
                    }
                    list as List<LinkPresentation>
                } else {
                    null
                }
                val permalink = source.readString()
                val slug = source.readString()
                val lat = source.readString()
                val podcastUrlLogoMedium = source.readString()
                // readLong mirrors writeLong here; reading an int instead would misalign
                // downloadState, the final read.
                val downloadSyncTime = if (source.readInt() != 0) source.readLong() else null
                val downloadState = if (source.readInt() != 0) source.readInt() else null
                // Arguments are positional and must follow the constructor's parameter order,
                // which here matches the read order.
                return EpisodePresentation(
                    isPlayed,
                    isSeen,
                    downloadedFilePath,
                    podcastName,
                    podcastsSlug,
                    audience,
                    keywords,
                    author,
                    indiceDispo,
                    podcastPermalink,
                    description,
                    lon,
                    history,
                    creationDate,
                    type,
                    duration,
                    pubDate,
                    podcastUrlLogoLarge,
                    isLive,
                    urlFastairReport,
                    podcastUrlLogo,
                    podcastUrlLogoSmall,
                    name,
                    links,
                    permalink,
                    slug,
                    lat,
                    podcastUrlLogoMedium,
                    downloadSyncTime,
                    downloadState
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<EpisodePresentation?>(size)
        }
    }

    /**
     * These getters re-read the backing field on every access. The image maps to the podcast's
     * default logo and the modification date maps to creationDate.
     */
    override val slugStream get() = slug
    override val descriptionStream get() = description
    override val nameStream get() = name
    override val streamableImage get() = podcastUrlLogo
    override val modificationDateStream get() = creationDate
}
