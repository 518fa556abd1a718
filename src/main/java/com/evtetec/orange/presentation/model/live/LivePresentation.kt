/*
 * Holds a live entry's date, optional track and type, and flattens it into an Android Parcel. The
 * track's fields are written inline, after a presence flag.
 */
package com.evtetec.orange.presentation.model.live

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.track.TrackPresentation

data class LivePresentation(
        val date: String?,
        val track: TrackPresentation?,
        val type: String?
) : PresentationModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // Writes 1 or 0 so the reader knows whether nested TrackPresentation fields follow.
        // Without the flag, a null track could not be told apart from a present one.
        if (track != null) {
            parcel.writeInt(1)
            track.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivePresentation> {
        override fun createFromParcel(parcel: Parcel): LivePresentation {
            // Fields are read in write order: date, then the flag, then the track's own fields if
            // the flag is nonzero, then type.
            return LivePresentation(
                    parcel.readString(),
                    if (parcel.readInt() != 0) TrackPresentation.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LivePresentation?> {
            return arrayOfNulls(size)
        }
    }
}
