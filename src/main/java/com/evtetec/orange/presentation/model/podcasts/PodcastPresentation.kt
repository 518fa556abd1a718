/*
 * Holds a podcast's display data and lets Android pass it between components by flattening it into
 * a Parcel. writeToParcel writes every field in one fixed order, and the Parcel constructor reads
 * them back in that same order. Any field added, removed or reordered must therefore change in
 * both places at once. Nullable Int, Boolean and Long fields and the links list carry an Int
 * presence flag before their value, while strings go through writeString/readString as they are.
 * CREATOR hands the Parcel constructor to the framework.
 */
package com.evtetec.orange.presentation.model.podcasts

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.PresentationSearchItem
import com.evtetec.orange.presentation.model.link.LinkPresentation

/**
 * Every field defaults to null except isFavourite, which starts as false. The radio fields are val
 * and cannot change after construction; the rest are var and can be edited in place.
 */
data class PodcastPresentation(
        var keywords                    : String?                       = null,
        var indiceDispo                 : Int?                          = null,
        var description                 : String?                       = null,
        var language                    : String?                       = null,
        var externalId                  : Int?                          = null,
        var type                        : String?                       = null,
        var enabled                     : Int?                          = null,
        var sid                         : String?                       = null,
        var urlLogoMedium               : String?                       = null,
        var urlLogo                     : String?                       = null,
        var modificationDate            : String?                       = null,
        var links                       : List<LinkPresentation?>?      = null,
        var urlFacebook                 : String?                       = null,
        var slug                        : String?                       = null,
        var urlLogoLarge                : String?                       = null,
        var psName                      : String?                       = null,
        var audience                    : Int?                          = null,
        var piCode                      : String?                       = null,
        var urlWeb                      : String?                       = null,
        var urlTwitter                  : String?                       = null,
        var baseline                    : String?                       = null,
        var creationDate                : String?                       = null,
        var publicationDate             : String?                       = null,
        var serviceLabel                : String?                       = null,
        var meta                        : Int?                          = null,
        var name                        : String?                       = null,
        var permalink                   : String?                       = null,
        var urlLogoSmall                : String?                       = null,
        var isFavourite                 : Boolean?                      = false,
        val radioUrlLogo                : String?                       = null,
        val radioName                   : String?                       = null,
        val radioPermalink              : String?                       = null,
        var cashedDate                  : Long?                         = null
) : PresentationModel, Parcelable, PresentationSearchItem {
    // Nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The size is read only after the presence flag was non-zero, so a null list costs
                // exactly one Int in the parcel.
                val size = parcel.readInt()
                ArrayList<LinkPresentation?>(size).apply {
                    for (i in 0 until size) {
                        // Each element has its own flag so that null entries survive the round
                        // trip. For example, the list [a, null] is written as 1, 2, 1, <a's
                        // fields>, 0.
                        if (parcel.readInt() != 0) {
                            // Reading is delegated to LinkPresentation's CREATOR, which must
                            // consume exactly what item.writeToParcel wrote.
                            add(parcel.run { LinkPresentation.CREATOR.createFromParcel(parcel) })
                        } else {
                            add(null)
                        }
                    }
                }
            } else {
                // A null list and an empty list stay distinct: null is written as the single flag
                // 0, and empty is written as 1 followed by a size of 0.
                null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null
    )

    // Returns 0 because no field is a file descriptor or other special object.
    override fun describeContents(): Int { return 0 }

    // with(parcel) makes every write call target the given parcel. The order of the calls below is
    // the wire format that the Parcel constructor expects.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(keywords)
        // Writes the flag and then the value. The !! is needed because a mutable var property
        // cannot be smart-cast after its null check.
        if (indiceDispo != null) {
            writeInt(1)
            writeInt(indiceDispo!!)
        } else {
            writeInt(0)
        }
        writeString(description)
        writeString(language)
        if (externalId != null) {
            writeInt(1)
            writeInt(externalId!!)
        } else {
            writeInt(0)
        }
        writeString(type)
        if (enabled != null) {
            writeInt(1)
            writeInt(enabled!!)
        } else {
            writeInt(0)
        }
        writeString(sid)
        writeString(urlLogoMedium)
        writeString(urlLogo)
        writeString(modificationDate)
        // When links is null, only the 0 flag is written and the loop never runs.
        links?.let {
            writeInt(1)
            writeInt(it.size)
            for (item in it) {
                if (item != null) {
                    writeInt(1)
                    // Each element writes itself with flags 0, and its data sits between this
                    // element's flag and the next one.
                    item.writeToParcel(this, 0)
                } else {
                    writeInt(0)
                }
            }
        } ?: run {
            writeInt(0)
        }
        writeString(urlFacebook)
        writeString(slug)
        writeString(urlLogoLarge)
        writeString(psName)
        if (audience != null) {
            writeInt(1)
            writeInt(audience!!)
        } else {
            writeInt(0)
        }
        writeString(piCode)
        writeString(urlWeb)
        writeString(urlTwitter)
        writeString(baseline)
        writeString(creationDate)
        writeString(publicationDate)
        writeString(serviceLabel)
        if (meta != null) {
            writeInt(1)
            writeInt(meta!!)
        } else {
            writeInt(0)
        }
        writeString(name)
        writeString(permalink)
        writeString(urlLogoSmall)
        // The Boolean becomes one or two Ints: null writes 0, true writes 1, 1, and false writes
        // 1, 0. The reader turns the second Int back into true when it is non-zero.
        if (isFavourite != null) {
            writeInt(1)
            writeInt(if(isFavourite == true) 1 else 0)
        } else {
            writeInt(0)
        }
        writeString(radioUrlLogo)
        writeString(radioName)
        writeString(radioPermalink)
        // The flag is an Int but the value is a Long, so the reader must call readLong at this
        // position, not readInt.
        if (cashedDate != null) {
            writeInt(1)
            writeLong(cashedDate!!)
        } else {
            writeInt(0)
        }
    }

    // The companion object is named CREATOR because Parcelable unmarshalling looks up a static
    // field with that name.
    companion object CREATOR : Parcelable.Creator<PodcastPresentation> {
        override fun createFromParcel(parcel: Parcel) = PodcastPresentation(parcel)

        /**
         * Returns an array of the requested length with every slot null, for the framework to
         * fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<PodcastPresentation?>(size)
    }
}
