/*
 * Holds a genre's name, slug and type and lets Android pass it through a Parcel, with the
 * secondary constructor reading the three strings back in the order writeToParcel wrote them.
 */
package com.evtetec.orange.presentation.model.genre

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel

data class GenrePresentation(
    val name: String? = null,
    val slug: String? = null,
    val type: String? = null
): PresentationModel, Parcelable {
    /**
     * The reads must stay in the order name, slug, type to match writeToParcel, because swapping
     * any two would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is what ResultPresentation's reader calls to rebuild each child
     * genre.
     */
    companion object CREATOR : Parcelable.Creator<GenrePresentation> {
        override fun createFromParcel(parcel: Parcel): GenrePresentation {
            return GenrePresentation(parcel)
        }

        override fun newArray(size: Int): Array<GenrePresentation?> {
            return arrayOfNulls(size)
        }
    }
}
