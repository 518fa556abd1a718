/*
 * Holds a track's string fields and a nullable favourite flag, and implements Parcelable:
 * writeToParcel writes them in declaration order and CREATOR reads them back in that same order,
 * so both sides must change together.
 */
package com.evtetec.orange.presentation.model.track

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel

data class TrackPresentation(
    val arrayUrls: String?,
    val artist: String?,
    val credit: String?,
    val permalink: String?,
    val song: String?,
    val type: String?,
    val urlImage: String?,
    val wikiBio: String?,
    var isFavourite: Boolean? = false
) : PresentationModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackPresentation> = object : Parcelable.Creator<TrackPresentation> {
            // Reads the eight strings in writeToParcel's order, then the presence int; a nonzero
            // flag triggers a second read, so flag 1 then 0 gives false and flag 0 gives null.
            override fun createFromParcel(source: Parcel): TrackPresentation {
                return TrackPresentation(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null
                )

            }

            override fun newArray(size: Int): Array<TrackPresentation?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel){
                writeString(arrayUrls)
                writeString(artist)
                writeString(credit)
                writeString(permalink)
                writeString(song)
                writeString(type)
                writeString(urlImage)
                writeString(wikiBio)
                // A presence flag, followed by the value only when it is not null
                val favourite = isFavourite
                // A null isFavourite writes a single 0, so the reader must not consume a second
                // int in that case.
                if (favourite != null) {
                    writeInt(1)
                    writeInt(if (favourite) 1 else 0)
                } else {
                    writeInt(0)
                }

    }

    /**
     * No special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
