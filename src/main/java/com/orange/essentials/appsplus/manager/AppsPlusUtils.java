package com.orange.essentials.appsplus.manager;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Looks up the applications of the list (mid is their package name) on this device.
 */
public class AppsPlusUtils {

    public static boolean isApplicationInstalledByMid(Context context, String mid) {
        try {
            context.getPackageManager().getPackageInfo(mid, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True only for an installed application that is disabled.
     */
    public static boolean isApplicationDisabledByMid(Context context, String mid) {
        try {
            return !context.getPackageManager().getApplicationInfo(mid, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
