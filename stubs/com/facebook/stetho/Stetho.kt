// Stand-in for Stetho (com.facebook.stetho:stetho, not served here): a plain no-op, the app starts
// no inspector (its isDebug() is false anyway).
package com.facebook.stetho

import android.content.Context

object Stetho {
    @JvmStatic
    fun initializeWithDefaults(context: Context) {}
}
