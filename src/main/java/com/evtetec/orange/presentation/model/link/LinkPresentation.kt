/*
 * Holds a nullable rel and href pair as a presentation model that can cross an Android Parcel.
 * Write order and read order must match field for field.
 */
package com.evtetec.orange.presentation.model.link

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel

data class LinkPresentation(
        val rel: String?,
        val href: String?
) : PresentationModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rel)
        parcel.writeString(href)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkPresentation> {
        /**
         * Reads the two strings back in the order writeToParcel wrote them, rel then href, so null
         * values come back as null.
         */
        override fun createFromParcel(parcel: Parcel): LinkPresentation {
            return LinkPresentation(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LinkPresentation?> {
            return arrayOfNulls(size)
        }
    }
}
