/*
 * Forwards a click to the wrapped callback only when DEFAULT_INTERVAL milliseconds have passed
 * since the last forwarded click.
 */
package com.orange.ob1.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    companion object{
        const val DEFAULT_INTERVAL = 1000
    }

    override fun onClick(v: View) {
        // Clicks at 5000 and 5600 ms: the second is dropped.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < DEFAULT_INTERVAL) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
