package com.orange.radio.horizon.extentions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE, so the hidden view takes no space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.showHide(show: Boolean) {
    if (show) show() else hide()
}
