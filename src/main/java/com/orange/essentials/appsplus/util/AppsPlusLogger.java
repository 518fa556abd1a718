/*
 * Uses one static switch for the whole process, which every overload checks; the one-argument
 * forms log under the tag "AppsPlusLogger".
 */
package com.orange.essentials.appsplus.util;

import android.util.Log;

/**
 * Helper that logs through android.util.Log only when logging is enabled.
 */
public class AppsPlusLogger {

    /**
     * Starts false, so nothing is logged until setLoggingEnabled(true) is called.
     */
    private static boolean loggingEnabled;

    public static void d(String message) {
        d("AppsPlusLogger", message);
    }

    public static void e(String message) {
        e("AppsPlusLogger", message);
    }

    public static void d(String tag, String message) {
        if (loggingEnabled) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (loggingEnabled) {
            Log.e(tag, message);
        }
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

}
