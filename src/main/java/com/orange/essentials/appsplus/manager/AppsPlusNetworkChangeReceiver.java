package com.orange.essentials.appsplus.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orange.essentials.appsplus.handler.AppsPlusReceivedAppListHandler;
import com.orange.essentials.appsplus.util.AppsPlusLogger;

/**
 * Asks for the application list again for its handler once the device is connected.
 */
public class AppsPlusNetworkChangeReceiver extends BroadcastReceiver {
    private final AppsPlusReceivedAppListHandler handler;

    public AppsPlusNetworkChangeReceiver(AppsPlusReceivedAppListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            AppsPlusLogger.d("AppsPlusNetworkChangeReceiver - connected, refreshing the list");
            AppsPlusManager.getInstance().refresh(handler);
        }
    }
}
