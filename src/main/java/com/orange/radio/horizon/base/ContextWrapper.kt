/*
 * wrap returns a Context whose configuration carries the given locale, so resources resolve for
 * that language. The API path it takes depends on the SDK level.
 */
package com.orange.radio.horizon.base

import android.content.Context
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class ContextWrapper(context: Context) : android.content.ContextWrapper(context) {

    companion object {

        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var context = context
            val res = context.resources
            val configuration = res.configuration


            // API 25 and up also sets the process-wide default LocaleList before building a new
            // configuration context.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)

                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)

                context = context.createConfigurationContext(configuration)

            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                configuration.setLocale(newLocale)

                context = context.createConfigurationContext(configuration)

            } else {
                // The oldest path mutates the passed context's resources in place, and the
                // returned wrapper wraps that same context.
                configuration.locale = newLocale
                res.updateConfiguration(configuration, res.displayMetrics)
            }

            return ContextWrapper(context)
        }
    }

}
