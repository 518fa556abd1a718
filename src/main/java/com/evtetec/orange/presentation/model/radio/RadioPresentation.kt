/*
 * Holds one radio station's catalogue data and moves it between Android components as a
 * Parcelable. Read-only overrides expose a few fields through the stream and search interfaces.
 * writeToParcel and the Parcel constructor must keep exactly the same field order and encoding, or
 * every later field would be read from the wrong position. Nullable numbers, lists and the nested
 * live object each get a leading 1 or 0 presence flag, while strings rely on Parcel's own null
 * handling.
 */
package com.evtetec.orange.presentation.model.radio

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.PresentationSearchItem
import com.evtetec.orange.presentation.model.StreamablePresentation
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.link.LinkPresentation
import com.evtetec.orange.presentation.model.live.LivePresentation

/**
 * Radio data class
 */

data class RadioPresentation(
    val audience: String? = null,
    val baseline: String? = null,
    val creationDate: String? = null,
    val description: String? = null,
    val enabled: Int? = null,
    val externalId: Int? = null,
    val genres: List<GenrePresentation>? = null,
    val history: String? = null,
    val keywords: String? = null,
    val language: String? = null,
    val links: List<LinkPresentation>? = null,
    val live: LivePresentation? = null,
    val meta: Int? = null,
    val modificationDate: String? = null,
    val name: String? = null,
    val permalink: String? = null,
    val piCode: String? = null,
    val psName: String? = null,
    val serviceLabel: String? = null,
    val sid: String? = null,
    var slug: String? = null,
    val type: String? = null,
    val urlFacebook: String? = null,
    val urlLogo: String? = null,
    val urlLogoLarge: String? = null,
    val urlLogoMedium: String? = null,
    val urlLogoSmall: String? = null,
    val urlTwitter: String? = null,
    val urlWeb: String? = null,
    var isFavourite: Boolean? = false,
    var cashedDate: Long? = null,
    var favouriteOrder: Int? = 0
) : PresentationModel, Parcelable, StreamablePresentation, PresentationSearchItem {

    /**
     * These are computed getters, so each read returns the field's current value; because slug is
     * a var, a later reassignment shows through slugStream.
     */
    override val slugStream get() = slug
    override val descriptionStream get() = description
    override val nameStream get() = name
    override val streamableImage get() = urlLogo
    override val modificationDateStream get() = modificationDate

    /**
     * Reads values back in the same order writeToParcel wrote them. For a flagged field the first
     * readInt is only the presence flag: 0 gives null, anything else means the next int or long is
     * the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) ArrayList<GenrePresentation>().apply {
            // The count written after the presence flag sets how many element records are read; a
            // count of 0 gives an empty list, not null.
            repeat(parcel.readInt()) {
                this.add(GenrePresentation.CREATOR.createFromParcel(parcel))
            }
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ArrayList<LinkPresentation>().apply {
            repeat(parcel.readInt()) {
                this.add(LinkPresentation.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) LivePresentation.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Elements and the live object are written with flags 0, whatever flags this call received.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audience)
        parcel.writeString(baseline)
        parcel.writeString(creationDate)
        parcel.writeString(description)
        // A presence flag precedes the value so that null can be told apart from a real 0. For
        // example, enabled = 5 writes 1 then 5, while null writes a single 0.
        if (enabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(enabled)
        } else {
            parcel.writeInt(0)
        }
        if (externalId != null) {
            parcel.writeInt(1)
            parcel.writeInt(externalId)
        } else {
            parcel.writeInt(0)
        }
        // A list is written as the flag, then its size, then each element's own record. Two genres
        // write 1, 2 and then both genre records; a null list writes only 0.
        if (genres != null) {
            parcel.writeInt(1)
            parcel.writeInt(genres.size)
            genres.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(history)
        parcel.writeString(keywords)
        parcel.writeString(language)
        if (links != null) {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            links.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (live != null) {
            parcel.writeInt(1)
            live.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (meta != null) {
            parcel.writeInt(1)
            parcel.writeInt(meta)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(modificationDate)
        parcel.writeString(name)
        parcel.writeString(permalink)
        parcel.writeString(piCode)
        parcel.writeString(psName)
        parcel.writeString(serviceLabel)
        parcel.writeString(sid)
        parcel.writeString(slug)
        parcel.writeString(type)
        parcel.writeString(urlFacebook)
        parcel.writeString(urlLogo)
        parcel.writeString(urlLogoLarge)
        parcel.writeString(urlLogoMedium)
        parcel.writeString(urlLogoSmall)
        parcel.writeString(urlTwitter)
        parcel.writeString(urlWeb)
        // Two ints encode three states: null writes 0, true writes 1 then 1, and false writes 1
        // then 0. The constructor rebuilds the Boolean from the second int.
        if (isFavourite != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavourite == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // cashedDate is a var, so it is not smart-cast after the null check; the !! asserts it is
        // non-null at the moment of writing.
        if (cashedDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(cashedDate!!)
        } else {
            parcel.writeInt(0)
        }
        if (favouriteOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(favouriteOrder!!)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type parameter is nullable, but createFromParcel as written always builds a non-null
     * instance from the parcel.
     */
    companion object CREATOR : Parcelable.Creator<RadioPresentation?> {
        override fun createFromParcel(parcel: Parcel): RadioPresentation? {
            return RadioPresentation(parcel)
        }

        /**
         * Fills every slot of the new array with null; the framework fills the array later.
         */
        override fun newArray(size: Int): Array<RadioPresentation?>? {
            return arrayOfNulls(size)
        }
    }
}
