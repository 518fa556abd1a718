package com.orange.essentials.appsplus.manager;

import android.content.Context;

import com.orange.essentials.appsplus.handler.AppsPlusReceivedAppListHandler;

/**
 * What AppsPlusManager.with needs: the app's context, its AppsPlus id (sent with every request) and
 * whether AppsPlus logs. The handler hears what the user does with the listed applications.
 */
public class AppsPlusConfig {
    public final Context context;
    public final String appId;
    public final boolean loggingEnabled;
    public AppsPlusReceivedAppListHandler onAppsPlusReceivedAppListHandler;

    public AppsPlusConfig(Context context, String appId, boolean loggingEnabled) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.loggingEnabled = loggingEnabled;
    }
}
