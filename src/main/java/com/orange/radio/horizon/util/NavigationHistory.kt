/*
 * Keeps a most-recent-first stack of selected page ids and decides which page Back should show,
 * and is parcelled to survive recreation. Page 0 is home and empties the stack instead of being
 * stored. A flag records whether the last action was a back press, which changes how many entries
 * onBackPressed pops.
 */
package com.orange.radio.horizon.util

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayDeque

class NavigationHistory() : Parcelable {
    companion object CREATOR : Parcelable.Creator<NavigationHistory> {
        private const val MAX_BOTTOM_DESTINATIONS = 5
        override fun createFromParcel(parcel: Parcel): NavigationHistory {
            return NavigationHistory(parcel)
        }

        override fun newArray(size: Int): Array<NavigationHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Five is only the initial capacity; ArrayDeque grows, so the stack is not capped.
     */
    private var selectedPages: ArrayDeque<Int> = ArrayDeque(MAX_BOTTOM_DESTINATIONS)
    private var isBackPressed: Boolean = false

    constructor(parcel: Parcel) : this() {
        isBackPressed = parcel.readByte() != 0.toByte()
        // Fields are read in the same order writeToParcel writes them: the flag byte, then the
        // deque.
        selectedPages = parcel.readSerializable() as ArrayDeque<Int>
    }

    /**
     * An existing id is moved to the front rather than duplicated; for example, pushing 1 onto
     * [3,1] gives [1,3].
     */
    fun pushItem(page: Int) {
        //  check if already contain item
        if (selectedPages.contains(page)) {
            // remove from stack
            selectedPages.remove(page)
        }
        // check if page id Home Item
        if (page == 0) {
            // clear all
            clearAll()
            // set Back button pressed is true
            isBackPressed = true
            return
        }
        // push new item to stack list index = 0
        selectedPages.push(page)
        // reset back pressed flag
        isBackPressed = false
    }

    /**
     * For example, after pushes 1 then 3 the stack is [3,1]; Back drops 3, pops and returns 1, and
     * leaves []. On an empty stack the final pop throws NoSuchElementException.
     */
    fun onBackPressed(): Int {
        return if (selectedPages.size == 1 && !isBackPressed) {
            selectedPages.clear()
            0
        } else if (selectedPages.size >= 2 && !isBackPressed) {
            // remove current item id
            isBackPressed = true
            // The first pop discards the current page, and the second returns the previous one
            // while removing it as well.
            selectedPages.pop()
            selectedPages.pop()
        } else {
            selectedPages.pop()
        }
    }

    fun clearAll() {
        if (!this.isEmpty()) {
            selectedPages.clear()
            pushItem(0)
        }
    }

    fun isEmpty(): Boolean {
        return selectedPages.isEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isBackPressed) 1 else 0)
        parcel.writeSerializable(selectedPages)
    }

    override fun describeContents(): Int {
        return 0
    }
}
