/*
 * Text helpers set TextView alignment from the direction of the first character and capitalize the
 * first character of left-to-right strings only.
 */
package com.orange.radio.horizon.extentions

import android.view.View
import android.widget.TextView

fun TextView.isRtlAlignment(text: String?) {
    this.textAlignment = isRTL(text)
}

/**
 * Null or empty text falls back to view-start alignment; only the first character is checked, so
 * text starting with a Hebrew or Arabic letter gets text-start.
 */
fun isRTL(text : String?): Int {
    if(text == null || text.isEmpty())
        return View.TEXT_ALIGNMENT_VIEW_START
    val directionality: Byte = Character.getDirectionality(text[0])
    return if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
        View.TEXT_ALIGNMENT_TEXT_START
    }else View.TEXT_ALIGNMENT_VIEW_START
}

fun String.capitalizeFirstCharacter(): String {
    if(Character.getDirectionality(this.toCharArray()[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT || Character.getDirectionality(this.toCharArray()[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
        return this
    return this.substring(0, 1).toUpperCase() + this.substring(1)
}
