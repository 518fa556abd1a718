/*
 * Sets a SafeClickListener as the view's click listener, so repeat clicks within DEFAULT_INTERVAL
 * are ignored.
 */
@file:JvmName("SafeClickListenerKt")

package com.orange.ob1.utils

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
