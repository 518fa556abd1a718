/*
 * Carries a radio's five optional text fields between Android components as a Parcelable.
 */
package com.dorlalor.device.models

import android.os.Parcel
import android.os.Parcelable

data class RadioDevice(
    val slug: String?,
    val name: String?,
    val description: String?,
    val urlLogo: String?,
    val permlink: String?
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back by position,
     * so both lists must keep the same order or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(slug)
            writeString(name)
            writeString(description)
            writeString(urlLogo)
            writeString(permlink)
        }
    }

    /**
     * This is zero because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioDevice> {
        override fun createFromParcel(parcel: Parcel): RadioDevice {
            return RadioDevice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RadioDevice?> {
            return arrayOfNulls(size)
        }
    }
}
