/*
 * Shows short toasts from text or a string resource using the application context, cancelling the
 * previous toast so only the latest stays visible.
 */
package com.orange.radio.horizon.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.orange.radio.horizon.RadioApplication

private var toast: Toast? = null

fun toast(@StringRes res:Int) {
    showToast(RadioApplication.getInstance().getString(res), Toast.LENGTH_SHORT)
}

fun toast(textToShow: String?) {
    showToast(textToShow, Toast.LENGTH_SHORT)
}

private fun showToast(text: String?, duration: Int) {
    toast?.cancel()
    // A null text shows as "null" because of toString.
    toast = Toast.makeText(RadioApplication.getInstance(), text.toString(), duration).apply { show() }
}
