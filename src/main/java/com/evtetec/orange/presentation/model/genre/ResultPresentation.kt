/*
 * Describes a genre result with its name, type, slug, child genres and links, and makes it
 * parcelable. writeToParcel writes children, name, links, type and slug in that order, and the
 * Parcel constructor reads them back in the same order. It hands each non-null item to the CREATOR
 * of GenrePresentation or LinkPresentation. A change on either side must be mirrored on the other,
 * or every later field reads the wrong bytes.
 */
package com.evtetec.orange.presentation.model.genre

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.link.LinkPresentation

import java.util.ArrayList

// Lists are written as a presence flag, the size, then a presence flag before each item.
data class ResultPresentation(
    val children: List<GenrePresentation?>? = null,
    val name: String? = null,
    val links: List<LinkPresentation?>? = null,
    val type: String? = null,
    val slug: String? = null
): PresentationModel, Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<GenrePresentation?>(size)
            repeat(size) {
                // A per-item flag of 0 keeps a null slot in place, so size and positions match the
                // written list; for example, [a, null] is written as 1, 2, 1, a's fields, 0.
                list.add(if (parcel.readInt() != 0) GenrePresentation.CREATOR.createFromParcel(parcel) else null)
            }
            list
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<LinkPresentation?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() != 0) LinkPresentation.CREATOR.createFromParcel(parcel) else null)
            }
            list
        } else {
            null
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (children != null) {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (child in children) {
                if (child != null) {
                    parcel.writeInt(1)
                    // The child's fields follow its flag inline with no length prefix, so the
                    // reader must consume exactly what GenrePresentation writes.
                    child.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (links != null) {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            for (link in links) {
                if (link != null) {
                    parcel.writeInt(1)
                    link.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultPresentation> {
        override fun createFromParcel(parcel: Parcel): ResultPresentation {
            return ResultPresentation(parcel)
        }

        override fun newArray(size: Int): Array<ResultPresentation?> {
            return arrayOfNulls(size)
        }
    }
}
