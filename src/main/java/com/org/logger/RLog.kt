package com.org.logger

import android.util.Log

/**
 * The app's log: each call names a tag and a message (or a message alone), with a Throwable first
 * where there is one. [setup] decides what reaches Logcat: debug and info logs, warnings and errors.
 */
object RLog {

    private const val DEFAULT_TAG = "RLog"
    private var debugEnabled = false
    private var errorsEnabled = true

    @JvmStatic
    fun setup(logDebug: Boolean, logErrors: Boolean) {
        debugEnabled = logDebug
        errorsEnabled = logErrors
    }

    @JvmStatic
    fun d(vararg parts: Any?) {
        if (debugEnabled) log(Log.DEBUG, parts)
    }

    @JvmStatic
    fun i(vararg parts: Any?) {
        if (debugEnabled) log(Log.INFO, parts)
    }

    @JvmStatic
    fun w(vararg parts: Any?) {
        if (errorsEnabled) log(Log.WARN, parts)
    }

    @JvmStatic
    fun e(vararg parts: Any?) {
        if (errorsEnabled) log(Log.ERROR, parts)
    }

    private fun log(priority: Int, parts: Array<out Any?>) {
        val throwable = parts.firstOrNull() as? Throwable
        val rest = if (throwable != null) parts.drop(1) else parts.toList()
        val tag = if (rest.size > 1) rest.first().toString() else DEFAULT_TAG
        val message = (if (rest.size > 1) rest.drop(1) else rest).joinToString(" ")
        val text = if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message
        Log.println(priority, tag, text)
    }
}
