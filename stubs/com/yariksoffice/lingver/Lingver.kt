// Stand-in for Lingver (com.yariksoffice:lingver, not served here): keeps the app's chosen language
// in preferences and applies it to the resources of the application and of every activity created.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val preferences: SharedPreferences, private val defaultLanguage: String) {

    fun getLocale(): Locale = Locale(preferences.getString(LANGUAGE_KEY, defaultLanguage) ?: defaultLanguage)

    fun setLocale(context: Context, language: String) {
        preferences.edit().putString(LANGUAGE_KEY, language).apply()
        apply(context)
        apply(context.applicationContext)
    }

    private fun apply(context: Context) {
        val locale = getLocale()
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val PREFERENCES = "lingver"
        private const val LANGUAGE_KEY = "language"
        private var instance: Lingver? = null

        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver.init has not been called")

        fun init(application: Application, defaultLanguage: String): Lingver {
            val lingver = Lingver(application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE), defaultLanguage)
            instance = lingver
            lingver.apply(application)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = lingver.apply(activity)
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            return lingver
        }
    }
}
